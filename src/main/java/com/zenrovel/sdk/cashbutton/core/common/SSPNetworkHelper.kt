/*
 * Answers two ad-serving questions from SSP data: whether an error code marks a blocked user, and
 * whether an ad network number must be skipped for a placement, using AppInfo flags read at call
 * time.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.igaworks.ssp.SSPErrorCode

object SSPNetworkHelper {

    fun isBlocked(sspErrorCode: SSPErrorCode?): Boolean {
        // A null error code counts as 0, so it is never treated as blocked.
        return isBlocked(sspErrorCode?.errorCode ?: 0)
    }

    fun isBlocked(sspErrorCode: Int): Boolean {
        return sspErrorCode == 9999 // 차단 된 유저
    }

    fun isExcludedNetwork(networkNo: Int, placementType: PopupADCoordinator.PlacementType): Boolean {
        // ADFIT is excluded for every placement, whatever the settings say.
        if (networkNo == ADNetworkType.ADFIT.value) return true
        if (networkNo == ADNetworkType.FENNERA.value) {
            // FENNERA exclusion depends on the placement's setting; every other network is never
            // excluded.
            return when (placementType) {
                PopupADCoordinator.PlacementType.ENDING,
                PopupADCoordinator.PlacementType.CASHBUTTON -> {
                    AppConstants.Setting.AppInfo.useExcludeADNetwork
                }
                PopupADCoordinator.PlacementType.TICKET -> {
                    AppConstants.Setting.AppInfo.useExcludeTicketADNetwork
                }
                PopupADCoordinator.PlacementType.ATTENDANCE_BOX,
                PopupADCoordinator.PlacementType.CASH_BOX,
                PopupADCoordinator.PlacementType.POP_POP_BOX -> {
                    AppConstants.Setting.AppInfo.useExcludeBoxADNetwork
                }
            }
        }
        // Reached by every network number other than ADFIT and FENNERA.
        return false
    }
}
