/*
 * Shows a daily number-draw screen: a row of per-day status items, a swappable placeholder panel
 * and a native ad slot, all driven by LiveData on an activity-scoped PottoViewModel. onAttach
 * injects dependencies and registers observers, onCreateView inflates the binding and mounts the
 * ad view, and onViewCreated wires buttons, hides every panel and asks the view model to fetch the
 * ticket. Each potto emission re-renders the day row; a drawable one switches to loading an ad,
 * otherwise the placeholder is shown. An ad click or the draw button starts a draw whose number
 * opens a dialog. Error LiveData are reset to null after handling.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.databinding.BzPottoFragmentBinding
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoDrawnNumberDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoResultDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzresource.materialStyle
import com.zenvitec.buzzresource.setImageViewSaturation
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

/**
 * A fragment that handles Potto contents.
 */
class PottoFragment : Fragment(), NativeAdEventListener {

    /**
     * Created once in initViewModel and scoped to the activity, so it outlives this fragment's
     * views and can be shared with other fragments of that activity.
     */
    private lateinit var pottoViewModel: PottoViewModel
    private lateinit var pottoAdViewHolder: PottoAdViewHolder
    private lateinit var placeHolder: PottoPlaceHolder
    /**
     * Stays null when there are no arguments or the stored Parcelable is not a PopEventSession; it
     * is passed as is to the tracker and to the tutorial navigation.
     */
    private var popEventSession: PopEventSession? = null

    private var _binding: BzPottoFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every view access must happen after
     * the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var popEventTracker: PopEventTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Limits the drawable notice to one showing per fragment instance, even though potto can emit
     * many times.
     */
    private var noticeShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BzPottoFragmentBinding.inflate(inflater, container, false)
        val root = binding.root

        // The ad holder is created only when a context is available; its view goes into
        // nativeAdContainer, which stays hidden until an ad loads.
        context?.let {
            pottoAdViewHolder = PottoAdViewHolder(it)
            pottoAdViewHolder.setOnNativeAdListener(this)
            root.findViewById<ViewGroup>(R.id.nativeAdContainer)!!.addView(pottoAdViewHolder.getView())
        }

