/*
 * Binds a row with a LinearLayout root that holds an amount AppCompatTextView, TextViews for
 * badge, date-time, description, subject and cashHistoryEolMore, and an inner LinearLayout.
 * inflate builds the row and hands it to bind, which resolves the seven children by ID one after
 * another. The binding is made only when every lookup returns a view. All fields are final, so a
 * binding's references are fixed once bind returns. A missing child ends the lookups early with a
 * NullPointerException naming its resource ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowCashHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cashHistoryAmount;

  @NonNull
  public final TextView cashHistoryBadge;

  @NonNull
  public final TextView cashHistoryCreateDatetime;

  @NonNull
  public final TextView cashHistoryDescription;

  /**
   * findChildViewById searches all descendants of rootView, so cashHistoryEolMore is found whether
   * or not it sits inside this container.
   */
  @NonNull
  public final LinearLayout cashHistoryEol;

  @NonNull
  public final TextView cashHistoryEolMore;

  @NonNull
  public final TextView cashHistorySubject;

  private AvtcbLyListRowCashHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cashHistoryAmount, @NonNull TextView cashHistoryBadge,
      @NonNull TextView cashHistoryCreateDatetime, @NonNull TextView cashHistoryDescription,
      @NonNull LinearLayout cashHistoryEol, @NonNull TextView cashHistoryEolMore,
      @NonNull TextView cashHistorySubject) {
    this.rootView = rootView;
    this.cashHistoryAmount = cashHistoryAmount;
    this.cashHistoryBadge = cashHistoryBadge;
    this.cashHistoryCreateDatetime = cashHistoryCreateDatetime;
    this.cashHistoryDescription = cashHistoryDescription;
    this.cashHistoryEol = cashHistoryEol;
    this.cashHistoryEolMore = cashHistoryEolMore;
    this.cashHistorySubject = cashHistorySubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowCashHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it; false
    // leaves attaching to the caller.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_cash_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowCashHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order from amount to subject, and each sets id first so that a
    // break leaves the failing ID behind. If the badge is missing, for example, id equals
    // R.id.cash_history_badge and the later five views are never searched.
    missingId: {
      id = R.id.cash_history_amount;
      AppCompatTextView cashHistoryAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashHistoryAmount == null) {
        break missingId;
      }

      id = R.id.cash_history_badge;
      TextView cashHistoryBadge = ViewBindings.findChildViewById(rootView, id);
      if (cashHistoryBadge == null) {
        break missingId;
      }

      id = R.id.cash_history_create_datetime;
      TextView cashHistoryCreateDatetime = ViewBindings.findChildViewById(rootView, id);
      if (cashHistoryCreateDatetime == null) {
        break missingId;
      }

      id = R.id.cash_history_description;
      TextView cashHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (cashHistoryDescription == null) {
        break missingId;
      }

      id = R.id.cash_history_eol;
      LinearLayout cashHistoryEol = ViewBindings.findChildViewById(rootView, id);
      if (cashHistoryEol == null) {
        break missingId;
      }

      id = R.id.cash_history_eol_more;
      TextView cashHistoryEolMore = ViewBindings.findChildViewById(rootView, id);
      if (cashHistoryEolMore == null) {
        break missingId;
      }

      id = R.id.cash_history_subject;
      TextView cashHistorySubject = ViewBindings.findChildViewById(rootView, id);
      if (cashHistorySubject == null) {
        break missingId;
      }

      return new AvtcbLyListRowCashHistoryBinding((LinearLayout) rootView, cashHistoryAmount,
          cashHistoryBadge, cashHistoryCreateDatetime, cashHistoryDescription, cashHistoryEol,
          cashHistoryEolMore, cashHistorySubject);
    }
    // getResourceName yields the package-qualified name of the missing ID, and concat appends it
    // to the fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
