/*
 * Lists the ad formats; AdRemoteDataSourceRetrofit writes each requested one as a JSON key.
 */
package com.zenvitec.buzzad.benefit.core.ad

/**
 * The ad formats a request accepts; sent by name in the "types" parameter.
 */
enum class AdType {
    NATIVE,
    IMAGE,
    HTML,
    SDK,
    SDK_VIDEO,
    SDK_BANNER_LARGE,
}
