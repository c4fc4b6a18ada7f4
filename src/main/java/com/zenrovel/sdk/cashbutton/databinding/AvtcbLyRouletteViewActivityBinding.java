/*
 * Turns the roulette screen layout into typed references to its views. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each of the eighteen
 * required child views by id, in a fixed order, and hands them to the private constructor along
 * with the root cast to RelativeLayout. The object keeps no other state, and every field is final
 * and set once. Both paths throw a NullPointerException naming the first missing id, so callers
 * never get a partly bound object.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyRouletteViewActivityBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot with its concrete RelativeLayout type, so callers need
   * no cast.
   */
  private final RelativeLayout rootView;

  /**
   * Every public view field is assigned once in the constructor and is non-null after bind
   * succeeds, because bind throws before constructing if any lookup fails.
   */
  public final LinearBannerView avtCpFmfLinearBannerView;

  public final HeaderBaseView avtCpRvaHeader;

  public final ImageView avtCpRvaIvRoulette;

  public final ImageView avtCpRvaIvRouletteBackground;

  public final ImageView avtCpRvaIvRouletteBackgroundPin;

  public final ImageView avtCpRvaIvRouletteResultIcon;

  public final TextView avtCpRvaIvRouletteResultText;

  public final FrameLayout avtCpRvaLyRouletteContent;

  public final RelativeLayout avtCpRvaLyRoulettePlay;

  public final FrameLayout avtCpRvaLyRouletteResultContainer;

  public final LinearLayout avtCpRvaLyRouletteTicket;

  public final FrameLayout avtCpRvaLyWinnerDisplay;

  public final RecyclerView avtCpRvaRcvWinnerList;

  public final TextView avtCpRvaTvCashTicketCount;

  public final TextView avtCpRvaTvCashTicketNeedCount;

  public final AppCompatTextView avtCpRvaTvRoulettePlay;

  public final TextView avtCpRvaTvRouletteResultClose;

  public final TextView avtCpRvaTvWinnerListNull;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor itself does no null checks.
   */
  private AvtcbLyRouletteViewActivityBinding(RelativeLayout rootView,
      LinearBannerView avtCpFmfLinearBannerView, HeaderBaseView avtCpRvaHeader,
      ImageView avtCpRvaIvRoulette, ImageView avtCpRvaIvRouletteBackground,
      ImageView avtCpRvaIvRouletteBackgroundPin, ImageView avtCpRvaIvRouletteResultIcon,
      TextView avtCpRvaIvRouletteResultText, FrameLayout avtCpRvaLyRouletteContent,
      RelativeLayout avtCpRvaLyRoulettePlay, FrameLayout avtCpRvaLyRouletteResultContainer,
      LinearLayout avtCpRvaLyRouletteTicket, FrameLayout avtCpRvaLyWinnerDisplay,
      RecyclerView avtCpRvaRcvWinnerList, TextView avtCpRvaTvCashTicketCount,
      TextView avtCpRvaTvCashTicketNeedCount, AppCompatTextView avtCpRvaTvRoulettePlay,
      TextView avtCpRvaTvRouletteResultClose, TextView avtCpRvaTvWinnerListNull) {
    this.rootView = rootView;
    this.avtCpFmfLinearBannerView = avtCpFmfLinearBannerView;
    this.avtCpRvaHeader = avtCpRvaHeader;
    this.avtCpRvaIvRoulette = avtCpRvaIvRoulette;
    this.avtCpRvaIvRouletteBackground = avtCpRvaIvRouletteBackground;
    this.avtCpRvaIvRouletteBackgroundPin = avtCpRvaIvRouletteBackgroundPin;
    this.avtCpRvaIvRouletteResultIcon = avtCpRvaIvRouletteResultIcon;
    this.avtCpRvaIvRouletteResultText = avtCpRvaIvRouletteResultText;
    this.avtCpRvaLyRouletteContent = avtCpRvaLyRouletteContent;
    this.avtCpRvaLyRoulettePlay = avtCpRvaLyRoulettePlay;
    this.avtCpRvaLyRouletteResultContainer = avtCpRvaLyRouletteResultContainer;
    this.avtCpRvaLyRouletteTicket = avtCpRvaLyRouletteTicket;
    this.avtCpRvaLyWinnerDisplay = avtCpRvaLyWinnerDisplay;
    this.avtCpRvaRcvWinnerList = avtCpRvaRcvWinnerList;
    this.avtCpRvaTvCashTicketCount = avtCpRvaTvCashTicketCount;
    this.avtCpRvaTvCashTicketNeedCount = avtCpRvaTvCashTicketNeedCount;
    this.avtCpRvaTvRoulettePlay = avtCpRvaTvRoulettePlay;
    this.avtCpRvaTvRouletteResultClose = avtCpRvaTvRouletteResultClose;
    this.avtCpRvaTvWinnerListNull = avtCpRvaTvWinnerListNull;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same root on every call; nothing is re-inflated.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached; the caller attaches the root itself.
   */
  public static AvtcbLyRouletteViewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets layout parameters that suit that parent.
   * The inflater is always told not to attach, and attaching is done by hand below. When
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  public static AvtcbLyRouletteViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_roulette_view_activity, parent, false);
    if (attachToParent) {
      // The root is added here rather than by the inflater because an inflater asked to attach
      // returns parent, not the layout's own root. Then bind would search the wrong tree and cast
      // parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts the layout's root view; it must be a RelativeLayout or the final cast throws
   * ClassCastException, and each found child must match its expected class or its cast throws
   * likewise.
   */
  public static AvtcbLyRouletteViewActivityBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup one shared error path. id keeps the value of
    // whichever lookup broke out, and reaching the end of the block means all eighteen views were
    // found.
    missingId: {
      id = R.id.avt_cp_fmf_linearBannerView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches instead of throwing.
      LinearBannerView avtCpFmfLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpFmfLinearBannerView == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so if both the header and the winner-list views are
      // missing, only the header's id appears in the exception.
      id = R.id.avt_cp_rva_header;
      HeaderBaseView avtCpRvaHeader = (HeaderBaseView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_iv_roulette;
      ImageView avtCpRvaIvRoulette = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaIvRoulette == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_iv_roulette_background;
      ImageView avtCpRvaIvRouletteBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaIvRouletteBackground == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_iv_roulette_background_pin;
      ImageView avtCpRvaIvRouletteBackgroundPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaIvRouletteBackgroundPin == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_iv_roulette_result_icon;
      ImageView avtCpRvaIvRouletteResultIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaIvRouletteResultIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_iv_roulette_result_text;
      TextView avtCpRvaIvRouletteResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaIvRouletteResultText == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_ly_roulette_content;
      FrameLayout avtCpRvaLyRouletteContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaLyRouletteContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_ly_roulette_play;
      RelativeLayout avtCpRvaLyRoulettePlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaLyRoulettePlay == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_ly_roulette_result_container;
      FrameLayout avtCpRvaLyRouletteResultContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaLyRouletteResultContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_ly_roulette_ticket;
      LinearLayout avtCpRvaLyRouletteTicket = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaLyRouletteTicket == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_ly_winner_display;
      FrameLayout avtCpRvaLyWinnerDisplay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaLyWinnerDisplay == null) {
        break missingId;
      }

      // bind only finds this RecyclerView; it sets no adapter or layout manager on it.
      id = R.id.avt_cp_rva_rcv_winner_list;
      RecyclerView avtCpRvaRcvWinnerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaRcvWinnerList == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_tv_cash_ticket_count;
      TextView avtCpRvaTvCashTicketCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaTvCashTicketCount == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_tv_cash_ticket_need_count;
      TextView avtCpRvaTvCashTicketNeedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaTvCashTicketNeedCount == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_tv_roulette_play;
      // The cast requires the view inflated under this id to be an AppCompatTextView or a
      // subclass, otherwise ClassCastException.
      AppCompatTextView avtCpRvaTvRoulettePlay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaTvRoulettePlay == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_tv_roulette_result_close;
      TextView avtCpRvaTvRouletteResultClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaTvRouletteResultClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_rva_tv_winner_list_null;
      TextView avtCpRvaTvWinnerListNull = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRvaTvWinnerListNull == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new AvtcbLyRouletteViewActivityBinding((RelativeLayout) rootView,
          avtCpFmfLinearBannerView, avtCpRvaHeader, avtCpRvaIvRoulette,
          avtCpRvaIvRouletteBackground, avtCpRvaIvRouletteBackgroundPin, avtCpRvaIvRouletteResultIcon,
          avtCpRvaIvRouletteResultText, avtCpRvaLyRouletteContent, avtCpRvaLyRoulettePlay,
          avtCpRvaLyRouletteResultContainer, avtCpRvaLyRouletteTicket, avtCpRvaLyWinnerDisplay,
          avtCpRvaRcvWinnerList, avtCpRvaTvCashTicketCount, avtCpRvaTvCashTicketNeedCount,
          avtCpRvaTvRoulettePlay, avtCpRvaTvRouletteResultClose, avtCpRvaTvWinnerListNull);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message says which view is missing instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
