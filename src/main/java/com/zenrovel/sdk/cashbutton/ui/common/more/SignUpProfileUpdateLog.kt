/*
 * Returns fixed log text for receiving the sign-up and profile update actions.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object SignUpProfileUpdateLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> receiveFlowerObserver::ACTION_NAME_SIGN_UP & ACTION_NAME_PROFILE_UPDATE"
    }
}
