/*
 * Plain constants; NONE is the entry for no box.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Box the cash button offers next.
 */
enum class CashUpBoxType {
    NONE, CASH_BOX, POPPOP_BOX
}
