/*
 * Holds a lazily created Pixelog logger that the block store imports for logging.
 */
package com.zenrovel.cashblock.business.data.store.block

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object Settings {
    val pixel: Pixelog by lazy {
        Pixelog(tag = "Business:Data:Store:Account")
    }
}
