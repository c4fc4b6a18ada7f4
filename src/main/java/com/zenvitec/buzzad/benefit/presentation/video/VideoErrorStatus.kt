/*
 * Statuses reported to the app; VideoErrorMapper picks one for each video error.
 */
package com.zenvitec.buzzad.benefit.presentation.video

/** Why a video could not play. */
enum class VideoErrorStatus {
    NETWORK_DISCONNECTED,
    NETWORK_ERROR,
    OUT_OF_MEMORY,
    ALREADY_PARTICIPATED,
    REWARD_POSTBACK_ERROR,
    PLAY_ERROR_UNKNOWN,
}
