/*
 * BannerLoader sends DYNAMIC to the SSP as 320x50, so its width and height are never passed on.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

/**
 * Banner sizes in dp; DYNAMIC follows the width of its parent.
 */
enum class BannerUnitSize(val width: Int, val height: Int) {
    W320XH50(320, 50),
    W320XH100(320, 100),
    DYNAMIC(-1, -2)
}
