/*
 * Produces the header map sent with server requests. It combines the SDK identity values given to
 * the constructor with the package name, app version and OS level read from the given Context.
 * buildHeadersWithAuthToken reuses the default map and adds an Authorization entry.
 */
package com.zenvitec.lib.header

import android.content.Context
import android.os.Build

/**
 * Builds the request headers that identify the app and SDK to the servers.
 */
class HeaderBuilder(
    private val appId: String,
    private val sdkName: String,
    private val sdkVersion: String,
    private val sdkVersionCode: Int
) {
    fun buildDefaultHeaders(context: Context): Map<String, String> {
        // A failure reading package info, or a null versionName, becomes an empty string, so the
        // app-version header is always present.
        val appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        // linkedMapOf keeps insertion order; for API level 33 the OS header reads "Android 33".
        return linkedMapOf(
            HEADER_APP_ID to appId,
            HEADER_SDK_NAME to sdkName,
            HEADER_SDK_VERSION to sdkVersion,
            HEADER_SDK_VERSION_CODE to sdkVersionCode.toString(),
            HEADER_PACKAGE_NAME to context.packageName,
            HEADER_APP_VERSION to appVersion,
            HEADER_OS to "Android ${Build.VERSION.SDK_INT}"
        )
    }

    fun buildHeadersWithAuthToken(context: Context, authToken: String): Map<String, String> {
        // Map plus pair returns a new map and leaves the default one unchanged; for token abc the
        // value is "Token abc".
        return buildDefaultHeaders(context) + (HEADER_AUTHORIZATION to "Token $authToken")
    }

    companion object {
        const val HEADER_APP_ID = "Buzz-App-ID"
        const val HEADER_SDK_NAME = "Buzz-Sdk-Name"
        const val HEADER_SDK_VERSION = "Buzz-Sdk-Version"
        const val HEADER_SDK_VERSION_CODE = "Buzz-Sdk-Version-Code"
        const val HEADER_PACKAGE_NAME = "Buzz-Package-Name"
        const val HEADER_APP_VERSION = "Buzz-App-Version"
        const val HEADER_OS = "Buzz-OS"
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
