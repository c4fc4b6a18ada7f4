/*
 * Binds the twenty views the bottom menu layout needs, all below a LinearLayout root. There are
 * five groups named by tab, each with an ImageView, a TextView and a plain View, plus five
 * LinearLayout containers. Callers inflate the layout through inflate, which always ends in bind,
 * or pass an existing tree straight to bind. bind resolves every id in a fixed order and
 * constructs the object only when all twenty are present, so no public field of a returned binding
 * is ever null. The class keeps no other state, so one binding is tied to exactly one view tree.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Binding for avtcb_ly_component_bottom_menu, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five groups follows the same Iv, Tv and Vw pattern, and the three fields share the
   * group's suffix, such as Offerwall here.
   */
  @NonNull
  public final ImageView avtCpCbmlIvTabMenuOfferwall;

  @NonNull
  public final TextView avtCpCbmlTvTabMenuOfferwall;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View avtCpCbmlVwTabMenuOfferwallNew;

  @NonNull
  public final ImageView avtCpCbmlIvTabMenuNewsPick;

  @NonNull
  public final TextView avtCpCbmlTvTabMenuNewsPick;

  @NonNull
  public final View avtCpCbmlVwTabMenuNewsPickNew;

  @NonNull
  public final ImageView avtCpCbmlIvTabMenuUse;

  @NonNull
  public final TextView avtCpCbmlTvTabMenuUse;

  @NonNull
  public final View avtCpCbmlVwTabMenuUseNew;

  @NonNull
  public final ImageView avtCpCbmlIvTabMenuInventory;

  @NonNull
  public final TextView avtCpCbmlTvTabMenuInventory;

  @NonNull
  public final View avtCpCbmlVwTabMenuInventoryNew;

  @NonNull
  public final ImageView avtCpCbmlIvTabMenuMore;

  @NonNull
  public final TextView avtCpCbmlTvTabMenuMore;

  @NonNull
  public final View avtCpCbmlVwTabMenuMoreNew;

  /**
   * The LinearLayout fields are looked up after all fifteen Iv, Tv and Vw views. A missing
   * container is therefore reported only when every per-group view was found.
   */
  @NonNull
  public final LinearLayout avtCpCbmlLyTabMenuOfferwall;

  @NonNull
  public final LinearLayout avtCpCbmlLyTabMenuNewsPick;

  @NonNull
  public final LinearLayout avtCpCbmlLyTabMenuPick;

  @NonNull
  public final LinearLayout avtCpCbmlLyTabMenuInventory;

  @NonNull
  public final LinearLayout avtCpCbmlLyTabMenuMore;

  /**
   * The constructor takes the views positionally, so the argument order in bind must match this
   * parameter list. Swapping two arguments of the same type would still compile but bind the wrong
   * view to a field.
   */
  private AvtcbLyComponentBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpCbmlIvTabMenuOfferwall, @NonNull TextView avtCpCbmlTvTabMenuOfferwall, @NonNull View avtCpCbmlVwTabMenuOfferwallNew, @NonNull ImageView avtCpCbmlIvTabMenuNewsPick, @NonNull TextView avtCpCbmlTvTabMenuNewsPick, @NonNull View avtCpCbmlVwTabMenuNewsPickNew, @NonNull ImageView avtCpCbmlIvTabMenuUse, @NonNull TextView avtCpCbmlTvTabMenuUse, @NonNull View avtCpCbmlVwTabMenuUseNew, @NonNull ImageView avtCpCbmlIvTabMenuInventory, @NonNull TextView avtCpCbmlTvTabMenuInventory, @NonNull View avtCpCbmlVwTabMenuInventoryNew, @NonNull ImageView avtCpCbmlIvTabMenuMore, @NonNull TextView avtCpCbmlTvTabMenuMore, @NonNull View avtCpCbmlVwTabMenuMoreNew, @NonNull LinearLayout avtCpCbmlLyTabMenuOfferwall, @NonNull LinearLayout avtCpCbmlLyTabMenuNewsPick, @NonNull LinearLayout avtCpCbmlLyTabMenuPick, @NonNull LinearLayout avtCpCbmlLyTabMenuInventory, @NonNull LinearLayout avtCpCbmlLyTabMenuMore) {
    this.rootView = rootView;
    this.avtCpCbmlIvTabMenuOfferwall = avtCpCbmlIvTabMenuOfferwall;
    this.avtCpCbmlTvTabMenuOfferwall = avtCpCbmlTvTabMenuOfferwall;
    this.avtCpCbmlVwTabMenuOfferwallNew = avtCpCbmlVwTabMenuOfferwallNew;
    this.avtCpCbmlIvTabMenuNewsPick = avtCpCbmlIvTabMenuNewsPick;
    this.avtCpCbmlTvTabMenuNewsPick = avtCpCbmlTvTabMenuNewsPick;
    this.avtCpCbmlVwTabMenuNewsPickNew = avtCpCbmlVwTabMenuNewsPickNew;
    this.avtCpCbmlIvTabMenuUse = avtCpCbmlIvTabMenuUse;
    this.avtCpCbmlTvTabMenuUse = avtCpCbmlTvTabMenuUse;
    this.avtCpCbmlVwTabMenuUseNew = avtCpCbmlVwTabMenuUseNew;
    this.avtCpCbmlIvTabMenuInventory = avtCpCbmlIvTabMenuInventory;
    this.avtCpCbmlTvTabMenuInventory = avtCpCbmlTvTabMenuInventory;
    this.avtCpCbmlVwTabMenuInventoryNew = avtCpCbmlVwTabMenuInventoryNew;
    this.avtCpCbmlIvTabMenuMore = avtCpCbmlIvTabMenuMore;
    this.avtCpCbmlTvTabMenuMore = avtCpCbmlTvTabMenuMore;
    this.avtCpCbmlVwTabMenuMoreNew = avtCpCbmlVwTabMenuMoreNew;
    this.avtCpCbmlLyTabMenuOfferwall = avtCpCbmlLyTabMenuOfferwall;
    this.avtCpCbmlLyTabMenuNewsPick = avtCpCbmlLyTabMenuNewsPick;
    this.avtCpCbmlLyTabMenuPick = avtCpCbmlLyTabMenuPick;
    this.avtCpCbmlLyTabMenuInventory = avtCpCbmlLyTabMenuInventory;
    this.avtCpCbmlLyTabMenuMore = avtCpCbmlLyTabMenuMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to the explicit addView
    // below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.avtcb_ly_component_bottom_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with parent null and attachToParent true this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentBottomMenuBinding bind(@NonNull View rootView) {
    // The labeled block lets every failed lookup jump to the single throw at the end while id
    // still holds the value that failed.
    int id;
    missingId: {
      // Worked case: if the offerwall ImageView and the more TextView are both missing, the break
      // happens at this first lookup. The message names avt_cp_cbml_iv_tab_menu_offerwall, and the
      // later missing id is never checked.
      id = R.id.avt_cp_cbml_iv_tab_menu_offerwall;
      ImageView avtCpCbmlIvTabMenuOfferwall = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlIvTabMenuOfferwall == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_tv_tab_menu_offerwall;
      TextView avtCpCbmlTvTabMenuOfferwall = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlTvTabMenuOfferwall == null) {
        break missingId;
      }

      // The Vw lookups use the same findChildViewById call as the others. The View type accepts
      // any view class that carries this id.
      id = R.id.avt_cp_cbml_vw_tab_menu_offerwall_new;
      View avtCpCbmlVwTabMenuOfferwallNew = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlVwTabMenuOfferwallNew == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_iv_tab_menu_news_pick;
      ImageView avtCpCbmlIvTabMenuNewsPick = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlIvTabMenuNewsPick == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_tv_tab_menu_news_pick;
      TextView avtCpCbmlTvTabMenuNewsPick = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlTvTabMenuNewsPick == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_vw_tab_menu_news_pick_new;
      View avtCpCbmlVwTabMenuNewsPickNew = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlVwTabMenuNewsPickNew == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_iv_tab_menu_use;
      ImageView avtCpCbmlIvTabMenuUse = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlIvTabMenuUse == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_tv_tab_menu_use;
      TextView avtCpCbmlTvTabMenuUse = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlTvTabMenuUse == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_vw_tab_menu_use_new;
      View avtCpCbmlVwTabMenuUseNew = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlVwTabMenuUseNew == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_iv_tab_menu_inventory;
      ImageView avtCpCbmlIvTabMenuInventory = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlIvTabMenuInventory == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_tv_tab_menu_inventory;
      TextView avtCpCbmlTvTabMenuInventory = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlTvTabMenuInventory == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_vw_tab_menu_inventory_new;
      View avtCpCbmlVwTabMenuInventoryNew = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlVwTabMenuInventoryNew == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_iv_tab_menu_more;
      ImageView avtCpCbmlIvTabMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlIvTabMenuMore == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_tv_tab_menu_more;
      TextView avtCpCbmlTvTabMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlTvTabMenuMore == null) {
        break missingId;
      }

      // Last of the fifteen per-group views; after it only the containers remain.
      id = R.id.avt_cp_cbml_vw_tab_menu_more_new;
      View avtCpCbmlVwTabMenuMoreNew = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlVwTabMenuMoreNew == null) {
        break missingId;
      }

      // From here on the five LinearLayout containers are checked. They must be descendants of
      // rootView, not the root itself.
      id = R.id.avt_cp_cbml_ly_tab_menu_offerwall;
      LinearLayout avtCpCbmlLyTabMenuOfferwall = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlLyTabMenuOfferwall == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_ly_tab_menu_news_pick;
      LinearLayout avtCpCbmlLyTabMenuNewsPick = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlLyTabMenuNewsPick == null) {
        break missingId;
      }

      // This container's id ends in pick, and it becomes the third LinearLayout argument to the
      // constructor.
      id = R.id.avt_cp_cbml_ly_tab_menu_pick;
      LinearLayout avtCpCbmlLyTabMenuPick = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlLyTabMenuPick == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_ly_tab_menu_inventory;
      LinearLayout avtCpCbmlLyTabMenuInventory = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlLyTabMenuInventory == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_ly_tab_menu_more;
      LinearLayout avtCpCbmlLyTabMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlLyTabMenuMore == null) {
        break missingId;
      }

      // All twenty lookups succeeded. The cast of rootView throws ClassCastException if the
      // layout's root is not a LinearLayout, and the argument order follows the constructor
      // exactly.
      return new AvtcbLyComponentBottomMenuBinding((LinearLayout) rootView, avtCpCbmlIvTabMenuOfferwall, avtCpCbmlTvTabMenuOfferwall, avtCpCbmlVwTabMenuOfferwallNew, avtCpCbmlIvTabMenuNewsPick, avtCpCbmlTvTabMenuNewsPick, avtCpCbmlVwTabMenuNewsPickNew, avtCpCbmlIvTabMenuUse, avtCpCbmlTvTabMenuUse, avtCpCbmlVwTabMenuUseNew, avtCpCbmlIvTabMenuInventory, avtCpCbmlTvTabMenuInventory, avtCpCbmlVwTabMenuInventoryNew, avtCpCbmlIvTabMenuMore, avtCpCbmlTvTabMenuMore, avtCpCbmlVwTabMenuMoreNew, avtCpCbmlLyTabMenuOfferwall, avtCpCbmlLyTabMenuNewsPick, avtCpCbmlLyTabMenuPick, avtCpCbmlLyTabMenuInventory, avtCpCbmlLyTabMenuMore);
    }
    // getResourceName turns the failing numeric id into a full resource name for the message. The
    // binding is abandoned rather than returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
