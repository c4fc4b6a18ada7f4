/*
 * Maps a configured string to one of four environments by matching each constant's lowercase
 * value.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

/**
 * The API server set a build talks to, chosen by the CONFIG_ENVIRONMENT meta-data.
 */
enum class BehaviorEnvironmentType(val value: String) {
    DEV("dev"),
    QA("qa"),
    STAGE("stage"),
    LIVE("live");

    companion object {
        /** Case-insensitive; an unknown value gives null. */
        fun from(value: String): BehaviorEnvironmentType? = values().firstOrNull { it.value.equals(value.trim(), ignoreCase = true) }
    }
}
