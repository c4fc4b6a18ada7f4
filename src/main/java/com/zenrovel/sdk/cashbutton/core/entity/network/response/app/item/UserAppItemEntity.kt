/*
 * Plain value holder for one linked app, filled by ResUserApps.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item

data class UserAppItemEntity(val appID: String, val appName: String, val appSecret: String, val authCode: String)
