/*
 * Shows the outcome of a Potto lottery entry as a title, a description and a row of ball views
 * whose look depends on whether the draw was won, lost or is still pending. newInstance packs the
 * result type, numbers and completion flag into arguments, and onCreate unpacks them.
 * onViewCreated then passes them to bindResult, which picks the texts and a status builder that
 * applyBallStatuses applies to each ball by position. The OK button removes the fragment through
 * the activity's fragment manager.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.databinding.BzFragmentPottoResultDialogBinding
import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView
import com.zenvitec.buzzresource.setImageViewSaturation

internal class PottoResultDialogFragment : DialogFragment() {
    private var _binding: BzFragmentPottoResultDialogBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private var resultNumbers: IntArray? = null
    private var resultType: PottoResultType? = null
    /**
     * Only the LOSE branch reads this flag, where it chooses between the lost texts and the
     * uncollected texts.
     */
    private var complete: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            resultNumbers = it.getIntArray(PARAM_RESULT_NUMBERS)
            // The non-null cast requires the arguments to carry a type, which newInstance always
            // stores.
            resultType = it.getSerializable(PARAM_RESULT_TYPE) as PottoResultType
            complete = it.getBoolean(PARAM_RESULT_COMPLETE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        _binding = BzFragmentPottoResultDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a type or numbers the view stays unbound, and the OK button gets no click
        // listener.
        val resultType = this.resultType ?: return
        val resultNumbers = resultNumbers?.toList() ?: return

        bindResult(resultType, resultNumbers)
        binding.okButton.setOnClickListener {
            dismissFragment()
        }
    }

    /**
     * This assumes the index-th child of resultNumbersView is a PottoBallView. An index past the
     * child count gives null, and the cast then throws.
     */
    private fun getResultBall(index: Int): PottoBallView = binding.resultNumbersView.getChildAt(index) as PottoBallView

    private fun bindResult(resultType: PottoResultType, numbers: List<Int?>) {
        when (resultType) {
            PottoResultType.WIN -> {
                binding.titleView.text = context?.getString(R.string.pop_potto_dialog_result_title_win)
                binding.descriptionView.text =
                    context?.getString(R.string.pop_potto_dialog_result_description_win)
                // Each winning number is shown on its ball as an Active status carrying the
                // number's text.
                applyBallStatuses(numbers) { PottoBallView.PottoBallStatus.Active(it.toString()) }
            }
            PottoResultType.LOSE -> {
                if (complete == true) {
                    binding.titleView.text =
                        context?.getString(R.string.pop_potto_dialog_result_title_lose)
                    binding.descriptionView.text =
                        context?.getString(R.string.pop_potto_dialog_result_description_lose)
                } else {
                    binding.titleView.text =
                        context?.getString(R.string.pop_potto_dialogue_result_title_uncollected)
                    binding.descriptionView.text =
                        context?.getString(R.string.pop_potto_dialogue_result_description_uncollected)
                }
                // Zero saturation renders the background image in grayscale for a loss, whether
                // the entry was complete or not.
                binding.pottoBackground.setImageViewSaturation(0f)
                applyBallStatuses(numbers) { PottoBallView.PottoBallStatus.Disabled(it.toString()) }
            }
            PottoResultType.DRAWING -> {
                binding.titleView.text =
                    context?.getString(R.string.pop_potto_dialogue_result_title_pending)
                binding.descriptionView.text =
                    context?.getString(R.string.pop_potto_dialogue_result_description_pending)
                // The passed numbers are ignored while drawing. Six nulls put the first six balls
                // into Pending, so resultNumbersView needs at least six ball children.
                val pendingNumbers = mutableListOf<Int?>()
                repeat(6) { pendingNumbers.add(null) }
                applyBallStatuses(pendingNumbers) { PottoBallView.PottoBallStatus.Pending }
            }
        }
    }

    private fun dismissFragment() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(this)
            ?.commit()
    }

    private fun applyBallStatuses(numbers: List<Int?>, status: (Int?) -> PottoBallView.PottoBallStatus) {
        // Ball i gets status(numbers[i]). For example, WIN with numbers [3, 17] sets the first two
        // balls to Active("3") and Active("17") and leaves any later balls untouched.
        numbers.withIndex().forEach { (index, number) ->
            getResultBall(index).setStatus(status(number))
        }
    }

    internal enum class PottoResultType {
        DRAWING, WIN, LOSE
    }

    internal companion object {
        @JvmStatic
        fun newInstance(
            resultType: PottoResultType,
            resultNumbers: List<Int>,
            isComplete: Boolean
        ): PottoResultDialogFragment {
            val fragment = PottoResultDialogFragment()
            val args = Bundle()
            // The numbers are stored as an IntArray so onCreate can read them back with
            // getIntArray. The enum type is stored with putSerializable.
            args.putIntArray(PARAM_RESULT_NUMBERS, resultNumbers.toIntArray())
            args.putSerializable(PARAM_RESULT_TYPE, resultType)
            args.putBoolean(PARAM_RESULT_COMPLETE, isComplete)
            fragment.arguments = args
            return fragment
        }

        val TAG = "PottoResultDialog"
        private const val PARAM_RESULT_NUMBERS = "RESULT_NUMBERS"
        private const val PARAM_RESULT_TYPE = "RESULT_TYPE"
        private const val PARAM_RESULT_COMPLETE = "RESULT_COMPLETE"
    }
}
