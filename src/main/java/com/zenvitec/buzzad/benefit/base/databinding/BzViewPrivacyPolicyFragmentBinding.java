/*
 * Wraps the privacy-policy screen's inflated view tree so callers get typed references to its
 * title, link, required-notice and check views and its grant and exit controls. The inflate
 * methods build the tree from the layout resource and optionally attach it to a parent. Both then
 * hand the root to bind, which looks up every child by id and either returns a fully populated
 * binding or throws. The binding holds only final references, so it reflects the tree as it was
 * when bound.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzViewPrivacyPolicyFragmentBinding implements ViewBinding {
  /**
   * Same object as privacyPolicyUi, because bind casts the one root view for both; getRoot returns
   * it.
   */
  private final ConstraintLayout rootView;

  public final ImageView privacyPolicyCheckImageView;

  public final ImageView privacyPolicyExitButton;

  public final Button privacyPolicyGrantButton;

  public final TextView privacyPolicyLinkTextView;

  public final TextView privacyPolicyRequiredTextView;

  public final TextView privacyPolicyTitleTextView;

  public final ConstraintLayout privacyPolicyUi;

  private BzViewPrivacyPolicyFragmentBinding(ConstraintLayout rootView,
      ImageView privacyPolicyCheckImageView, ImageView privacyPolicyExitButton,
      Button privacyPolicyGrantButton, TextView privacyPolicyLinkTextView,
      TextView privacyPolicyRequiredTextView,
      TextView privacyPolicyTitleTextView,
      ConstraintLayout privacyPolicyUi) {
    this.rootView = rootView;
    this.privacyPolicyCheckImageView = privacyPolicyCheckImageView;
    this.privacyPolicyExitButton = privacyPolicyExitButton;
    this.privacyPolicyGrantButton = privacyPolicyGrantButton;
    this.privacyPolicyLinkTextView = privacyPolicyLinkTextView;
    this.privacyPolicyRequiredTextView = privacyPolicyRequiredTextView;
    this.privacyPolicyTitleTextView = privacyPolicyTitleTextView;
    this.privacyPolicyUi = privacyPolicyUi;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BzViewPrivacyPolicyFragmentBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false means the root is inflated without layout parameters from
    // any container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static BzViewPrivacyPolicyFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below so the root can be bound
    // either way. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bz_view_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first id that is not found stops the search, so only
   * that one view is named in the error.
   */
  public static BzViewPrivacyPolicyFragmentBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // A break leaves this block with id still set to the view that failed, skipping the return and
    // reaching the throw below.
    missingId: {
      id = R.id.privacyPolicyCheckImageView;
      ImageView privacyPolicyCheckImageView = rootView.findViewById(id);
      if (privacyPolicyCheckImageView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyExitButton;
      ImageView privacyPolicyExitButton = rootView.findViewById(id);
      if (privacyPolicyExitButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyGrantButton;
      Button privacyPolicyGrantButton = rootView.findViewById(id);
      if (privacyPolicyGrantButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLinkTextView;
      TextView privacyPolicyLinkTextView = rootView.findViewById(id);
      if (privacyPolicyLinkTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRequiredTextView;
      TextView privacyPolicyRequiredTextView = rootView.findViewById(id);
      if (privacyPolicyRequiredTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitleTextView;
      TextView privacyPolicyTitleTextView = rootView.findViewById(id);
      if (privacyPolicyTitleTextView == null) {
        break missingId;
      }

      // The root itself stands for privacyPolicyUi; if the layout's root is not a
      // ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout privacyPolicyUi = (ConstraintLayout) rootView;

      return new BzViewPrivacyPolicyFragmentBinding((ConstraintLayout) rootView,
          privacyPolicyCheckImageView, privacyPolicyExitButton, privacyPolicyGrantButton,
          privacyPolicyLinkTextView, privacyPolicyRequiredTextView, privacyPolicyTitleTextView,
          privacyPolicyUi);
    }
    // getResourceName yields the full package:type/entry form of the id, which makes the message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
