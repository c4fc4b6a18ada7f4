/*
 * Binds one daily status item, a FrameLayout root holding a custom PottoBallView and a date
 * TextView. inflate() creates the item from its layout resource, adds it to the parent only when
 * asked, and passes the root to bind(). bind() requires both children and reports the first one
 * missing by resource name.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView;

public final class BenefitPopViewPottoDailyStatusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PottoBallView pottoBall;

  @NonNull
  public final TextView todayDate;

  private BenefitPopViewPottoDailyStatusItemBinding(@NonNull FrameLayout rootView,
      @NonNull PottoBallView pottoBall, @NonNull TextView todayDate) {
    this.rootView = rootView;
    this.pottoBall = pottoBall;
    this.todayDate = todayDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitPopViewPottoDailyStatusItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopViewPottoDailyStatusItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so the root passed to bind() is the item itself,
    // not the parent.
    View root = inflater.inflate(R.layout.benefit_pop_view_potto_daily_status_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopViewPottoDailyStatusItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // pottoBall is checked before todayDate, so it is the one named if both are missing.
      id = R.id.pottoBall;
      PottoBallView pottoBall = rootView.findViewById(id);
      if (pottoBall == null) {
        break missingId;
      }

      id = R.id.todayDate;
      TextView todayDate = rootView.findViewById(id);
      if (todayDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when both children exist.
      return new BenefitPopViewPottoDailyStatusItemBinding((FrameLayout) rootView, pottoBall,
          todayDate);
    }
    // id still holds the ID of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
