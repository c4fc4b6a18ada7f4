/*
 * Manages a login session whose credentials and user profile live in BlockDataStore. blockConfig
 * and profile are views that read the store on every access. checkSession is the main entry point:
 * it rejects an invalid config or profile, logs in through UserInteractor when no SDK user id or
 * access token is stored, saves the returned credentials, and then runs the remote block sync.
 * startSession and endSession post event logs only once a login exists. Changing the profile, or
 * calling clearBlockSession, runs logout, which clears the stored session asynchronously before
 * continuing.
 */
package com.zenrovel.cashblock.business.data.usecase.block.session

import android.content.Context
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.app.AppInteractor
import com.zenrovel.cashblock.business.data.interact.service.user.UserInteractor
import com.zenrovel.cashblock.business.data.store.block.BlockDataStore
import com.zenrovel.cashblock.business.data.usecase.block.R
import com.zenrovel.cashblock.business.data.usecase.block.Settings
import com.zenrovel.cashblock.business.data.usecase.block.remote.RemoteBlockSyncUseCase
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.connect.product.ProductConnector
import com.zenrovel.cashblock.domain.connect.product.ProductConnectorType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

/**
 * The constructor is private, so instances come only through the companion holder.
 */
internal class SessionUseCase private constructor(private val context: Context) {

    /**
     * The holder receives the constructor reference and builds an instance from a Context.
     */
    companion object : SingletonContextHolder<SessionUseCase>(::SessionUseCase)

    private val sourceName: String = "SessionUseCase"

    /**
     * The store is created lazily, on first access, rather than during construction.
     */
    private val config: BlockDataStore by lazy {
        BlockDataStore.instance(context)
    }

    private val sessionStart = "block:session:start"
    private val sessionEnd = "block:session:end"
    /**
     * Each getter reads the store on every access, so values saved later through update calls show
     * up here without rebuilding this object.
     */
    val blockConfig: IBlockConfig = object : IBlockConfig {
        override val blockAppId: String
            get() = config.blockAppId
        override val blockAppSecret: String
            get() = config.blockAppSecret
        override val blockAccessToken: String
            get() = config.blockAccessToken
        override val blockSdkUserId: String
            get() = config.blockSdkUserId
        override val blockMetaData: String
            get() = config.blockMetaData

        override fun clearBlockSession() {
            logout {
                Settings.pixel.info(sourceName = sourceName) { "BlockConfig::clearBlockSession" }
            }
        }
    }
    /**
     * A new UserProfile is built from the stored fields on every read, so it always matches the
     * latest update.
     */
    val profile: UserProfile
        get() = UserProfile(
            userId = this.config.blockUserId,
            birthYear = this.config.blockUserBirthYear,
            gender = this.config.blockUserGender,
            ageVerifiedType = this.config.blockUserAgeVerifiedType
        )

    /**
     * The event log is posted through AppInteractor using the current blockConfig, and the name is
     * then written to the log.
     */
    private fun postSession(sessionName: String) {
        AppInteractor.App(context, blockConfig).postEventLog(sessionName)
        Settings.pixel.info(sourceName = sourceName) { sessionName }
    }

    /**
     * The listener gets exactly one callback: onFailure on any rejection or login error, or
     * onSuccess after the sync completes.
     */
    fun checkSession(listener: IBlockLoginAction) {
        if (!blockConfig.isValid()) {
            listener.onFailure(context.getString(R.string.acb_block_session_message_error))
            return
        }
        // For an invalid profile, the session is cleared first, and the failure is reported only
        // from inside the logout callback.
        when (profile.isValid()) {
            false -> {
                Settings.pixel.error(sourceName = sourceName) { "login { profile: $profile }" }
                logout {
                    listener.onFailure(
                        context.getString(R.string.acb_block_session_message_profile_not_set)
                    )
                }
            }

            else -> {
                // A stored SDK user id and access token mean a login already exists, so the
                // network login is skipped and only the sync runs.
                if (isLogin() == true) {
                    RemoteBlockSyncUseCase.instance(context).synchronization(blockConfig) {
                        listener.onSuccess()
                    }
                } else {
                    UserInteractor.Login(context, blockConfig).putLogin(profile) { result ->
                        when (result) {
                            is InteractDataResult.Success -> {
                                Settings.pixel.info(sourceName = sourceName) { "postLogin::Success { result: ${result.contract} }" }
                                // The returned credentials are saved before the sync starts,
                                // because the sync receives blockConfig and its getters read these
                                // stored fields.
                                config.update(
                                    blockSdkUserId = result.contract.sdkUserID,
                                    blockAccessToken = result.contract.blockAccessToken,
                                    blockUserAgeVerifiedType = result.contract.ageVerifiedType
                                )
                                RemoteBlockSyncUseCase.instance(context).synchronization(blockConfig) {
                                    listener.onSuccess()
                                }
                            }

                            is InteractDataResult.Failure -> {
                                Settings.pixel.error(sourceName = sourceName) { "postLogin::Failure { result: $result }" }
                                // The failure message is passed on as given, and nothing is
                                // retried.
                                listener.onFailure(result.message)
                            }
                        }
                    }
                }
            }
        }
    }

