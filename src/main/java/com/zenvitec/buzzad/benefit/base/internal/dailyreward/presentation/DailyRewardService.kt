/*
 * Keeps one daily-reward state holder per unit id, built on the repository supplied for that unit,
 * and publishes the latest reward as LiveData. loadDailyReward and requestAttendance each run a
 * use-case Single. On success they record lastSuccessTimestamp and publish the reward; on failure
 * they publish null and pass the error on. requestAttendance reads its reward callback from the
 * published reward, so a successful load must come first. Day checks compare timestamps by local
 * calendar year and day of year.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.FetchDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.HasDailyRewardCacheUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.RequestDailyRewardAttendanceUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.SetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

class DailyRewardService(
    private val unitId: String,
) {
    companion object {
        /**
         * Services keyed by unit id; entries are never removed, so a unit keeps the same service
         * for the life of the process.
         */
        private val instances = mutableMapOf<String, DailyRewardService>()

        /**
         * The first call for a unit id creates and stores the service, and later calls return that
         * stored instance.
         */
        fun getInstance(unitId: String): DailyRewardService {
            if (!instances.containsKey(unitId)) {
                instances[unitId] = DailyRewardService(unitId)
            }
            return instances[unitId]!!
        }
    }

    private val fetchDailyRewardUseCase: FetchDailyRewardUseCase
    private val getDailyRewardUseCase: GetDailyRewardUseCase
    private val hasDailyRewardCacheUseCase: HasDailyRewardCacheUseCase
    private val requestDailyRewardAttendanceUseCase: RequestDailyRewardAttendanceUseCase
    private val getDoNotShowTodayCheckedTimestampUseCase: GetDoNotShowTodayCheckedTimestampUseCase
    private val setDoNotShowTodayCheckedTimestampUseCase: SetDoNotShowTodayCheckedTimestampUseCase
    /**
     * Zero until the first successful load or attendance, so isCacheExpired returns true before
     * either has succeeded.
     */
    private var lastSuccessTimestamp = 0L

    private val dailyRewardLiveData = MutableLiveData<DailyReward?>()

    init {
        val dailyRewardRepository = DailyRewardProvider.getDailyRewardRepository(unitId)
        fetchDailyRewardUseCase = FetchDailyRewardUseCase(dailyRewardRepository)
        getDailyRewardUseCase = GetDailyRewardUseCase(dailyRewardRepository)
        hasDailyRewardCacheUseCase = HasDailyRewardCacheUseCase(dailyRewardRepository)
        requestDailyRewardAttendanceUseCase =
            RequestDailyRewardAttendanceUseCase(dailyRewardRepository)
        getDoNotShowTodayCheckedTimestampUseCase =
            GetDoNotShowTodayCheckedTimestampUseCase(dailyRewardRepository)
        setDoNotShowTodayCheckedTimestampUseCase =
            SetDoNotShowTodayCheckedTimestampUseCase(dailyRewardRepository)
    }

    /**
     * True when the stored do-not-show timestamp is on an earlier day than today, or is at or
     * after the current time.
     */
    fun isCheckInAvailable(): Boolean =
        isOnEarlierDay(getDoNotShowTodayCheckedTimestampUseCase())

    fun isCacheExpired(): Boolean = isOnEarlierDay(lastSuccessTimestamp)

    fun getDailyReward(): LiveData<DailyReward?> = dailyRewardLiveData

    fun hasDailyRewardCache() = hasDailyRewardCacheUseCase()

    fun requestAttendance(): Single<DailyReward> {
        // With no published reward carrying a callback, for example before any load or after a
        // failure cleared it, this returns NOT_INITIALIZED without calling the use case.
        val rewardCallback =
            dailyRewardLiveData.value?.entryPoint?.rewardCallback
                ?: return Single.error(AdError(AdError.AdErrorType.NOT_INITIALIZED))
        return requestDailyRewardAttendanceUseCase(rewardCallback)
            .flatMap { onAttendanceRequested(it) }
            .onErrorResumeNext { onAttendanceRequestError(it) }
    }

    fun loadDailyReward(): Single<DailyReward> =
        getDailyRewardUseCase()
            .flatMap { onDailyRewardFetched(it) }
            .onErrorResumeNext { onDailyRewardFetchError(it) }

    fun doNotShowTodayChecked(checkedTimestamp: Long) {
        setDoNotShowTodayCheckedTimestampUseCase(checkedTimestamp)
    }

    private fun onDailyRewardFetched(dailyReward: DailyReward): Single<DailyReward> {
        lastSuccessTimestamp = System.currentTimeMillis()
        // The LiveData value setter must run on the main thread, so this Single has to emit there.
        dailyRewardLiveData.value = dailyReward
        return Single.just(dailyReward)
    }

    private fun onDailyRewardFetchError(e: Throwable): Single<DailyReward> {
        // Publishing null also makes requestAttendance fail with NOT_INITIALIZED until a later
        // load succeeds.
        dailyRewardLiveData.value = null
        return Single.error(e)
    }

    private fun onAttendanceRequested(dailyReward: DailyReward): Single<DailyReward> {
        lastSuccessTimestamp = System.currentTimeMillis()
        dailyRewardLiveData.value = dailyReward
        return Single.just(dailyReward)
    }

    private fun onAttendanceRequestError(e: Throwable): Single<DailyReward> {
        dailyRewardLiveData.value = null
        return Single.error(e)
    }

    // True when the timestamp is not in the past or falls on an earlier calendar day than now.
    private fun isOnEarlierDay(pastTimestamp: Long): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        // Example: a stamp at 23:00 yesterday with now at 09:00 today gives different days of the
        // year, so this is true; a stamp at 08:00 today gives false.
        return if (pastTimestamp < currentTimestamp) {
            val pastDate = pastTimestamp.toCalendar()
            val currentDate = currentTimestamp.toCalendar()
            !pastDate.isSameDay(currentDate)
        } else {
            true
        }
    }

    /**
     * Calendar.getInstance uses the default time zone, so day boundaries fall at local midnight.
     */
    private fun Long.toCalendar(): Calendar = Calendar.getInstance().apply { this.time = Date(this@toCalendar) }

    /**
     * The year is compared as well, so the same day of the year in two different years counts as
     * different days.
     */
    private fun Calendar.isSameDay(other: Calendar): Boolean =
        this.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            this.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
}
