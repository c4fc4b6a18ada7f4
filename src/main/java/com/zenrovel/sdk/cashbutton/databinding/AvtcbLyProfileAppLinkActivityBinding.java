/*
 * Holds typed references to the avtcb_ly_profile_app_link_activity layout: a RelativeLayout root
 * with a HeaderSmallView, a LinearLayout and a ComplexListView. bind finds the three children by
 * id in that order and throws a NullPointerException naming the first one absent. The inflate
 * overloads inflate the layout and then call bind, so they fail the same way.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfileAppLinkActivityBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final HeaderSmallView avtCpPalaHeader;

    public final LinearLayout avtCpPalaLyContainer;

    /**
     * Declared as ComplexListView, so the layout element with this id must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final ComplexListView avtCpPalaWrapList;

    private AvtcbLyProfileAppLinkActivityBinding(RelativeLayout rootView, HeaderSmallView avtCpPalaHeader,
                                                 LinearLayout avtCpPalaLyContainer, ComplexListView avtCpPalaWrapList) {
        this.rootView = rootView;
        this.avtCpPalaHeader = avtCpPalaHeader;
        this.avtCpPalaLyContainer = avtCpPalaLyContainer;
        this.avtCpPalaWrapList = avtCpPalaWrapList;
    }

    /**
     * Three lookups share the variable id. For example, if the header is present and
     * avt_cp_pala_ly_container is missing, id holds the container id when the break runs, the list
     * lookup is skipped, and the message names the container.
     */
    public static AvtcbLyProfileAppLinkActivityBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.avt_cp_pala_header;
            HeaderSmallView avtCpPalaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPalaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_pala_ly_container;
            LinearLayout avtCpPalaLyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPalaLyContainer == null) {
                break missingId;
            }

            id = R.id.avt_cp_pala_wrap_list;
            ComplexListView avtCpPalaWrapList = (ComplexListView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPalaWrapList == null) {
                break missingId;
            }

            return new AvtcbLyProfileAppLinkActivityBinding((RelativeLayout) rootView, avtCpPalaHeader,
                    avtCpPalaLyContainer, avtCpPalaWrapList);
        }
        // getResourceName yields the package-qualified entry name, which is more useful in the
        // message than the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AvtcbLyProfileAppLinkActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView; a missing child throws only after
     * the view may already have been added to parent.
     */
    public static AvtcbLyProfileAppLinkActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.avtcb_ly_profile_app_link_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