        readSessionArgument()
        return root
    }

    private fun readSessionArgument() {
        arguments?.run {
            // The safe cast yields null instead of throwing when the extra holds another
            // Parcelable type.
            popEventSession = getParcelable<Parcelable>(EXTRA_POP_EVENT_SESSION) as? PopEventSession
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs only while the factory is unset, so a second attach or a factory set
        // beforehand is not overwritten.
        if (!this::viewModelFactory.isInitialized) {
            BuzzAdPopInternal.getPottoComponent().inject(this)
        }
        // Observers are registered here with the fragment as lifecycle owner; LiveData delivers
        // only once the fragment is started, which comes after onViewCreated, so binding and
        // placeHolder exist by then.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any potto emission reaches updatePlaceholder, which relies on
        // placeHolder being initialized.
        setUpPlaceHolder()
        initClickListeners()

        // Without a context the button setup, the initial hiding and the fetch below are all
        // skipped.
        val context = this.context ?: return
        binding.placeholderButton.run {
            // image for drawable state
            setRewardImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball),
                ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball)
            )
            showRewardImage(DefaultCtaView.ImageType.Default)
            setOnClickListener {
                onResultClicked(it)
            }
        }
        binding.placeholderDrawButton.run {
            setRewardImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball),
                ContextCompat.getDrawable(context, R.drawable.bz_ic_checked_circle)
            )
            showRewardImage(DefaultCtaView.ImageType.Default)
            setOnClickListener {
                onDrawClicked(pottoViewModel, context, it)
            }
        }

        // Starts desaturated; renderPotto raises saturation to 1 once a non-failed potto arrives.
        binding.pottoBackground.setImageViewSaturation(0f) // Don't color in potto background first

        // Every panel starts hidden; the first potto, ad or error response decides which one
        // becomes visible.
        binding.nativeAdContainer.visibility = View.GONE
        binding.placeholderLayout.visibility = View.GONE
        binding.placeholderDrawButton.visibility = View.GONE
        binding.placeholderButton.visibility = View.GONE
        // The fetch result arrives through the potto or pottoError observers set up in
        // observeViewModel.
        pottoViewModel.fetchLotteryTicket()
        pottoViewModel.savePottoOpen()
    }

    private fun initViewModel() {
        if (this::pottoViewModel.isInitialized) {
            return
        }

        // Uses the injected factory so the view model receives its dependencies; the activity is
        // its store owner.
        pottoViewModel = ViewModelProvider(activity as ViewModelStoreOwner, viewModelFactory).get(PottoViewModel::class.java)
        observeViewModel(pottoViewModel)
    }

    private fun observeViewModel(pottoViewModel: PottoViewModel) {
        pottoViewModel.run {
            // For a drawable potto the observer removes itself and starts an ad load, so later
            // potto changes are only rendered by the explicit renderPotto call in
            // showDrawnNumberDialog.
            potto.observe(this@PottoFragment) { potto ->
                renderPotto(potto)

                if (potto.drawable) {
                    pottoViewModel.potto.removeObservers(this@PottoFragment)
                    pottoViewModel.load()
                } else {
                    binding.placeholderLayout.visibility = View.VISIBLE
                    binding.nativeAdContainer.visibility = View.GONE
                    updatePlaceholder(potto)
                }
            }
            nativeAd.observe(this@PottoFragment) { nativeAdResponse ->
                onNativeAdLoaded(nativeAdResponse)
            }
            // drawnNumber is nullable and may be absent; null values are ignored so no dialog
            // opens for them.
            drawnNumber?.observe(this@PottoFragment) {
                showDrawnNumberDialog(pottoViewModel, it ?: return@observe)
            }
            // Each error handler clears its LiveData after acting, so a re-observation does not
            // replay the same error.
            nativeAdError.observe(this@PottoFragment) { adError ->
                onNativeAdError(pottoViewModel, adError)
            }
            pottoError.observe(this@PottoFragment) { throwable ->
                onPottoError(pottoViewModel, throwable)
            }
            drawPottoError.observe(this@PottoFragment) { throwable ->
                onDrawError(pottoViewModel, throwable)
            }
        }
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        binding.placeholderLayout.visibility = View.GONE
        binding.nativeAdContainer.visibility = View.VISIBLE
        pottoAdViewHolder.bind(nativeAd)
    }

    /**
     * Picks a placeholder state from three flags. Not failed and not last day: drawable gives
     * DRAWABLE with the draw button, else ALREADY_DRAWN with no button. Not failed on last day:
     * LAST_DAY with the result button. Failed: NEVER_PARTICIPATED when no numbers were drawn, else
     * FAILED, and the result button only on the last day. The DRAWABLE branch is reached through
     * onNativeAdError, since the potto observer only calls this for non-drawable pottos.
     */
    private fun updatePlaceholder(potto: Potto) {
        if (!potto.failed) {
            if (!potto.lastDay) {
                if (potto.drawable) {
                    placeHolder.updateView(PottoPlaceHolder.State.DRAWABLE)

                    binding.placeholderDrawButton.visibility = View.VISIBLE
                    binding.placeholderButton.visibility = View.GONE
                    binding.placeholderDrawButton.setRewardText(context?.getString(R.string.pop_potto_button))
                    binding.placeholderDrawButton.showRewardImage(DefaultCtaView.ImageType.Default)
                } else {
                    placeHolder.updateView(PottoPlaceHolder.State.ALREADY_DRAWN)

                    binding.placeholderDrawButton.visibility = View.GONE
                    binding.placeholderButton.visibility = View.GONE
                }
            } else {
                placeHolder.updateView(PottoPlaceHolder.State.LAST_DAY)
                binding.placeholderDrawButton.visibility = View.GONE
                binding.placeholderButton.visibility = View.VISIBLE
                binding.placeholderButton.setRewardText(context?.getString(R.string.pop_potto_button_result))
            }
        } else {
            binding.placeholderDrawButton.visibility = View.GONE
            if (potto.drawnNumberSize() == 0) {
                placeHolder.updateView(PottoPlaceHolder.State.NEVER_PARTICIPATED)
            } else {
                placeHolder.updateView(PottoPlaceHolder.State.FAILED)
            }

            if (potto.lastDay) {
                binding.placeholderButton.visibility = View.VISIBLE
                binding.placeholderButton.setRewardText(context?.getString(R.string.pop_potto_button_result))
            } else {
                binding.placeholderButton.visibility = View.GONE
            }
        }
    }

    /**
     * When the ad fails, falls back to the placeholder for the current potto; nothing changes if
     * no potto has been loaded yet.
     */
    private fun onNativeAdError(pottoViewModel: PottoViewModel, adError: AdError?) {
        adError ?: return
        pottoViewModel.nativeAdError.value = null

        val potto = pottoViewModel.potto.value ?: return
        binding.placeholderLayout.visibility = View.VISIBLE
        binding.nativeAdContainer.visibility = View.GONE
        updatePlaceholder(potto)
    }

    /**
     * Reveals the placeholder layout without updating its state, then shows a toast if a context
     * is still available.
     */
    private fun onPottoError(pottoViewModel: PottoViewModel, throwable: Throwable?) {
        throwable ?: return
        pottoViewModel.pottoError.value = null

        binding.placeholderLayout.visibility = View.VISIBLE
        binding.nativeAdContainer.visibility = View.GONE

        val context = this.context ?: return
        Toast.makeText(context, context.getString(R.string.pop_potto_toast_get_error), Toast.LENGTH_LONG).show()
    }

    /**
     * A draw failure changes no views; it only clears the error and shows a toast.
     */
    private fun onDrawError(pottoViewModel: PottoViewModel, throwable: Throwable?) {
        throwable ?: return
        pottoViewModel.drawPottoError.value = null

        val context = this.context ?: return
        Toast.makeText(context, context.getString(R.string.pop_potto_toast_draw_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Rebuilds the whole day row on each call, so repeated renders do not stack items; all items
     * are disabled when the potto has failed.
     */
    private fun renderPotto(potto: Potto) {
        val context = this.context ?: return
        binding.dailyStatusItemsContainer.removeAllViews()
        potto.items.forEachIndexed { index, item ->
            val view = PottoDailyStatusItemView(context)
            view.setDate(item.date)
            view.isEnabled = !potto.failed
            view.setDailyStatus(getDailyStatus(potto, index))
            binding.dailyStatusItemsContainer.addView(view)
        }

        if (potto.failed) {
            binding.pottoBackground.setImageViewSaturation(0f)
        } else {
            binding.pottoBackground.setImageViewSaturation(1f)
        }

        if (potto.drawable) {
            // Uses a snackbar anchored to snackbarLocation while the fragment is added, otherwise
            // a toast, since the snackbar needs an attached view.
            if (!noticeShown) {
                val resources = context.resources
                val description =
                    resources.getString(pottoViewModel.noticeDescriptionResId)
                if (isAdded) {
                    showSnackbar(context, binding.snackbarLocation, description)
                } else {
                    Toast.makeText(context, description, Toast.LENGTH_LONG).show()
                }
                noticeShown = true
            }
        }
    }

    /**
     * Maps one day item to a status. No number: Drawable if the item is drawable, else
     * Disabled("?"). Number 7: Disabled("7") when the potto failed, otherwise Drawn("7").
     */
    private fun getDailyStatus(potto: Potto, index: Int): PottoDailyStatusItemView.PottoDailyStatus {
        val item = potto.items[index]
        return when (item.number) {
            null -> {
                if (item.drawable) {
                    PottoDailyStatusItemView.PottoDailyStatus.Drawable
                } else {
                    PottoDailyStatusItemView.PottoDailyStatus.Disabled("?")
                }
            }
            else -> {
                if (potto.failed) {
                    PottoDailyStatusItemView.PottoDailyStatus.Disabled(item.number.toString())
                } else {
                    PottoDailyStatusItemView.PottoDailyStatus.Drawn(item.number.toString())
                }
            }
        }
    }

    private fun initClickListeners() {
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.tutorialButton.setOnClickListener { onTutorialClicked(it) }
        TooltipCompat.setTooltipText(binding.tutorialButton, getString(R.string.pop_potto_tooltip_tutorial))
    }

    private fun setUpPlaceHolder() {
        val context = this.context ?: return
        binding.title.text = context.getString(pottoViewModel.titleResId)
        val clazz = pottoViewModel.placeHolderClass
        // Instantiates the view model's placeholder class reflectively, so that class needs an
        // accessible no-argument constructor and must be a PottoPlaceHolder.
        placeHolder = clazz.newInstance() as PottoPlaceHolder
        binding.placeholderCustomContainer.addView(placeHolder.getView(context))
    }

    private fun onBackClicked(view: View) {
        // Pops the activity's fragment back stack rather than finishing the activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Returns early when the activity is gone or finishing, so no dialog is committed to a dying
     * fragment manager.
     */
    private fun showDrawnNumberDialog(pottoViewModel: PottoViewModel, number: Int) {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }

        val newFragment = PottoDrawnNumberDialogFragment.newInstance(number)
        newFragment.setDissmissListener(object: PottoDrawnNumberDialogFragment.PottoDialogDissmissListner {
            override fun onDismissed() {
                // After the dialog closes, if another draw is still possible and the fragment is
                // still added, a new ad is loaded and a snackbar tells the user they can draw
                // again.
                pottoViewModel.potto.value?.run {
                    if (drawable) {
                        if (!isAdded) {
                            return
                        }
                        pottoViewModel.load()

                        val description = activity.resources.getString(pottoViewModel.drawOneMoreDescriptionResId)
                        showSnackbar(activity, binding.snackbarLocation, description)
                    }
                }
            }
        })
        newFragment.show(activity.supportFragmentManager, PottoDrawnNumberDialogFragment.TAG)

        // Re-renders manually because the potto observer may already have removed itself, then
        // marks the draw button as participated.
        popEventTracker.buildSessionAttributeMap(popEventSession)

        pottoViewModel.potto.value?.let {
            renderPotto(it)
        }

        binding.placeholderDrawButton.showRewardImage(DefaultCtaView.ImageType.Participated)
    }

    /**
     * A draw starts only while the current potto is drawable; a null potto does nothing and a
     * non-drawable one shows the already-drew toast.
     */
    private fun onDrawClicked(pottoViewModel: PottoViewModel, context: Context, view: View) {
        pottoViewModel.potto.value?.let {
            if (it.drawable) {
                pottoViewModel.draw()
            } else {
                Toast.makeText(context, context.getString(R.string.pop_potto_toast_already_drew), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onResultClicked(view: View) {
        val potto = pottoViewModel.potto.value ?: return
        val activity = activity ?: return

        if (activity.isFinishing) {
            return
        }
        // Chooses the dialog type: WIN if won; otherwise DRAWING when winningNumbers is null or
        // empty; otherwise LOSE. For example, win false with winningNumbers [3, 8] gives LOSE.
        val resultType =
            if (potto.win) {
                PottoResultDialogFragment.PottoResultType.WIN
            } else if (potto.winningNumbers.isNullOrEmpty()) {
                PottoResultDialogFragment.PottoResultType.DRAWING
            } else {
                PottoResultDialogFragment.PottoResultType.LOSE
            }

        PottoResultDialogFragment
            .newInstance(resultType, potto.winningNumbers ?: ArrayList(), potto.complete)
            .show(activity.supportFragmentManager, PottoResultDialogFragment.TAG)
    }

    /**
     * Navigation needs a live activity, but the tracker call runs either way.
     */
    private fun onTutorialClicked(view: View) {
        activity?.let {
            pottoViewModel.navigateToTutorial(it, popEventSession)
        }
        popEventTracker.buildSessionAttributeMap(popEventSession)
    }

    /**
     * Passed as the snackbar's OK action handler by showSnackbar.
     */
    private fun onSnackbarOkClicked(view: View) {
        // Nothing to do; the action only dismisses the snackbar.
    }

    override fun onImpressed(nativeAd: NativeAd) {
    }

    /**
     * An ad click rebinds the ad and starts a draw with the argument 2000; the result comes back
     * through the drawnNumber or drawPottoError observers.
     */
    override fun onClicked(nativeAd: NativeAd) {
        pottoAdViewHolder.bind(nativeAd)

        pottoViewModel.draw(2000)
    }

    override fun onRewardRequested(nativeAd: NativeAd) {
    }

    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {
    }

    override fun onParticipated(nativeAd: NativeAd) {
    }

    /**
     * Applies the shared material style and an OK action; tapping a Snackbar action dismisses it.
     */
    private fun showSnackbar(context: Context, view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .run {
                materialStyle(context)
                setAction(android.R.string.ok) {
                    onSnackbarOkClicked(it)
                }
                show()
            }
    }

    companion object {
        /**
         * Key read by readSessionArgument; newInstance sets no arguments, so a caller must add
         * this extra to get a session.
         */
        const val EXTRA_POP_EVENT_SESSION = "com.zenvitec.buzzad.benefit.pop.potto.PottoFragment.EXTRA_POP_EVENT_SESSION"

        @JvmStatic
        fun newInstance () : PottoFragment {
            return PottoFragment()
        }
    }
}
