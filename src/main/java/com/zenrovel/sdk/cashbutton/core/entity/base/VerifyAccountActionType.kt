package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Action that needs a verified account.
 */
enum class VerifyAccountActionType {
    ACQUIRE_CASH, PURCHASE, PICK, INVITE_FRIEND, INPUT_INVITE_CODE, COPY_INVITE_CODE, CONTACT_REWARD, BARCODE, BANKING
}
