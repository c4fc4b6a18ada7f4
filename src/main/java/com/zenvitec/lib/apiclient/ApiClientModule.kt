/*
 * Plain module class whose methods let Retrofit create each service interface; the Dagger
 * factories call them on every get().
 */
package com.zenvitec.lib.apiclient

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi
import retrofit2.Retrofit

/**
 * Makes the lib's Retrofit services on the Retrofit the SDK hands in.
 */
class ApiClientModule {
    fun provideSessionServiceApi(retrofit: Retrofit): SessionServiceApi = retrofit.create(SessionServiceApi::class.java)

    fun provideUnitServiceApi(retrofit: Retrofit): UnitServiceApi = retrofit.create(UnitServiceApi::class.java)
}
