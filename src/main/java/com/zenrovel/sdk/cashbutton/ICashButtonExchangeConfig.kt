/*
 * Generic in the screen type; CashButtonExchangeConfig stores one typed to Activity.
 */
package com.zenrovel.sdk.cashbutton

/** Opens the host app's own exchange screen. */
interface ICashButtonExchangeConfig<T> {
    fun exchange(activity: T)
}
