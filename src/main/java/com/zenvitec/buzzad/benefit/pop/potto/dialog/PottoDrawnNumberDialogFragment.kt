/*
 * Shows one drawn lottery number in a borderless, transparent dialog and can tell a listener when
 * it is dismissed. The number goes from newInstance into the fragment arguments, then into
 * drawnNumber in onCreate, and onViewCreated writes it into the binding. The OK button removes the
 * fragment through the activity's fragment manager.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.pop.databinding.BzFragmentPottoDialogBinding

internal class PottoDrawnNumberDialogFragment : DialogFragment() {
    private var _binding: BzFragmentPottoDialogBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private var drawnNumber: Int? = null
    private var dismissListener: PottoDialogDissmissListner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 when the key is absent, so a bundle without the number yields 0.
            // drawnNumber stays null only when no arguments were set.
            drawnNumber = it.getInt(PARAM_DRAWN_NUMBER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Both window calls run before the view is returned, because a window feature can only be
        // requested before the window's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        _binding = BzFragmentPottoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This runs after the base class handles the dismissal and does nothing if no listener was
        // set.
        dismissListener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lotteryNumber.text = drawnNumber?.toString() ?: ""
        binding.okButton.setOnClickListener {
            dismissFragment()
        }
    }

    private fun dismissFragment() {
        // This does nothing when the fragment is detached, because activity is then null.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(this)
            ?.commit()
    }

    fun setDissmissListener(listner: PottoDialogDissmissListner) {
        dismissListener = listner
    }

    internal companion object {
        @JvmStatic
        fun newInstance(number: Int): PottoDrawnNumberDialogFragment {
            val fragment = PottoDrawnNumberDialogFragment()
            val args = Bundle()
            args.putInt(PARAM_DRAWN_NUMBER, number)
            fragment.arguments = args
            return fragment
        }

        val TAG = PottoDrawnNumberDialogFragment::class.java.simpleName
        private const val PARAM_DRAWN_NUMBER = "DRAWN_NUMBER"
    }

    interface PottoDialogDissmissListner {
        fun onDismissed()
    }
}
