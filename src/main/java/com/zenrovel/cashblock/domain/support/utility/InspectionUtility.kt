/*
 * Keeps one process-wide slot. Each updateInspection overwrites it, including with null, and
 * @Volatile makes the newest value visible to other threads.
 */
package com.zenrovel.cashblock.domain.support.utility

import com.zenrovel.cashblock.domain.basement.block.BlockInspection

/**
 * Holds the last maintenance window the server announced (null when none or unreadable).
 */
internal object InspectionUtility {
    @Volatile
    var inspection: BlockInspection? = null
        private set

    fun updateInspection(inspection: BlockInspection?) {
        this.inspection = inspection
    }
}
