/*
 * Invoked by AuthManager when a profile lacks an ad id.
 */
package com.zenvitec.buzzad.benefit.core.auth

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Reads the Google advertising id off the main thread.
 */
object LoadAdIdUseCase {
    operator fun invoke(context: Context): Single<String> = Single.fromCallable {
        // A null id becomes an empty string; a lookup that throws reaches subscribers as an error.
        AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
    }.subscribeOn(Schedulers.io())
}
