/*
 * Saves new profile details into the core's user profile and reports completion once a
 * session-ready broadcast arrives for that profile. updateProfileInformation copies the current
 * profile, sets birth year and gender, clears the session key, and installs it on the core right
 * away. The returned Maybe registers a one-shot receiver only when subscribed and completes empty
 * when it fires.
 */
package com.zenvitec.buzzad.benefit.profile.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe

internal class ProfileRepositoryImpl(
    private val context: Context
) : ProfileRepository {
    private fun awaitSessionReady(profile: UserProfile, emitter: CompletableEmitter) {
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Unregisters itself on the first broadcast so completion is emitted once.
                SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)
                emitter.onComplete()
            }
        }, profile)
    }

    override fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<ProfileRepository.Error> {
        val authManager = BuzzAdBenefitBase.getInstance().core.authManager
        val userProfile = UserProfile.Builder(authManager.userProfile)
            .birthYear(profileInformation.birthYear)
            .gender(UserProfile.Gender.valueOf(profileInformation.gender))
            .sessionKey(null)
            .build()

        BuzzAdBenefitBase.getInstance().core.userProfile = userProfile

        return Completable.create { awaitSessionReady(userProfile, it)}.toMaybe()
    }
}
