/*
 * Holds typed references to the views of the avtcb_ly_dialog_user_provide_consent layout. These
 * are allow and deny buttons in an action container with a divider, and a scrolling web view for
 * terms. bind resolves each id under the given root and throws, naming the first one not found.
 * The inflate overloads create the tree and route it through bind.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView;

public final class AvtcbLyDialogUserProvideConsentBinding implements ViewBinding {
  public final AppCompatButton actionAllow;

  public final LinearLayoutCompat actionContainer;

  public final View actionContainerDivider;

  public final AppCompatButton actionDeny;

  private final RelativeLayout rootView;

  public final ScrollWebView termsView;

  private AvtcbLyDialogUserProvideConsentBinding(RelativeLayout rootView,
      AppCompatButton actionAllow, LinearLayoutCompat actionContainer, View actionContainerDivider,
      AppCompatButton actionDeny, ScrollWebView termsView) {
    this.rootView = rootView;
    this.actionAllow = actionAllow;
    this.actionContainer = actionContainer;
    this.actionContainerDivider = actionContainerDivider;
    this.actionDeny = actionDeny;
    this.termsView = termsView;
  }

  /**
   * id tracks the view being sought, so a break reports the first missing one, in the order allow,
   * container, divider, deny, terms. The divider is kept as a plain View with no cast, so any view
   * type under that id is accepted.
   */
  @NonNull
  public static AvtcbLyDialogUserProvideConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_allow;
      AppCompatButton actionAllow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionAllow == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayoutCompat actionContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_container_divider;
      View actionContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionContainerDivider == null) {
        break missingId;
      }

      id = R.id.action_deny;
      AppCompatButton actionDeny = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionDeny == null) {
        break missingId;
      }

      id = R.id.terms_view;
      ScrollWebView termsView = (ScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }

      // All five were found. The root is cast to RelativeLayout, matching the getRoot return type,
      // and throws ClassCastException for any other root type.
      return new AvtcbLyDialogUserProvideConsentBinding((RelativeLayout) rootView, actionAllow,
          actionContainer, actionContainerDivider, actionDeny, termsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvtcbLyDialogUserProvideConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Inflation itself never attaches, so the view
   * handed to bind is the layout's own root and not parent.
   */
  @NonNull
  public static AvtcbLyDialogUserProvideConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_dialog_user_provide_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
