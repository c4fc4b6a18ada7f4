/*
 * Wraps a RecyclerView together with loading, error and empty views, and shows exactly one of the
 * four according to status. Once an adapter is set through setListAdapter, a data observer
 * recomputes status from the adapter's item count after full changes, insertions and removals:
 * CONTENT when there is at least one item, EMPTY otherwise. LOADING and ERROR are only reached by
 * assigning status directly, and the next count-based check replaces them. The remaining methods
 * forward to the inner list, and actionRetry wires the error view's retry button.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentComplexListViewBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class ComplexListView(

    context: Context,
    attrs: AttributeSet? = null,

    ) : BaseFrameLayout<AvtcbLyComponentComplexListViewBinding>(context, attrs) {

    /**
     * One shared instance, so setListAdapter must unregister it from the old adapter before
     * registering it on the new one. Item changes and moves do not trigger a recheck because they
     * leave the item count unchanged.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            checkComplexStatus()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkComplexStatus()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkComplexStatus()
        }
    }
    var status: ComplexStatus = ComplexStatus.LOADING
        set(value) {
            if (field != value) {
                field = value
                binding?.avtCpCrwvlInnerList?.toVisible(false)
                binding?.avtCpCrwvlInnerLoading?.toVisible(false)
                binding?.avtCpCrwvlInnerError?.toVisible(false)
                binding?.avtCpCrwvlInnerEmpty?.toVisible(false)
                when (field) {
                    ComplexStatus.ERROR -> {
                        binding?.avtCpCrwvlInnerError?.toVisible(true)
                    }

                    ComplexStatus.LOADING -> {
                        binding?.avtCpCrwvlInnerLoading?.toVisible(true)
                    }

                    ComplexStatus.EMPTY -> {
                        binding?.avtCpCrwvlInnerEmpty?.toVisible(true)
                    }

                    ComplexStatus.CONTENT -> {
                        binding?.avtCpCrwvlInnerList?.toVisible(true)
                    }
                }
            }
        }

    init {
        // Visibility is set directly here because the field already starts as LOADING, so status =
        // status below hits the equal-value check and changes nothing.
        binding?.avtCpCrwvlInnerLoading?.toVisible(true)
        binding?.avtCpCrwvlInnerError?.toVisible(false)
        binding?.avtCpCrwvlInnerEmpty?.toVisible(false)
        binding?.avtCpCrwvlInnerList?.toVisible(false)
        status = status
    }

    /**
     * Runs the action later from the list's message queue. Nothing happens if the binding or list
     * is null.
     */
    fun requestListPost(action: () -> Unit) {
        binding?.avtCpCrwvlInnerList?.post { action.invoke() }
    }

    fun requestListPostDelayed(action: () -> Unit, delay: Long) {
        binding?.avtCpCrwvlInnerList?.postDelayed({ action.invoke() }, delay)
    }

    /**
     * Calling this again replaces the previous listener. Each tap runs the action at once and
     * disables the button for debounceTime ms, so with the default 1000 a second tap 300 ms later
     * is ignored.
     */
    fun actionRetry(debounceTime: Long = 1000, action: () -> Unit) {
        binding?.avtCpCrwvlButtonRetry?.setOnClickListener {
            binding?.avtCpCrwvlButtonRetry?.isEnabled = false
            binding?.avtCpCrwvlButtonRetry?.postDelayed({
                binding?.avtCpCrwvlButtonRetry?.isEnabled = true
            }, debounceTime)
            action.invoke()
        }
    }

    fun getListLayoutManager() = binding?.avtCpCrwvlInnerList?.layoutManager

    fun setListLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        binding?.avtCpCrwvlInnerList?.layoutManager = layoutManager
    }

    fun setListHasFixedSize(hasFixedSize: Boolean) {
        binding?.avtCpCrwvlInnerList?.setHasFixedSize(hasFixedSize)
    }

    /**
     * Unregistering first stops the old adapter from driving status. With a null adapter no
     * observer is registered, and checkComplexStatus sets EMPTY. Any exception is only logged,
     * which can leave status unchanged.
     */
    fun setListAdapter(adapter: RecyclerView.Adapter<*>?) {
        try {
            binding?.avtCpCrwvlInnerList?.adapter?.unregisterAdapterDataObserver(observer)
            binding?.avtCpCrwvlInnerList?.adapter = adapter
            binding?.avtCpCrwvlInnerList?.adapter?.registerAdapterDataObserver(observer)
            checkComplexStatus()
        } catch (e: Exception) {
            LogTracer.e { "ComplexListView -> setListAdapter -> Exception -> ${e.message}" }
        }
    }

    /**
     * Adds rather than replaces, so repeated calls stack listeners on the list.
     */
    fun setListAddOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        binding?.avtCpCrwvlInnerList?.addOnScrollListener(onScrollListener)
    }

    /**
     * Decorations also accumulate on each call.
     */
    fun setListAddItemDecoration(decor: RecyclerView.ItemDecoration) {
        binding?.avtCpCrwvlInnerList?.addItemDecoration(decor)
    }

    fun setListScrollToPosition(position: Int) {
        binding?.avtCpCrwvlInnerList?.scrollToPosition(position)
    }

    fun setListSmoothScrollToPosition(position: Int) {
        binding?.avtCpCrwvlInnerList?.smoothScrollToPosition(position)
    }

    /**
     * Overrides LOADING or ERROR whenever it runs. For example, with 3 items status becomes
     * CONTENT. After all 3 are removed, onItemRangeRemoved calls this, the count is 0, and status
     * becomes EMPTY.
     */
    fun checkComplexStatus() {
        (binding?.avtCpCrwvlInnerList?.adapter)?.let {
            val complexStatus = when {
                it.itemCount > 0 -> ComplexStatus.CONTENT
                else -> ComplexStatus.EMPTY
            }
            status = complexStatus
        } ?: run {
            status = ComplexStatus.EMPTY // 리스트의 어댑터가 설정되지 않아서 Empty 설정함
        }
    }

    enum class ComplexStatus { CONTENT, LOADING, ERROR, EMPTY }
}
