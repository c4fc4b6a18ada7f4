/*
 * Backs a profile form that collects a birth year and a gender, exposes validation and close state
 * as LiveData, and reports each user action to the event tracker. The view calls init when the
 * form shows, writes birthYear and gender from its inputs, then calls submit, skip or onDismiss.
 * submit checks both fields locally and sends a ProfileInformation to the submit use case only
 * when both pass. The use case's reply then flags a field or closes the form.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker.EventName
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker.EventType
import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase
import com.zenvitec.lib.BuzzLog
import io.reactivex.MaybeObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class ProfileFormViewModel(
    private val submitProfileInformationUsecase: SubmitProfileInformationUsecase,
    private val setProfileViewClosedUsecase: SetProfileViewClosedUsecase,
    minBirthYear: Int,
    maxBirthYear: Int,
    private val eventTracker: ProfileEventTracker,
) : ViewModel() {

    enum class Gender {
        MALE,
        FEMALE
    }

    /**
     * Set true when local validation or the submit use case rejects the birth year, and cleared by
     * init, a passing check or a successful submit.
     */
    val isBirthYearInvalid: LiveData<Boolean>
        get() = _isBirthYearInvalid
    private val _isBirthYearInvalid = MutableLiveData(false)

    val isGenderInvalid: LiveData<Boolean>
        get() = _isGenderInvalid
    private val _isGenderInvalid = MutableLiveData(false)

    /**
     * Turns true on skip, on a successful submit and on a submit that ends with an exception.
     */
    val close: LiveData<Boolean>
        get() = _close
    private val _close = MutableLiveData(false)

    /**
     * Raw text from the view; null, empty or non-numeric text fails validation in submit.
     */
    var birthYear: String? = null
    var gender: Gender?
        get() = _gender
        set(value) {
            _gender = value
        }
    private var _gender: Gender? = null

    /**
     * The range excludes min and includes max: with min 1950 and max 1953, until gives 1950 to
     * 1952 and adding one yields "1951", "1952", "1953". The list is empty when max is not above
     * min.
     */
    val birthYears: List<String> = (minBirthYear until maxBirthYear).toList().map { "${it + 1}" }
    private val disposables = CompositeDisposable()

    /**
     * Resets all three flags so a reused ViewModel shows no errors or close state left from an
     * earlier display.
     */
    fun init() {
        eventTracker.trackEvent(EventType.PROFILE, EventName.SHOW)
        _isBirthYearInvalid.value = false
        _isGenderInvalid.value = false
        _close.value = false
    }

    fun onDismiss() {
        eventTracker.trackEvent(EventType.PROFILE, EventName.CLOSE)
        // Added to disposables so onCleared disposes it; success does nothing further and errors
        // are only logged.
        disposables.add(
            setProfileViewClosedUsecase()
                .subscribeOn(Schedulers.io())
                .subscribe({ onDismissComplete() }, ::logError)
        )
    }

    fun skip() {
        eventTracker.trackEvent(EventType.PROFILE, EventName.SKIP)
        _close.value = true
    }

    fun submit() {
        eventTracker.trackEvent(EventType.PROFILE, EventName.TRY_SUBMIT)
        // Yields null when validation fails, so nothing is sent and the error flags set during
        // validation stay shown.
        buildProfileInformation()?.let { profileInformation ->
            submitProfileInformationUsecase
                .execute(profileInformation)
                .subscribe(
                    object : MaybeObserver<SubmitProfileInformationUsecase.Error> {
                        override fun onComplete() {
                            onSubmitSuccess()
                        }

                        // An exception, unlike a returned Error, closes the form after logging and
                        // tracking reason UNKNOWN.
                        override fun onError(e: Throwable) {
                            handleSubmitError(e)
                        }

                        override fun onSubscribe(d: Disposable) {}

                        // A returned Error keeps the form open and flags the matching field; any
                        // other Error value changes no state.
                        override fun onSuccess(submitError: SubmitProfileInformationUsecase.Error) {
                            if (submitError == SubmitProfileInformationUsecase.Error.InvalidBirthYear) {
                                showBirthYearError()
                            } else if (submitError == SubmitProfileInformationUsecase.Error.InvalidGender) {
                                showGenderError()
                            }
                        }
                    }
                )
        }
    }

    private fun onDismissComplete() {
    }

    private fun onSubmitSuccess() {
        eventTracker.trackEvent(EventType.PROFILE, EventName.SUBMIT_SUCCESS)
        _isBirthYearInvalid.value = false
        _isGenderInvalid.value = false
        _close.value = true
    }

    private fun handleSubmitError(error: Throwable) {
        eventTracker.trackEvent(
            EventType.PROFILE,
            EventName.SUBMIT_FAILED,
            mapOf(
                ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.UNKNOWN.toString(),
            )
        )
        BuzzLog.e("ProfileFormViewModel", error)
        _close.value = true
    }

    private fun showBirthYearError() {
        eventTracker.trackEvent(
            EventType.PROFILE,
            EventName.SUBMIT_FAILED,
            mapOf(
                ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.BIRTH_YEAR.toString(),
            )
        )
        _isBirthYearInvalid.value = true
    }

    private fun showGenderError() {
        eventTracker.trackEvent(
            EventType.PROFILE,
            EventName.SUBMIT_FAILED,
            mapOf(
                ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.GENDER.toString(),
            )
        )
        _isGenderInvalid.value = true
    }

    private fun buildProfileInformation(): ProfileInformation? {
        // The non-null assertions below hold because validateForm has just confirmed that
        // birthYear parses as an Int and that _gender is set.
        return if (validateForm()) {
            ProfileInformation(
                birthYear = birthYear!!.toInt(),
                gender = genderToString(_gender!!)
            )
        } else {
            null
        }
    }

    private fun genderToString(gender: Gender): String {
        return when (gender) {
            Gender.MALE -> "MALE"
            Gender.FEMALE -> "FEMALE"
        }
    }

    // Both fields are validated so each one shows its own error state.
    private fun validateForm(): Boolean {
        val isBirthYearValid = validateBirthYear()
        val isGenderValid = validateGender()
        return isBirthYearValid && isGenderValid
    }

    private fun validateBirthYear(): Boolean {
        // toIntOrNull also returns null for numbers outside Int range, so "99999999999" fails here
        // instead of throwing in buildProfileInformation.
        val isValid = birthYear?.toIntOrNull() != null
        if (isValid) {
            clearBirthYearInvalid()
        } else {
            // This also tracks SUBMIT_FAILED with reason BIRTH_YEAR, so a local failure is tracked
            // the same way as a rejection from the use case.
            showBirthYearError()
        }
        return isValid
    }

    private fun validateGender(): Boolean {
        val isValid = _gender != null
        if (isValid) {
            clearGenderInvalid()
        } else {
            showGenderError()
        }
        return isValid
    }

    private fun clearBirthYearInvalid() {
        _isBirthYearInvalid.value = false
    }

    private fun clearGenderInvalid() {
        _isGenderInvalid.value = false
    }

    private fun logError(e: Throwable) {
        BuzzLog.e("ProfileFormViewModel", e)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
