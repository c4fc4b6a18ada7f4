/*
 * Holds typed references to the views of the avtcb_ly_dummy_cashbutton layout, a FrameLayout
 * holding background, coin, hole and text views and a cover. bind finds each child by id and
 * throws, naming the first missing one. The container field is not looked up, since it is the root
 * view itself. inflate creates the tree and passes it through bind.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyDummyCashbuttonBinding implements ViewBinding {
  public final ImageView dummyButtonBackground;

  public final ImageView dummyButtonCoin;

  /**
   * Refers to the same object as rootView, so it needs no lookup in bind.
   */
  public final FrameLayout dummyButtonContainer;

  public final FrameLayout dummyButtonCover;

  public final ImageView dummyButtonHole;

  public final TextView dummyButtonText;

  private final FrameLayout rootView;

  private AvtcbLyDummyCashbuttonBinding(FrameLayout rootView, ImageView dummyButtonBackground,
      ImageView dummyButtonCoin, FrameLayout dummyButtonContainer, FrameLayout dummyButtonCover,
      ImageView dummyButtonHole, TextView dummyButtonText) {
    this.rootView = rootView;
    this.dummyButtonBackground = dummyButtonBackground;
    this.dummyButtonCoin = dummyButtonCoin;
    this.dummyButtonContainer = dummyButtonContainer;
    this.dummyButtonCover = dummyButtonCover;
    this.dummyButtonHole = dummyButtonHole;
    this.dummyButtonText = dummyButtonText;
  }

  /**
   * Looks up background, coin, cover, hole and text in that order. On a null lookup the break
   * leaves id at the missing view's id for the message after the block. The container has no
   * lookup or null check, so it can never be the view the exception reports.
   */
  @NonNull
  public static AvtcbLyDummyCashbuttonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummy_button_background;
      ImageView dummyButtonBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dummyButtonBackground == null) {
        break missingId;
      }

      id = R.id.dummy_button_coin;
      ImageView dummyButtonCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dummyButtonCoin == null) {
        break missingId;
      }

      // The root view itself is the container
      FrameLayout dummyButtonContainer = (FrameLayout) rootView;

      id = R.id.dummy_button_cover;
      FrameLayout dummyButtonCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dummyButtonCover == null) {
        break missingId;
      }

      id = R.id.dummy_button_hole;
      ImageView dummyButtonHole = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dummyButtonHole == null) {
        break missingId;
      }

      id = R.id.dummy_button_text;
      TextView dummyButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dummyButtonText == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout for both the container field and the root. A root of
      // another type fails with ClassCastException at the container cast, before the cover is
      // searched.
      return new AvtcbLyDummyCashbuttonBinding((FrameLayout) rootView, dummyButtonBackground,
          dummyButtonCoin, dummyButtonContainer, dummyButtonCover, dummyButtonHole, dummyButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvtcbLyDummyCashbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Inflating without attaching keeps the returned
   * view the layout root, which bind expects to be a FrameLayout.
   */
  @NonNull
  public static AvtcbLyDummyCashbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_dummy_cashbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
