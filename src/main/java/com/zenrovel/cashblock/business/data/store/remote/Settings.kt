/*
 * Holds a lazily created Pixelog tagged for the remote data store.
 */
package com.zenrovel.cashblock.business.data.store.remote

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object Settings {
    val pixel by lazy { Pixelog("Business:Data:Store:Remote") }
}