    fun endSession() {
        // Exceptions from the checks or from posting are caught and logged here, never rethrown to
        // the caller.
        runCatching {
            if (blockConfig.isValid() && isLogin()) {
                postSession(this@SessionUseCase.sessionEnd)
            }
        }.onFailure { throwable ->
            Settings.pixel.error(throwable, sourceName = sourceName) { "sessionEnd::exception" }
        }
    }

    /**
     * For example, a valid profile with a non-empty SDK user id but an empty access token gives
     * false.
     */
    fun isLogin(): Boolean = (profile.isValid() && config.blockSdkUserId.isNotEmpty() && config.blockAccessToken.isNotEmpty())

    /**
     * The callback runs after the asynchronous store clear, while the publisher clear is not
     * awaited, so the callback can run before that clear completes.
     */
    fun logout(callback: () -> Unit) {
        this.config.sessionClearAsync {
            Settings.pixel.info(sourceName = sourceName) { "logout::sessionClearAsync" }
            ProductConnector.clearProduct(context, ProductConnectorType.PUBLISHER) { completed ->
                Settings.pixel.info(sourceName = sourceName) { "publisher::clearSession { completed: $completed }" }
            }
            callback()
        }
    }

    /**
     * Both product clears are started without waiting for them, and the store is then cleared
     * synchronously right away.
     */
    fun sessionClear() {
        Settings.pixel.info(sourceName = sourceName) { "sessionClear" }
        ProductConnector.clearProduct(context, ProductConnectorType.ROULETTE) { completed ->
            Settings.pixel.info(sourceName = sourceName) { "ROULETTE::clearSession { completed: $completed }" }
        }
        ProductConnector.clearProduct(context, ProductConnectorType.OFFERWALL) { completed ->
            Settings.pixel.info(sourceName = sourceName) { "OFFERWALL::clearSession { completed: $completed }" }
        }
        config.sessionClear()
    }

    fun startSession() {
        runCatching {
            if (blockConfig.isValid() && isLogin()) {
                postSession(this@SessionUseCase.sessionStart)
            }
        }.onFailure { throwable ->
            Settings.pixel.error(throwable, sourceName = this.sourceName) { "sessionStart::exception" }
        }
    }

    /**
     * Only the age-verified type is written; no session is cleared.
     */
    fun updateAgeVerified(ageVerifiedType: AgeVerifiedType) {
        this.config.update(blockUserAgeVerifiedType = ageVerifiedType)
    }

    fun updateBlock(blockAppId: String, blockAppSecret: String) {
        this.config.update(blockAppId = blockAppId, blockAppSecret = blockAppSecret)
    }

    fun updateMetaData(metaData: String) {
        this.config.update(blockMetaData = metaData)
    }

    /**
     * Only userId, gender and birthYear are compared, and ageVerifiedType is ignored. For example,
     * the same id and gender with birth year 1991 instead of 1990 triggers logout, and the new
     * values are written only after the asynchronous clear has finished. If nothing differs, the
     * method does nothing.
     */
    fun updateProfile(profile: UserProfile) {
        if (
            (profile.userId != this.config.blockUserId) ||
            (profile.gender != this.config.blockUserGender) ||
            (profile.birthYear != this.config.blockUserBirthYear)
        ) {
            logout {
                this.config.update(blockUserId = profile.userId, blockUserGender = profile.gender, blockUserBirthYear = profile.birthYear)
            }
        }
    }

    /**
     * Unlike the other sessionClear, these steps run in a chain: the store clear, then the
     * roulette clear, then the offerwall clear. The callback fires only after the offerwall clear
     * reports back.
     */
    fun sessionClear(callback: () -> Unit) {
        this.config.sessionClearAsync {
            Settings.pixel.info(sourceName = this@SessionUseCase.sourceName) { "sessionClear" }
            ProductConnector.clearProduct(context, ProductConnectorType.ROULETTE) { completed1 ->
                Settings.pixel.info(sourceName = this@SessionUseCase.sourceName) { "ROULETTE::clearSession { completed: $completed1 }" }
                ProductConnector.clearProduct(context, ProductConnectorType.OFFERWALL) { completed2 ->
                    Settings.pixel.info(sourceName = this@SessionUseCase.sourceName) { "OFFERWALL::clearSession { completed: $completed2 }" }
                    callback()
                }
            }
        }
    }
}
