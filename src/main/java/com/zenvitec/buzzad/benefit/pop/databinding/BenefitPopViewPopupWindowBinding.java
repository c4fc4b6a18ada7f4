/*
 * Binds the popup window layout, a LinearLayout root with two item rows and a SwitchCompat inside
 * them. inflate() creates the layout and optionally attaches it to a parent before calling bind().
 * bind() resolves the three children by ID in order. It throws a NullPointerException naming the
 * first missing ID, so a layout change that drops or renames one of these IDs fails on first bind.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BenefitPopViewPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemInquiry;

  @NonNull
  public final LinearLayout itemKeepIcon;

  @NonNull
  public final SwitchCompat switchKeepPopIcon;

  private BenefitPopViewPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInquiry, @NonNull LinearLayout itemKeepIcon,
      @NonNull SwitchCompat switchKeepPopIcon) {
    this.rootView = rootView;
    this.itemInquiry = itemInquiry;
    this.itemKeepIcon = itemKeepIcon;
    this.switchKeepPopIcon = switchKeepPopIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitPopViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root, not the parent, as the view given
    // to bind().
    View root = inflater.inflate(R.layout.benefit_pop_view_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopViewPopupWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so itemInquiry is checked and reported first.
      id = R.id.itemInquiry;
      LinearLayout itemInquiry = rootView.findViewById(id);
      if (itemInquiry == null) {
        break missingId;
      }

      id = R.id.itemKeepIcon;
      LinearLayout itemKeepIcon = rootView.findViewById(id);
      if (itemKeepIcon == null) {
        break missingId;
      }

      id = R.id.switchKeepPopIcon;
      // findViewById casts to SwitchCompat when it returns, so a view with this ID that is not a
      // SwitchCompat, such as a platform Switch, fails with ClassCastException.
      SwitchCompat switchKeepPopIcon = rootView.findViewById(id);
      if (switchKeepPopIcon == null) {
        break missingId;
      }

      // The root cast happens last, after all three children are found.
      return new BenefitPopViewPopupWindowBinding((LinearLayout) rootView, itemInquiry, itemKeepIcon,
          switchKeepPopIcon);
    }
    // getResourceName resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
