/*
 * Shows the profile form as a bottom sheet over an AppCompatActivity, or for any other context
 * starts ProfileFormDummyActivity, which shows the same sheet over itself. launchProfileForm picks
 * the route and then hands the caller a Single that succeeds with true when a profile-view-closed
 * event arrives. The Single is lazy, so the closed-event use case is only subscribed once the
 * caller subscribes. The disposable field keeps the latest such subscription and is disposed after
 * the first close event.
 */
package com.zenvitec.buzzad.benefit.profile.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.profile.di.ProfileModule
import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.buzzad.benefit.profile.domain.usecase.GetProfileViewClosedObservableUsecase
import com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormDummyActivity
import com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormFragment
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileFormViewManager(
    private val context : Context,
    private val unitId : String
) {
    private var disposable: Disposable? = null
    /**
     * Built once per manager from a ProfileModule given the same context and unitId.
     */
    private val profileViewClosedUsecase: GetProfileViewClosedObservableUsecase =
        ProfileModule(context, unitId).provideGetProfileViewClosedObservableUsecase()

    companion object {
        // Does nothing for a non-AppCompat context. The dummy activity calls this with itself as
        // the context.
        fun openProfileForm(context: Context, unitId: String) {
            if (context is AppCompatActivity) {
                ProfileFormFragment().apply {
                    setUnitId(unitId)
                    show(context.supportFragmentManager, "external_auth_fragment")
                }
            }
        }
    }

    @JvmOverloads
    fun launchProfileForm(closeListener : ((Single<Boolean>) -> Unit)? = null) {
        if (isAppCompatContext(context)) {
            openProfileForm(context, unitId)
        } else {
            launchDummyActivity(context, unitId)
        }
        closeListener?.invoke(observeProfileViewClosed())
    }

    private fun isAppCompatContext(context: Context) : Boolean {
        return context is AppCompatActivity
    }

    private fun observeProfileViewClosed(): Single<Boolean> {
        // Each subscriber to this Single starts its own use-case subscription and overwrites the
        // disposable field.
        return Single.create { emitter -> subscribeProfileViewClosed(emitter) }
    }

    private fun launchDummyActivity(context : Context, unitId : String) {
        val intent = Intent(context, ProfileFormDummyActivity::class.java).apply {
            putExtra(ProfileFormDummyActivity.KEY_UNIT_ID, unitId)
        }
        // Starting an activity from a non-activity context requires a new task
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    private fun subscribeProfileViewClosed(emitter: SingleEmitter<Boolean>) {
        // Work is subscribed on the io scheduler and results arrive on the main thread. Errors are
        // only logged, so on failure the Single never emits.
        disposable = profileViewClosedUsecase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onProfileViewClosed(it, emitter)
            }, {
                onErrorProfileViewClosed(it)
            })
    }

    private fun onProfileViewClosed(it: RxBusEventProfileViewClosed?, emitter: SingleEmitter<Boolean>) {
        BuzzLog.d("ProfileFormViewManager", "ProfileView is detected closed")
        // Succeeds on the first close event, then disposes the use-case subscription so that later
        // events are not handled.
        emitter.onSuccess(true)
        disposable?.dispose()
    }

    private fun onErrorProfileViewClosed(it: Throwable) {
        BuzzLog.e("ProfileFormViewManager", it)
    }

}
