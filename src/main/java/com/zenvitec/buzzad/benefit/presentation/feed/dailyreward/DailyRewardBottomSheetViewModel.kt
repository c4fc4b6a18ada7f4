/*
 * Exposes daily reward state to a bottom sheet and turns attendance requests into toast view
 * states. Reading dailyReward goes straight to the service. requestDailyRewardAttendance
 * subscribes to the service's request and routes both success and failure into one private toast
 * LiveData. The subscription is kept until onCleared disposes it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState

import io.reactivex.disposables.CompositeDisposable

class DailyRewardBottomSheetViewModel(
    private val dailyRewardService: DailyRewardService
) : ViewModel() {

    /**
     * This is a getter, not a stored field, so each read calls getDailyReward() again; whether
     * that returns the same LiveData is up to the service.
     */
    val dailyReward: LiveData<DailyReward?>
        get() = dailyRewardService.getDailyReward()

    private val toastViewState: MutableLiveData<DailyRewardToastViewState> = MutableLiveData()
    val dailyRewardToastViewState: LiveData<DailyRewardToastViewState> = toastViewState

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Disposing before super.onCleared stops pending attendance requests from setting toasts
        // on a ViewModel that is being cleared.
        disposables.dispose()
        super.onCleared()
    }

    fun requestDailyRewardAttendance() {
        val disposable = dailyRewardService.requestAttendance()
            .subscribe(
                { dailyReward -> postAttendanceToast(dailyReward) },
                { throwable -> postErrorToast(throwable) }
            )
        disposables.add(disposable)
    }

    private fun postAttendanceToast(dailyReward: DailyReward) {
        toastViewState.value = DailyRewardToastViewState.Show(dailyReward.details.attendanceResultMessage)
    }

    private fun postErrorToast(throwable: Throwable) {
        // The throwable is wrapped so that its adErrorType can be mapped to a string resource for
        // the toast.
        val adError = AdError(throwable)
        val messageRes = DailyRewardToast.getErrorStringFromResource(adError.adErrorType)
        toastViewState.value = DailyRewardToastViewState.Show(messageRes)
    }
}
