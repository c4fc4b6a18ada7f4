/*
 * Builds a row of three tinted icon buttons (camera, browser, gallery) for the pop utility area
 * and wires each one to launch an outside app through an implicit intent. onCreateView inflates
 * the row container, then inflates one item view per index, tags it, hands it to the matching init
 * method and appends it. Each init method sets the click handler, a system icon and the same
 * overlay tint. A launch that finds no handling app is caught, logged and shown as a short toast
 * instead of crashing.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.lib.BuzzLog;

public class DefaultPopUtilityLayoutHandler extends PopUtilityLayoutHandler {

    /**
     * Log tag passed to BuzzLog when an intent cannot be resolved.
     */
    private static final String TAG = "DefaultPopUtilityLayoutHandler";

    /**
     * With the loop index appended, this gives the tags "default_utility_0" to
     * "default_utility_2"; it is protected, so subclasses can build the same tags.
     */
    protected static final String DEFAULT_TAG_PREFIX = "default_utility_";

    /**
     * The layout resource inflated once per button.
     */
    private static final int DEFAULT_IMAGE_VIEW_LAYOUT = R.layout.bz_view_pop_utility_item;
    /**
     * Used for inflation, resources, toasts and starting activities; the NEW_TASK flag on each
     * intent lets startActivity work even when this is not an Activity context.
     */
    private final Context context;

    public DefaultPopUtilityLayoutHandler(Context context) {
        super(context);
        this.context = context;
    }

    private void initBrowserUtility(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Viewing "about:blank" with ACTION_VIEW lets the system pick an app that views
                // that URI, such as a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BuzzLog.e(TAG, "initBrowserUtility", e);
                    Toast.makeText(
                            context, context.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The drastic overlay color is applied as a tint over the stock icon, so all three buttons
        // share one color whatever the icon's own colors are.
        imageView.setImageResource(android.R.drawable.ic_menu_search);

        int overlayColor = ContextCompat.getColor(context, R.color.bz_background_overlay_drastic);
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(overlayColor));
    }

    private void initCameraUtility(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Like the browser and gallery buttons, this start is wrapped, so a device
                // with no camera app does not crash here.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BuzzLog.e(TAG, "initCameraUtility", e);
                    Toast.makeText(
                            context, context.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageView.setImageResource(android.R.drawable.ic_menu_camera);

        int overlayColor = ContextCompat.getColor(context, R.color.bz_background_overlay_drastic);
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(overlayColor));
    }

    private void initGalleryUtility(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BuzzLog.e(TAG, "initGalleryUtility", e);
                    Toast.makeText(
                            context, context.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageView.setImageResource(android.R.drawable.ic_menu_gallery);

        int overlayColor = ContextCompat.getColor(context, R.color.bz_background_overlay_drastic);
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(overlayColor));
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached to parent here; the container is returned instead.
        View result = inflater.inflate(R.layout.bz_view_utility_layout, parent, false);
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        ViewGroup rootLayout = (LinearLayout)result;

        // The index sets both the tag and the button: 0 is camera, 1 is browser, 2 is gallery, and
        // they are added in that order.
        for (int i = 0; i < 3; i++) {
            // Inflated against rootLayout without attaching, so it gets the container's layout
            // params, then added explicitly below.
            ImageView imageView = (ImageView) inflater.inflate(DEFAULT_IMAGE_VIEW_LAYOUT, rootLayout, false);
            imageView.setTag(DEFAULT_TAG_PREFIX + i);
            if (i == 0) {
                // Camera
                initCameraUtility(imageView);
            } else if (i == 1) {
                // Browser
                initBrowserUtility(imageView);
            } else if (i == 2) {
                // Gallery
                initGalleryUtility(imageView);
            }
            rootLayout.addView(imageView);
        }
        return rootLayout;
    }
}
