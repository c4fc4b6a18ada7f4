package com.fennera.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennera.manager.LogPrint;
import com.fennera.manager.Utils;

import org.json.JSONObject;

/** A rectangle banner of the given size ("BANNER_300x250") that shows one ad of the ad answer. */
public class RectBannerView extends FrameLayout {
    private final int widthDp;
    private final int heightDp;
    private String unitId;
    private final ImageView image;

    public RectBannerView(Context context, String size) {
        super(context);
        int w = 300, h = 250;
        try {
            String[] wh = size.substring(size.indexOf('_') + 1).split("x");
            w = Integer.parseInt(wh[0]);
            h = Integer.parseInt(wh[1]);
        } catch (Exception ignored) {
        }
        widthDp = w;
        heightDp = h;
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RectBannerView setBannerUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    /** Sizes the banner to its dp size. */
    public void setMainLayout(String adData) {
        setLayoutParams(new LayoutParams(Utils.convertDpToPx(getContext(), widthDp), Utils.convertDpToPx(getContext(), heightDp)));
    }

    /** Shows the answer's first ad: its image, opening its landing page on a tap. */
    public void showAdData(String adData, boolean animate) {
        try {
            JSONObject ad = new JSONObject(adData).getJSONArray("client").getJSONObject(0);
            Glide.with(getContext()).load(ad.optString("img")).fitCenter().into(image);
            final String landing = ad.optString("landing_url");
            setOnClickListener(v -> {
                if (!landing.isEmpty()) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(landing)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } catch (Exception e) {
            LogPrint.d("RectBannerView " + unitId, e.toString());
        }
    }
}
