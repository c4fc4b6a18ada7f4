/*
 * Seven fixed keys, one per server, each mapped to its own base URL.
 */
package com.zenvitec.lib.endpoint

/**
 * The servers whose base URL [ServerUrlSettings] keeps.
 */
enum class ServerDomain {
    BASE,
    INQUIRY,
    AUTH,
    LOTTERY,
    OFFERWALL,
    BOOSTER_API,
    BUZZSCREEN_BASE
}
