/*
 * Shows an error screen whose image, texts and retry button change from one retry to the next. The
 * holder is its own LifecycleOwner. Lifecycle events it receives in onStateChanged drive its
 * registry, and that registry is the owner under which getErrorView observes the view model's
 * errorTextSet. updateErrorView passes the error type, retry count and last-tab flag to the view
 * model. Each observed text set is compared with lastTextSet, bound to the views, and reported
 * through onTabSelected if the retry button is showing. A click on the button passes the view
 * model's current errorAction to onActionClicked.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedErrorRetryBinding

class RetryFeedErrorViewHolder(
    private val hasNextTab: () -> Boolean,
    private val onTabSelected: (errorAction: ErrorAction) -> Unit,
    private val onActionClicked: (errorAction: ErrorAction) -> Unit,
) : FeedErrorViewHolder(), LifecycleOwner, LifecycleEventObserver, LifecycleObserver {
    /**
     * Assigned in getErrorView. onTextSetChanged and setRetryButtonColorBackground use it, so they
     * must only run after that call.
     */
    lateinit var binding: BzViewFeedErrorRetryBinding
    private val viewModel = RetryFeedErrorViewModel()
    private val lifecycleRegistry = LifecycleRegistry(this)

    lateinit var context: Context
    /**
     * Starts as the shared empty set, so the first getErrorView hides all four views and skips
     * every string lookup.
     */
    private var lastTextSet: ErrorTextSet = ErrorTextSetMapper.getEmptyErrorTextSet()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private fun getErrorString(resourceId: Int): String {
        return context.getString(resourceId)
    }

    private fun observeErrorTextSet() {
        viewModel.errorTextSet.observe(this) { errorTextSet ->
            onTextSetChanged(errorTextSet)
        }
    }

    private fun bindTextSet(errorTextSet: ErrorTextSet) {
        // Each of the four views is handled the same way. An EMPTY id hides the view (GONE); any
        // other id sets its content and makes it visible.
        if (errorTextSet.imageRes == ErrorTextSet.EMPTY) {
            binding.feedErrorImageView.visibility = View.GONE
        } else {
            binding.feedErrorImageView.setImageResource(errorTextSet.imageRes)
            binding.feedErrorImageView.visibility = View.VISIBLE
        }

        if (errorTextSet.titleTextRes == ErrorTextSet.EMPTY) {
            binding.feedErrorTitleView.visibility = View.GONE
        } else {
            binding.feedErrorTitleView.text = getErrorString(errorTextSet.titleTextRes)
            binding.feedErrorTitleView.visibility = View.VISIBLE
        }

        if (errorTextSet.descriptionTextRes == ErrorTextSet.EMPTY) {
            binding.feedErrorDescriptionView.visibility = View.GONE
        } else {
            binding.feedErrorDescriptionView.text = getErrorString(errorTextSet.descriptionTextRes)
            binding.feedErrorDescriptionView.visibility = View.VISIBLE
        }

        if (errorTextSet.buttonTextRes == ErrorTextSet.EMPTY) {
            binding.feedErrorRetryButton.visibility = View.GONE
        } else {
            binding.feedErrorRetryButton.text = getErrorString(errorTextSet.buttonTextRes)
            binding.feedErrorRetryButton.visibility = View.VISIBLE
        }
    }

    private fun onRetryClick() {
        onActionClicked(viewModel.errorAction)
    }

    private fun onTextSetChanged(newTextSet: ErrorTextSet) {
        // Data-class equality compares all five fields. A retry that maps to the same set again,
        // such as one past the end of a list, therefore changes nothing and does not call
        // onTabSelected.
        if (lastTextSet == newTextSet) return
        lastTextSet = newTextSet

        // An empty set is stored but not bound, so the views keep their previous content.
        if (!lastTextSet.isEmptySet()) {
            bindTextSet(lastTextSet)
        }
        // The check runs after binding, so it sees the new button state. For a set with an EMPTY
        // button, such as the age-policy one, the callback is skipped.
        if (binding.feedErrorRetryButton.visibility == View.VISIBLE) {
            onTabSelected(viewModel.errorAction)
        }
    }

    override fun getErrorView(activity: Activity): View {
        // Inflation must come first because bindTextSet writes to the binding's views. On the
        // first call lastTextSet is empty, so bindTextSet reads no strings before context is
        // assigned below.
        binding = BzViewFeedErrorRetryBinding.inflate(activity.layoutInflater)

        bindTextSet(lastTextSet)
        context = activity
        binding.feedErrorRetryButton.setOnClickListener {
            onRetryClick()
        }
        // A new observer is registered on every call of getErrorView.
        observeErrorTextSet()
        return binding.root
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Forwarding the outer owner's events is what moves this holder's lifecycle, and with it
        // the observer registered in getErrorView.
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    fun onTabSelected() {
        viewModel.onTabSelected()
    }

    /**
     * SRC blend mode draws the given colour in place of the background's own colour. The call
     * needs binding and context, so it must come after getErrorView.
     */
    fun setRetryButtonColorBackground(colorRes: Int) {
        binding.feedErrorRetryButton.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, colorRes),
                BlendModeCompat.SRC,
            )
    }

    override fun updateErrorView(adErrorType: AdError.AdErrorType?, retryCount: Int) {
        // hasNextTab is asked on every update, so the last-tab flag reflects the tabs at the
        // moment of the call.
        viewModel.updateErrorActionAndErrorTextSet(adErrorType, retryCount, !hasNextTab())
    }
}
