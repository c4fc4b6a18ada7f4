/*
 * Binds a layout whose root is itself a ComplexListView, so bind looks up no children and the root
 * and the list field are the same object.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;

public final class AvtcbLyNewsPickMainFragmentBinding implements ViewBinding {
   private final ComplexListView rootView;
   public final ComplexListView avtCpNpmfWrapList;

   private AvtcbLyNewsPickMainFragmentBinding(ComplexListView rootView, ComplexListView avtCpNpmfWrapList) {
      this.rootView = rootView;
      this.avtCpNpmfWrapList = avtCpNpmfWrapList;
   }

   /**
    * A null view throws NullPointerException with the message rootView. Any other view is cast to
    * ComplexListView, which throws ClassCastException if it is another type, and is stored in both
    * fields.
    */
   public static AvtcbLyNewsPickMainFragmentBinding bind(View view) {
      if (view != null) {
         ComplexListView listView = (ComplexListView)view;
         return new AvtcbLyNewsPickMainFragmentBinding(listView, listView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static AvtcbLyNewsPickMainFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * attachToRoot is false, so parent only supplies layout parameters. addView attaches the view
    * when attachToParent is true, which fails if parent is null.
    */
   public static AvtcbLyNewsPickMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.avtcb_ly_news_pick_main_fragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ComplexListView getRoot() {
      return this.rootView;
   }
}
