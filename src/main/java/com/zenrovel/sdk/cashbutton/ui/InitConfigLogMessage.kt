/*
 * Formats the layout's start-up settings into a log message that is built only when invoked.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import kotlin.jvm.internal.Lambda

internal class InitConfigLogMessage(
    private val useOverlayButton: Boolean,
    private val startPositionX: Float,
    private val startPositionY: Float
) : Lambda<String>(0), Function0<String> {
    /**
     * The version values are fixed text, while isInitialized is read at invoke time. trimIndent
     * strips the shared indent and blank edge lines but keeps the | marks.
     */
    override fun invoke(): String = """
        CashButtonLayout@init {
        |   versionName: 2.1.0.229,
        |   versionCode: 229,
        |   CashButtonConfig.isInitialized: ${CashButtonSetting.isInitialized},
        |   init.useOverlayButton: $useOverlayButton,
        |   init.startPositionX: $startPositionX,
        |   init.startPositionY: $startPositionY
        }
        """.trimIndent()
}
