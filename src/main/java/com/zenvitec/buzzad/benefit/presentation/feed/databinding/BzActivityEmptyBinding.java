/*
 * Binds the bz_activity_empty layout, whose root is a ConstraintLayout holding a progress bar.
 * inflate builds the view tree and passes it to bind, which looks the progress bar up by id and
 * throws NullPointerException naming it if it is absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzActivityEmptyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;

    private BzActivityEmptyBinding(ConstraintLayout constraintLayout, ProgressBar progressBar2) {
        this.rootView = constraintLayout;
        this.progressBar = progressBar2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BzActivityEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BzActivityEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the parent supply layout params. The
        // view is added by hand only when z is true, and then a null parent throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.bz_activity_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BzActivityEmptyBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int i = R.id.progressBar;
        ProgressBar progressBar2 = (ProgressBar) view.findViewById(i);
        if (progressBar2 != null) {
            // The root is cast to ConstraintLayout, so binding any other kind of view throws
            // ClassCastException.
            return new BzActivityEmptyBinding((ConstraintLayout) view, progressBar2);
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
