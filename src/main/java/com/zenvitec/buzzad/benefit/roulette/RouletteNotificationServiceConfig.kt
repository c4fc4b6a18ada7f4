/*
 * Mutable holder for the notification's channel name, icons and texts; unset icon ids stay 0 and
 * unset texts null.
 */
package com.zenvitec.buzzad.benefit.roulette

/**
 * The look of the roulette's notification, copied into the roulette SDK's own config.
 */
class RouletteNotificationServiceConfig {
    var channelName: String? = null
    var largeIconResourceId: Int = 0
    var smallIconResourceId: Int = 0
    var text: String? = null
    var title: String? = null
}
