/*
 * Offers reusable RxJava transformers that choose the threads a chain subscribes and observes on,
 * and can fail a chain early when there is no network. The network variants first apply a
 * scheduler pair and then add the connectivity check. isNetworkEnabled reads the connectivity
 * state through the application context, which must be available before any network chain is
 * subscribed.
 */
package com.velromex.wowrewards.retrofit.config

import android.content.Context
import android.net.ConnectivityManager
import com.velromex.wowrewards.App
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxUtil {
    companion object {

        fun <T> applyComputationSchedulers(): ObservableTransformer<T, T> {
            return ObservableTransformer { observable ->
                observable.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        fun <T> applyOnBackground(): ObservableTransformer<T, T> {
            return ObservableTransformer { observable ->
                observable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            }
        }

        fun <T> applySchedulers(): ObservableTransformer<T, T> {
            return ObservableTransformer { observable ->
                observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * The work runs on the io scheduler, results arrive on the main thread, and the
         * connectivity check applies as well.
         */
        fun <T> netWork(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.compose(applySchedulers())
                    .compose(networkScheduler())
            }
        }

        /**
         * Like netWork, but results are also delivered on io. It suits callers that have no UI
         * thread to return to.
         */
        fun <T> netWorkBackground(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.compose(applyOnBackground())
                    .compose(networkScheduler())
            }

        }

        // Fails the subscription with a NetError when there is no usable connection
        fun <T> networkScheduler(): ObservableTransformer<T, T> {
            return ObservableTransformer {
                // RxJava catches an exception thrown in doOnSubscribe and sends it to onError.
                // This transformer comes after the scheduler operators, so the failure is
                // signalled straight from the subscribe call.
                it.doOnSubscribe {
                    if (!isNetworkEnabled()) {
                        val error = NetError("Red no disponible.\n¡Revisa tu conexión a internet!")
                        // -1 marks a connectivity failure and sets it apart from NetError's
                        // default code of 0.
                        error.errorCode = -1
                        error.errorMessage = "Red no disponible.\n¡Revisa tu conexión a internet!"
                        throw error
                    }
                }
            }
        }

        /**
         * Returns false when there is no active network. It also returns false for any network
         * type other than Wi-Fi or mobile, such as ethernet.
         */
        fun isNetworkEnabled(): Boolean {
            val cm = App.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            return activeNetwork != null
                    && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
        }
    }
}
