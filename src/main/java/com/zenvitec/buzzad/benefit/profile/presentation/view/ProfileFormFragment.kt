/*
 * Bottom-sheet form that collects birth year and gender and leaves the state, validation and
 * actions to ProfileFormViewModel. onCreate reads the unit id stored by setUnitId and gets a view
 * model scoped to the activity. It also observes the validity and close LiveData, which recolour
 * the guide texts or dismiss the sheet. onViewCreated binds the spinner, the radio group and both
 * buttons to view model fields and calls. On dismissal the view model is notified, and a
 * ProfileFormDummyActivity host is finished.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BzProfileFormFragmentBinding
import com.zenvitec.buzzad.benefit.profile.presentation.viewmodel.ProfileFormViewModel
import com.zenvitec.buzzad.benefit.profile.presentation.viewmodel.ProfileFormViewModelFactory
import com.zenvitec.lib.BuzzLog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProfileFormFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: ProfileFormViewModel

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window.
     */
    private var _binding: BzProfileFormFragmentBinding? = null

    private val binding get() = _binding!!

    override fun getTheme(): Int {
        // Used by onCreateDialog, so the dialog gets the round-corner bottom-sheet style.
        return R.style.Theme_Zenvitec_RoundCornerBottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuzzLog.d("ProfileFormFragment", "onCreate")
        // With no unit id in the arguments (setUnitId was not called), the sheet dismisses itself
        // and skips all view model setup.
        val unitId = arguments?.getString(KEY_UNIT_ID) ?: run {
            dismiss()
            return
        }
        viewModel = activity?.let {
            // Scoped to the activity, so the same view model instance survives recreation of this
            // fragment. The factory receives both the activity and the unit id.
            ViewModelProvider(it, ProfileFormViewModelFactory(it, unitId)).get(ProfileFormViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        viewModel.init()

        viewModel.isBirthYearInvalid.observe(this, Observer { isBirthYearInvalid ->
            if (isBirthYearInvalid) {
                showBirthYearError()
            } else {
                hideBirthYearError()
            }
        })
        viewModel.isGenderInvalid.observe(this, Observer { isGenderInvalid ->
            if (isGenderInvalid) {
                showGenderError()
            } else {
                hideGenderError()
            }
        })
        // Only a true value dismisses; a false value is ignored.
        viewModel.close.observe(this, Observer { close ->
            if (close) {
                dismiss()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BzProfileFormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.also {
            // Position 0 holds the select-birth-year prompt, followed by the view model's years.
            // For example, two years give three rows, with the first year at position 1.
            val adapter = ArrayAdapter(it, R.layout.bz_profile_form_birth_year_spinner_item, arrayOf(getString(R.string.bz_profile_select_birth_year)) + viewModel.birthYears)
            adapter.setDropDownViewResource(R.layout.bz_profile_form_birth_year_spinner_dropdown_item)
            binding.birthYear.adapter = adapter
        }
        binding.birthYear.apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Stores the shown text of the selected row, which is the prompt text when
                    // position 0 is chosen. A null view gives the string "null", because toString
                    // is called on a null receiver.
                    viewModel.birthYear = (view as? TextView)?.text.toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
        // Any other checked id, such as -1 after the group is cleared, leaves the gender
        // unchanged.
        binding.gender.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioMan) {
                viewModel.gender = ProfileFormViewModel.Gender.MALE
            } else if (checkedId == R.id.radioWoman) {
                viewModel.gender = ProfileFormViewModel.Gender.FEMALE
            }
        }
        binding.skipButton.setOnClickListener {
            viewModel.skip()
        }
        binding.submitButton.setOnClickListener {
            viewModel.submit()
        }
    }

    fun setUnitId(unitId: String) {
        // Replaces any existing arguments. It must be called before the fragment is created,
        // because onCreate reads the unit id from them.
        arguments = Bundle().apply {
            putString(KEY_UNIT_ID, unitId)
        }
    }

    fun showBirthYearError() {
        context?.let {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_error))
        }
    }

    fun hideBirthYearError() {
        context?.let {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_normal))
        }
    }

    fun showGenderError() {
        context?.let {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_error))
        }
    }

    fun hideGenderError() {
        context?.let {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_normal))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is destroyed, while the fragment itself may live
        // on.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismiss()
        // Finishes the dummy host so that no empty activity stays behind the dismissed sheet.
        if (activity is ProfileFormDummyActivity) {
            (activity as ProfileFormDummyActivity).finish()
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    companion object {
        private const val KEY_UNIT_ID = "KEY_UNIT_ID"
    }
}
