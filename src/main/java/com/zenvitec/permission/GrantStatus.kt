/*
 * Two-valued result that the settings round trip attaches to the permission it reports.
 */
package com.zenvitec.permission

/**
 * Whether a permission is granted after asking for it.
 */
enum class GrantStatus {
    GRANTED,
    DENIED,
}
