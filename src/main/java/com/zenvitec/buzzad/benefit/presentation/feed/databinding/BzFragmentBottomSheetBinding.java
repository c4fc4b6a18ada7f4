/*
 * Binds the bz_fragment_bottom_sheet layout, a ConstraintLayout holding a BuzzBannerView and a
 * FrameLayout container. inflate delegates to bind, which requires both ids and throws
 * NullPointerException naming the first missing one.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbanner.BuzzBannerView;

public final class BzFragmentBottomSheetBinding implements ViewBinding {
    public final BuzzBannerView buzzBannerView;
    public final FrameLayout fragmentContainer;
    private final ConstraintLayout rootView;

    private BzFragmentBottomSheetBinding(ConstraintLayout constraintLayout,
                                         BuzzBannerView buzzBannerView2,
                                         FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.buzzBannerView = buzzBannerView2;
        this.fragmentContainer = frameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BzFragmentBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attach, so the returned root gets
        // no layout params from a parent.
        BzFragmentBottomSheetBinding inflate = inflate(layoutInflater, null, false);
        return inflate;
    }

    public static BzFragmentBottomSheetBinding inflate(LayoutInflater layoutInflater,
                                                       ViewGroup viewGroup, boolean z) {
        // The inflater itself never attaches the view. When z is true the parent, which must then
        // be non-null, receives the view through addView.
        View inflate = layoutInflater.inflate(R.layout.bz_fragment_bottom_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        BzFragmentBottomSheetBinding bind = bind(inflate);
        return bind;
    }

    public static BzFragmentBottomSheetBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // The banner lookup comes first, so if both views are missing the error names
        // buzzBannerView.
        int i = R.id.buzzBannerView;
        BuzzBannerView buzzBannerView2 = (BuzzBannerView) view.findViewById(i);
        if (buzzBannerView2 != null) {
            i = R.id.fragmentContainer;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
            if (frameLayout != null) {
                // The root cast happens only after both lookups succeed, and a root of any other
                // type throws ClassCastException.
                return new BzFragmentBottomSheetBinding((ConstraintLayout) view, buzzBannerView2, frameLayout);
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
