/*
 * Callers learn only success or a message; no session data travels through this interface.
 */
package com.zenrovel.cashblock.business.data.usecase.block.session

/**
 * The outcome of SessionUseCase.checkSession: success once the session is logged in and synced,
 * failure with a message the host can show.
 */
internal interface IBlockLoginAction {
    fun onSuccess()
    fun onFailure(message: String)
}
