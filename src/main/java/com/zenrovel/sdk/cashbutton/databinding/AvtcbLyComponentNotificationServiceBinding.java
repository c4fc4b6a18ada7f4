/*
 * Binds the avtcb_ly_component_notification_service layout, exposing 23 of its views as final
 * typed fields beside the RelativeLayout root. These are TextViews, ImageViews, and LinearLayout
 * and FrameLayout containers. inflate builds the view tree and always hands it to bind. bind looks
 * up every id in a fixed sequence and builds the binding only after all 23 are found. The first
 * absent id stops the lookups and is reported in a NullPointerException, so a binding never holds
 * a null field. Any change to the layout must keep every listed id present with a matching view
 * class.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Noti 에 사용되는 레이아웃
 **/
public final class AvtcbLyComponentNotificationServiceBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so the layout's top element must be one, or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once in the constructor from a lookup in bind and is non-null
   * after construction. The view class declared for each field must match the class the layout
   * uses for that id.
   */
  @NonNull
  public final LinearLayout notifyAppNameContainer;

  @NonNull
  public final LinearLayout notifyButtonContainer;

  @NonNull
  public final TextView notifyCashBalance;

  @NonNull
  public final LinearLayout notifyCashBalanceContainer;

  @NonNull
  public final ImageView notifyCashBoxImage;

  @NonNull
  public final TextView notifyCashBoxQuantity;

  @NonNull
  public final ImageView notifyCashUnitImage;

  @NonNull
  public final TextView notifyCoinBalance;

  @NonNull
  public final ImageView notifyCoinImage;

  @NonNull
  public final ImageView notifyCoinImageCoverFrame;

  @NonNull
  public final ImageView notifyIcon;

  @NonNull
  public final ImageView notifyIconBackgroundImage;

  @NonNull
  public final ImageView notifyIconHoleImage;

  @NonNull
  public final FrameLayout notifyLyCashBoxContainer;

  @NonNull
  public final FrameLayout notifyLyCashButtonContainer;

  @NonNull
  public final FrameLayout notifyLyCashTicketContainer;

  @NonNull
  public final FrameLayout notifyLyPopPopBoxContainer;

  @NonNull
  public final TextView notifyName;

  @NonNull
  public final ImageView notifyPopPopBoxImage;

  @NonNull
  public final TextView notifyPopPopBoxQuantity;

  @NonNull
  public final ImageView notifyTicketImage;

  @NonNull
  public final TextView notifyTicketQuantity;

  @NonNull
  public final TextView notifyTvDescription;

  /**
   * Parameters follow the same order as the lookups in bind. There are nine ImageView and seven
   * TextView parameters, so swapping two of the same type would still compile but bind the wrong
   * view.
   */
  private AvtcbLyComponentNotificationServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout notifyAppNameContainer, @NonNull LinearLayout notifyButtonContainer,
      @NonNull TextView notifyCashBalance, @NonNull LinearLayout notifyCashBalanceContainer,
      @NonNull ImageView notifyCashBoxImage, @NonNull TextView notifyCashBoxQuantity,
      @NonNull ImageView notifyCashUnitImage, @NonNull TextView notifyCoinBalance,
      @NonNull ImageView notifyCoinImage, @NonNull ImageView notifyCoinImageCoverFrame,
      @NonNull ImageView notifyIcon, @NonNull ImageView notifyIconBackgroundImage,
      @NonNull ImageView notifyIconHoleImage, @NonNull FrameLayout notifyLyCashBoxContainer,
      @NonNull FrameLayout notifyLyCashButtonContainer,
      @NonNull FrameLayout notifyLyCashTicketContainer,
      @NonNull FrameLayout notifyLyPopPopBoxContainer, @NonNull TextView notifyName,
      @NonNull ImageView notifyPopPopBoxImage, @NonNull TextView notifyPopPopBoxQuantity,
      @NonNull ImageView notifyTicketImage, @NonNull TextView notifyTicketQuantity,
      @NonNull TextView notifyTvDescription) {
    this.rootView = rootView;
    this.notifyAppNameContainer = notifyAppNameContainer;
    this.notifyButtonContainer = notifyButtonContainer;
    this.notifyCashBalance = notifyCashBalance;
    this.notifyCashBalanceContainer = notifyCashBalanceContainer;
    this.notifyCashBoxImage = notifyCashBoxImage;
    this.notifyCashBoxQuantity = notifyCashBoxQuantity;
    this.notifyCashUnitImage = notifyCashUnitImage;
    this.notifyCoinBalance = notifyCoinBalance;
    this.notifyCoinImage = notifyCoinImage;
    this.notifyCoinImageCoverFrame = notifyCoinImageCoverFrame;
    this.notifyIcon = notifyIcon;
    this.notifyIconBackgroundImage = notifyIconBackgroundImage;
    this.notifyIconHoleImage = notifyIconHoleImage;
    this.notifyLyCashBoxContainer = notifyLyCashBoxContainer;
    this.notifyLyCashButtonContainer = notifyLyCashButtonContainer;
    this.notifyLyCashTicketContainer = notifyLyCashTicketContainer;
    this.notifyLyPopPopBoxContainer = notifyLyPopPopBoxContainer;
    this.notifyName = notifyName;
    this.notifyPopPopBoxImage = notifyPopPopBoxImage;
    this.notifyPopPopBoxQuantity = notifyPopPopBoxQuantity;
    this.notifyTicketImage = notifyTicketImage;
    this.notifyTicketQuantity = notifyTicketQuantity;
    this.notifyTvDescription = notifyTvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, typed as RelativeLayout rather than ViewBinding's plain
    // View.
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentNotificationServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentNotificationServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching happens on the next line. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_notification_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentNotificationServiceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the block the message names
    // exactly the view that was absent.
    int id;
    // Lookups go in the order of the field names, and the first missing id ends the block without
    // checking later ids. For example, if only notify_coin_image and notify_name were absent, the
    // block exits at notify_coin_image, the ninth lookup, and notify_name is never reported.
    missingId: {
      id = R.id.notify_app_name_container;
      LinearLayout notifyAppNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyAppNameContainer == null) {
        break missingId;
      }

      id = R.id.notify_button_container;
      LinearLayout notifyButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyButtonContainer == null) {
        break missingId;
      }

      id = R.id.notify_cash_balance;
      // If a view with this id exists but is not a TextView, the typed assignment throws
      // ClassCastException before the null check. A class mismatch therefore surfaces as a
      // different error from a missing id.
      TextView notifyCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (notifyCashBalance == null) {
        break missingId;
      }

      id = R.id.notify_cash_balance_container;
      // notify_cash_balance and notify_cash_balance_container are separate ids, looked up
      // independently, and both must be present.
      LinearLayout notifyCashBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyCashBalanceContainer == null) {
        break missingId;
      }

      id = R.id.notify_cash_box_image;
      ImageView notifyCashBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyCashBoxImage == null) {
        break missingId;
      }

      id = R.id.notify_cash_box_quantity;
      TextView notifyCashBoxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (notifyCashBoxQuantity == null) {
        break missingId;
      }

      id = R.id.notify_cash_unit_image;
      ImageView notifyCashUnitImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyCashUnitImage == null) {
        break missingId;
      }

      id = R.id.notify_coin_balance;
      TextView notifyCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (notifyCoinBalance == null) {
        break missingId;
      }

      id = R.id.notify_coin_image;
      ImageView notifyCoinImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyCoinImage == null) {
        break missingId;
      }

      // Found by its own id, not as a child of notify_coin_image. Its place in the layout can
      // change as long as it stays under the root.
      id = R.id.notify_coin_image_cover_frame;
      ImageView notifyCoinImageCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (notifyCoinImageCoverFrame == null) {
        break missingId;
      }

      id = R.id.notify_icon;
      ImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.notify_icon_background_image;
      ImageView notifyIconBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyIconBackgroundImage == null) {
        break missingId;
      }

      id = R.id.notify_icon_hole_image;
      ImageView notifyIconHoleImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyIconHoleImage == null) {
        break missingId;
      }

      // The four FrameLayout containers are looked up in a row. A missing one is reported before
      // notify_name and the image and quantity views after it are checked.
      id = R.id.notify_ly_cash_box_container;
      FrameLayout notifyLyCashBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyLyCashBoxContainer == null) {
        break missingId;
      }

      id = R.id.notify_ly_cash_button_container;
      FrameLayout notifyLyCashButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyLyCashButtonContainer == null) {
        break missingId;
      }

      id = R.id.notify_ly_cash_ticket_container;
      FrameLayout notifyLyCashTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyLyCashTicketContainer == null) {
        break missingId;
      }

      id = R.id.notify_ly_pop_pop_box_container;
      FrameLayout notifyLyPopPopBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyLyPopPopBoxContainer == null) {
        break missingId;
      }

      id = R.id.notify_name;
      TextView notifyName = ViewBindings.findChildViewById(rootView, id);
      if (notifyName == null) {
        break missingId;
      }

      id = R.id.notify_pop_pop_box_image;
      ImageView notifyPopPopBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyPopPopBoxImage == null) {
        break missingId;
      }

      id = R.id.notify_pop_pop_box_quantity;
      TextView notifyPopPopBoxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (notifyPopPopBoxQuantity == null) {
        break missingId;
      }

      id = R.id.notify_ticket_image;
      ImageView notifyTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyTicketImage == null) {
        break missingId;
      }

      id = R.id.notify_ticket_quantity;
      TextView notifyTicketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (notifyTicketQuantity == null) {
        break missingId;
      }

      // The last of the 23 lookups; only when it succeeds does control reach the constructor call.
      id = R.id.notify_tv_description;
      TextView notifyTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (notifyTvDescription == null) {
        break missingId;
      }

      return new AvtcbLyComponentNotificationServiceBinding((RelativeLayout) rootView,
          notifyAppNameContainer, notifyButtonContainer, notifyCashBalance,
          notifyCashBalanceContainer, notifyCashBoxImage, notifyCashBoxQuantity,
          notifyCashUnitImage, notifyCoinBalance, notifyCoinImage, notifyCoinImageCoverFrame,
          notifyIcon, notifyIconBackgroundImage, notifyIconHoleImage, notifyLyCashBoxContainer,
          notifyLyCashButtonContainer, notifyLyCashTicketContainer, notifyLyPopPopBoxContainer,
          notifyName, notifyPopPopBoxImage, notifyPopPopBoxQuantity, notifyTicketImage,
          notifyTicketQuantity, notifyTvDescription);
    }
    // Reached only through a break. getResourceName converts the value in id to its full resource
    // name, and the failure is reported as a NullPointerException with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
