/*
 * Builds the profile feature's objects by hand: each provide method makes a new instance on every
 * call and gets its dependencies by calling the other provide methods. The context goes to the
 * repository and the unitId goes to the event tracker. Both view-closed use cases get the same
 * RxBus object, so a close published through one reaches observers of the other.
 */
package com.zenvitec.buzzad.benefit.profile.di

import android.content.Context
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker
import com.zenvitec.buzzad.benefit.profile.data.repository.ProfileRepositoryImpl
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import com.zenvitec.buzzad.benefit.profile.domain.service.impl.ProfileValidationServiceImpl
import com.zenvitec.buzzad.benefit.profile.domain.usecase.GetProfileViewClosedObservableUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase
import com.zenvitec.lib.rxbus.RxBus

class ProfileModule(private val context: Context, private val unitId: String) {

    fun provideProfileEventTracker(): ProfileEventTracker = ProfileEventTracker(unitId = unitId)

    fun provideRxBus(): RxBus = RxBus

    fun provideSetProfileViewClosedUsecase(): SetProfileViewClosedUsecase =
        SetProfileViewClosedUsecase(rxBus = provideRxBus())

    fun provideGetProfileViewClosedObservableUsecase(): GetProfileViewClosedObservableUsecase =
        GetProfileViewClosedObservableUsecase(rxBus = provideRxBus())

    /**
     * Each call builds its own validation service and repository, so no two use cases share them.
     */
    fun provideSubmitProfileInformationUsecase(): SubmitProfileInformationUsecase =
        SubmitProfileInformationUsecase(
            profileValidationService = provideProfileValidationService(),
            repository = provideProfileRepository()
        )

    fun provideMinBirthYear(): Int = minBirthYear

    fun provideMaxBirthYear(): Int = maxBirthYear

    /**
     * The two bounds form an inclusive range, and ProfileValidationServiceImpl rejects any year
     * outside it.
     */
    fun provideProfileValidationService(): ProfileValidationService =
        ProfileValidationServiceImpl(
            minBirthYear = provideMinBirthYear(),
            maxBirthYear = provideMaxBirthYear()
        )

    fun provideProfileRepository(): ProfileRepository = ProfileRepositoryImpl(context = context)

}
