/*
 * Holds typed references to the bz_view_ticker layout: its LinearLayout root and one text view,
 * which bind finds by ID after inflate creates the layout.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;

public final class BzViewTickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutTickerMessage;

  public final TextView textTickerMessage;

  private BzViewTickerBinding(LinearLayout rootView,
      LinearLayout layoutTickerMessage, TextView textTickerMessage) {
    this.rootView = rootView;
    this.layoutTickerMessage = layoutTickerMessage;
    this.textTickerMessage = textTickerMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BzViewTickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzViewTickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzViewTickerBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself serves as layoutTickerMessage with no lookup, so that field and getRoot
      // return the same view; a root that is not a LinearLayout fails this cast.
      LinearLayout layoutTickerMessage = (LinearLayout) rootView;

      id = R.id.textTickerMessage;
      TextView textTickerMessage = rootView.findViewById(id);
      if (textTickerMessage == null) {
        break missingId;
      }

      return new BzViewTickerBinding((LinearLayout) rootView, layoutTickerMessage,
          textTickerMessage);
    }
    // Only textTickerMessage can reach this point, because id is assigned for no other view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
