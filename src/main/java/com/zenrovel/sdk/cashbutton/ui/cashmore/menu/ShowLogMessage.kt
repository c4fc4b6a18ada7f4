package com.zenrovel.sdk.cashbutton.ui.cashmore.menu

/**
 * Function object that returns the fixed log text ShowAndCallback logs.
 */
internal object ShowLogMessage : () -> String {

    override fun invoke(): String = "MainMenuItem -> setView::show"

}
