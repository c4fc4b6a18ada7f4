/*
 * The private constructor and empty body leave only the nested Importance enum in use.
 */
package com.zenvitec.buzzad.benefit.core.models

/**
 * A notification the SDK shows; only its importance is chosen by the host (push and reward
 * notifications map it to a channel and a priority).
 */
class Notification private constructor() {
    enum class Importance { Low, Default, High }
}
