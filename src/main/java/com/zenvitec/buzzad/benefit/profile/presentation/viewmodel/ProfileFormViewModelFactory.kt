/*
 * Builds ProfileFormViewModel instances for ViewModelProvider, taking each dependency and the
 * birth-year bounds from one ProfileModule that is created per factory for the given unit id.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.profile.di.ProfileModule

internal class ProfileFormViewModelFactory(
    context: Context,
    unitId: String,
) : ViewModelProvider.Factory {

    /**
     * Uses the application context so the module holds no reference to the shorter-lived context
     * passed in.
     */
    private val profileModule = ProfileModule(context.applicationContext, unitId)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ProfileFormViewModel or any supertype of it; every other class falls through to
        // the exception.
        if (modelClass.isAssignableFrom(ProfileFormViewModel::class.java)) {
            return ProfileFormViewModel(
                profileModule.provideSubmitProfileInformationUsecase(),
                profileModule.provideSetProfileViewClosedUsecase(),
                profileModule.provideMinBirthYear(),
                profileModule.provideMaxBirthYear(),
                profileModule.provideProfileEventTracker()
            ) as T
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}
