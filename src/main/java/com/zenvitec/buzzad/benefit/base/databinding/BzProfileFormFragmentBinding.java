/*
 * Binds the profile form layout: a LinearLayout root holding a birth-year spinner, a gender radio
 * group with man and woman buttons, a guide text for each, and skip and submit buttons. inflate
 * builds the tree and passes it to bind. bind looks up the eight children in a fixed order and
 * throws NullPointerException naming the first one that is absent. The binding is built only when
 * all eight are found.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

public final class BzProfileFormFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatSpinner birthYear;

  public final TextView birthYearGuide;

  /**
   * radioMan and radioWoman are looked up from the root by their own ids, not through this group,
   * so bind does not check that they sit inside it.
   */
  public final RadioGroup gender;

  public final TextView genderGuide;

  public final RadioButton radioMan;

  public final RadioButton radioWoman;

  /**
   * Both buttons are declared as ZenvitecButton. A view of another class under these ids makes
   * bind fail with ClassCastException rather than the missing-id error.
   */
  public final ZenvitecButton skipButton;

  public final ZenvitecButton submitButton;

  private BzProfileFormFragmentBinding(LinearLayout rootView, AppCompatSpinner birthYear,
      TextView birthYearGuide, RadioGroup gender, TextView genderGuide, RadioButton radioMan,
      RadioButton radioWoman, ZenvitecButton skipButton, ZenvitecButton submitButton) {
    this.rootView = rootView;
    this.birthYear = birthYear;
    this.birthYearGuide = birthYearGuide;
    this.gender = gender;
    this.genderGuide = genderGuide;
    this.radioMan = radioMan;
    this.radioWoman = radioWoman;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BzProfileFormFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzProfileFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root itself when asked. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bz_profile_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzProfileFormFragmentBinding bind(View rootView) {
    int id;
    // Example: if birthYear and birthYearGuide are found but gender is not, id holds R.id.gender
    // when the block is left, and the message ends with that id's resource name.
    missingId: {
      id = R.id.birthYear;
      AppCompatSpinner birthYear = rootView.findViewById(id);
      if (birthYear == null) {
        break missingId;
      }

      id = R.id.birthYearGuide;
      TextView birthYearGuide = rootView.findViewById(id);
      if (birthYearGuide == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderGuide;
      TextView genderGuide = rootView.findViewById(id);
      if (genderGuide == null) {
        break missingId;
      }

      id = R.id.radioMan;
      RadioButton radioMan = rootView.findViewById(id);
      if (radioMan == null) {
        break missingId;
      }

      id = R.id.radioWoman;
      RadioButton radioWoman = rootView.findViewById(id);
      if (radioWoman == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ZenvitecButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ZenvitecButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BzProfileFormFragmentBinding((LinearLayout) rootView, birthYear, birthYearGuide,
          gender, genderGuide, radioMan, radioWoman, skipButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
