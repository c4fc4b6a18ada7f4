/*
 * A counter of ad clicks with increment, a Long read and reset.
 */
package com.zenvitec.buzzad.benefit.extauth.data

interface ExternalAuthAdClickCountDatasource {
    fun incrementAdClickCount()
    fun loadAdClickCount(): Long
    fun resetAdClickCount()
}
