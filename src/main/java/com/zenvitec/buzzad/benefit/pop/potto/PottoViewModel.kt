/*
 * Drives a lottery screen: load() requests a native ad, fetchLotteryTicket() fetches the current
 * ticket and maps it to a Potto, and draw() draws a number for that Potto's lottery id. Results
 * and failures go out through separate LiveData fields, so views can observe the success and error
 * paths independently. draw() depends on an earlier successful fetch, because it reads the Potto
 * that fetchLotteryTicket() stored. Display resources, the placeholder class and the tutorial URL
 * come straight from pottoConfig.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoAdLoader
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.LotteryUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PottoViewModel(
    private val pottoConfig: PottoConfig,
    private val lotteryUseCase: LotteryUseCase,
    private var pottoStateUseCase: PottoStateUseCase,
    private val pottoMapper: PottoMapper,
    @PottoAdLoader private val adsLoader: NativeAdLoader,
    @PopUnitId private val popUnitId: String,
) : ViewModel() {
    private val tag = "PottoViewModel"

    val nativeAd = MutableLiveData<NativeAd>()
    val potto = MutableLiveData<Potto>()
    private val drawnNumberData = MutableLiveData<Int?>()
    val nativeAdError = MutableLiveData<AdError>()
    val pottoError = MutableLiveData<Throwable>()
    val drawPottoError = MutableLiveData<Throwable>()

    private val disposables = CompositeDisposable()

    /**
     * Results arrive only through the listener. A loaded ad goes to nativeAd, and a failure goes
     * to nativeAdError and is logged; neither path retries.
     */
    fun load() {
        adsLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                this@PottoViewModel.nativeAd.value = nativeAd
            }

            override fun onLoadError(error: AdError) {
                nativeAdError.value = error
                BuzzLog.e(tag, "Fail to load potto ad: ${error.localizedMessage}")
            }
        })
    }

    fun fetchLotteryTicket() {
        // doOnError publishes a failure to pottoError before onErrorResumeNext swaps in
        // Potto.empty(). Because the swap happens after doOnSuccess, the empty Potto never reaches
        // potto, and the subscriber sees a success. An exception thrown inside onFetchSucceeded
        // takes the same error path.
        val disposable =
            lotteryUseCase.getLottery()
                .map { mapFetchedTicket(it) }
                .doOnSuccess(::onFetchSucceeded)
                .doOnError(::onFetchFailed)
                .onErrorResumeNext(::emptyPottoOnError)
                .subscribe(::ignoreFetchedPotto, ::logFetchError)

        disposables.add(disposable)
    }

    private fun mapFetchedTicket(ticket: LotteryTicket): Potto {
        return pottoMapper.transform(ticket)
    }

    private fun onFetchSucceeded(newPotto: Potto) {
        // The value is assigned directly rather than posted, and LiveData only permits that on the
        // main thread.
        potto.value = newPotto

        // WARNING. sideEffect to save Potto total draw count
        pottoStateUseCase.savePottoDrawCount(newPotto.drawnNumberSize())
    }

    private fun onFetchFailed(it: Throwable) {
        pottoError.value = it
        BuzzLog.e(tag, "Fail to fetch lottery: ${it.localizedMessage}")
    }

    private fun emptyPottoOnError(error: Throwable): Single<Potto> {
        return Single.just(Potto.empty())
    }

    private fun ignoreFetchedPotto(potto: Potto) {}

    private fun logFetchError(e: Throwable) {
        BuzzLog.e(tag, e)
    }

    fun draw(delay: Long = 0L) {
        // Drawing needs a Potto from fetchLotteryTicket(), so before a fetch succeeds this call
        // returns without doing anything.
        val currentPotto = potto.value ?: return

        if (!currentPotto.drawable) {
            BuzzLog.d(tag, "Fail to draw lottery: All drawable numbers are drawn")
            return
        }

        // delay() moves emission onto an Rx scheduler thread, which is why the draw callbacks use
        // postValue. On failure, onDrawFailed posts the error first, and then the current Potto is
        // emitted in place of the error.
        lotteryUseCase.draw(currentPotto.lotteryId)
            .delay(delay, TimeUnit.MILLISECONDS)
            .map { mapDrawnTicket(it) }
            .doOnSuccess(::onDrawSucceeded)
            .doOnError(::onDrawFailed)
            .onErrorReturnItem(currentPotto)
            .subscribe(::ignoreDrawnPotto, ::logDrawError)
    }

    private fun mapDrawnTicket(ticket: LotteryTicket): Potto {
        return pottoMapper.transform(ticket)
    }

    private fun onDrawSucceeded(newPotto: Potto) {
        potto.postValue(newPotto)
        // Takes the number of the last item that has one; for example, items numbered 3, 7 and
        // then null give 7. If no item has a number, last() throws, and the chain falls through to
        // onDrawFailed.
        drawnNumberData.postValue(newPotto.items.last { it.number != null }.number)
    }

    private fun onDrawFailed(it: Throwable) {
        drawPottoError.postValue(it)
        BuzzLog.e(tag, "Fail to draw lottery: ${it.localizedMessage}")
    }

    private fun ignoreDrawnPotto(potto: Potto) {}

    private fun logDrawError(e: Throwable) {
        BuzzLog.e(tag, e)
    }

    val placeHolderClass: Class<out PottoPlaceHolder>
        get() = pottoConfig.placeHolderClass

    /**
     * Exposes drawnNumberData only while it holds null; once a number has been posted, this
     * returns null.
     */
    val drawnNumber: MutableLiveData<Int?>?
        get() = if (drawnNumberData.value != null) null else drawnNumberData

    val titleResId: Int get() = pottoConfig.titleResId

    val drawOneMoreDescriptionResId: Int get() = pottoConfig.drawOneMoreDescriptionResId

    val noticeDescriptionResId: Int get() = pottoConfig.noticeDescriptionResId


    /**
     * Records the current day of the week (Calendar numbering, 1 to 7) and the week of the year,
     * both taken from the default-locale calendar.
     */
    fun savePottoOpen() {
        pottoStateUseCase.savePottoOpen(
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK),
            Calendar.getInstance().get(Calendar.WEEK_OF_YEAR),
        )
    }

    fun navigateToTutorial(
        context: Context,
        popEventSession: PopEventSession?,
    ) {
        val navigator = PopNavigator()
        val uri = Uri.parse(pottoConfig.tutorialUrl)
        navigator.launchUri(context, uri, popUnitId, popEventSession)
    }
}
