/*
 * Keeps one Pixelog logger, created on first use, for the adid code.
 */
package com.zenrovel.cashblock.library.adid

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object AdidSettings {

    val pixel: Pixelog by lazy { Pixelog("Library:Adid") }
}
