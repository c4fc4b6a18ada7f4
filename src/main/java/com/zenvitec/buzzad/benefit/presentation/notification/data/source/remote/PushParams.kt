/*
 * Builds the string parameter map for a push request with ParamsBuilder. It combines keys that
 * take no explicit value, the given app id, a fixed Types JSON with empty NATIVE and VIDEO lists,
 * and the user profile.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote

import android.content.Context
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder

class PushParams(val context: Context, val appId: String, val userProfile: UserProfile) {
    /**
     * Each call starts a new ParamsBuilder, so repeated calls share no builder state.
     */
    fun toMap(): Map<String, String> {
        return ParamsBuilder(context)
            .add(ParamsBuilder.Key.OsVersion)
            .add(ParamsBuilder.Key.UserAgent)
            .add(ParamsBuilder.Key.AppId, appId)
            .add(ParamsBuilder.Key.SdkVersion)
            .add(ParamsBuilder.Key.AppVersionCode)
            .add(ParamsBuilder.Key.AppVersionName)
            .add(ParamsBuilder.Key.Locale)
            .add(ParamsBuilder.Key.TimeZone)
            .add(ParamsBuilder.Key.DeviceName)
            .add(ParamsBuilder.Key.Types, "{\"NATIVE\":[],\"VIDEO\":[]}")
            .userProfile(userProfile)
            .compact()
            .build()
    }
}
