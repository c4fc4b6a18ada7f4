/*
 * BannerAdLoader maps each value one-to-one onto BannerUnitSize and back.
 */
package com.zenrovel.cashblock.unit.adcash

/**
 * The banner sizes a host may ask for; DYNAMIC follows the width of its parent.
 */
enum class BannerAdSize {
    W320XH50, W320XH100, DYNAMIC
}
