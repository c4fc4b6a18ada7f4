/*
 * Holds a lazily created Pixelog under the use-case session tag.
 */
package com.zenrovel.cashblock.business.data.usecase.block

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object Settings {
    val pixel by lazy { Pixelog("Business:UseCase:Session") }
}
