/*
 * Provides RxJava operators that turn a Retrofit Response into an Observable of its body, or fail
 * the stream. validate runs three steps in order: an HTTP-level check, a check for an application
 * error flag in the body, then extraction of the body. The order matters, because
 * checkForRetrofitError guarantees a non-null body before checkResponseForKOError and validateJSON
 * read it.
 */
package com.velromex.wowrewards.retrofit.config;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

public class ApiMethods {

    /**
     * Meant for flatMap after a Retrofit call; an error from any step ends the returned Observable
     * with that Throwable.
     */
    public static <T> Function<Response<T>, Observable<T>> validate() {
        return apiResponse -> Observable.just(apiResponse)
                .flatMap(checkForRetrofitError())
                .flatMap(checkResponseForKOError())
                .flatMap(validateJSON());
    }

    /**
     * Checks the Response for null, not its body; within validate the body is already known to be
     * non-null.
     */
    public static <T> Function<Response<T>, ObservableSource<T>> validateJSON() {
        return apiResponse -> {
            if (apiResponse == null) {
                return Observable.error(new Throwable("ApiResponse was null"));
            }
            return Observable.just(apiResponse.body());
        };
    }

    /**
     * Has four outcomes: non-2xx with an error body gives ApiErrorResponse; non-2xx without one
     * gives a generic Throwable; 2xx with a body passes through; 2xx without a body fails.
     */
    public static <T> Function<Response<T>, ObservableSource<Response<T>>> checkForRetrofitError() {
        return apiResponse -> {
            if (!apiResponse.isSuccessful()) {
                if (apiResponse.errorBody() != null) {
                    return Observable.error(new ApiErrorResponse(apiResponse));
                } else {
                    return Observable.error(new Throwable("Retrofit error is being present"));
                }
            } else {
                if (apiResponse.body() != null) {
                    return Observable.just(apiResponse);
                } else {
                    if (apiResponse.errorBody() != null) {
                        // Here the ApiErrorResponse is the cause of a plain Throwable rather than
                        // the error itself, so handlers must look at getCause to reach it.
                        return Observable.error(new Throwable(new ApiErrorResponse(apiResponse)));
                    } else {
                        // Empty body: the HTTP status code is sent as the message
                        return Observable.error(
                                new Throwable(String.valueOf(apiResponse.code()), new Throwable("Empty Body: Sended Header Code as Message")));
                    }
                }
            }
        };
    }

    public static <T> Function<Response<T>, ObservableSource<Response<T>>> checkResponseForKOError() {
        return apiResponse -> {
            // List bodies skip the check. A BaseApiErrorResponse body fails only when getResult is
            // non-null and getError is true, and the body itself is emitted as the error.
            if (!(apiResponse.body() instanceof List)) {

                if (apiResponse.body() instanceof BaseApiErrorResponse) {
                    BaseApiErrorResponse apiError = (BaseApiErrorResponse) apiResponse.body();
                    if (apiError != null && apiError.getResult() != null && apiError.getError()) {
                        return Observable.error(apiError);
                    }
                }
            }
            return Observable.just(apiResponse);
        };
    }
}
