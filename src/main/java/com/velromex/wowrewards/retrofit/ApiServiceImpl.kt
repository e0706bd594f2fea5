/*
 * Builds one Retrofit service when the object is first used, and sends the config request's
 * responses through ApiMethods.validate() with flatMap.
 */
package com.velromex.wowrewards.retrofit

import com.velromex.wowrewards.retrofit.config.ApiMethods
import com.velromex.wowrewards.retrofit.models.WowConfig
import io.reactivex.Observable

object ApiServiceImpl {
    val apiService = ApiServiceInterface.create()

    fun getConfig(): Observable<WowConfig> = apiService.getConfigs().flatMap(ApiMethods.validate())
}
