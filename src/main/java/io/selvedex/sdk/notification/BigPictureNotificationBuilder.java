/*
 * Adds an expanded picture layout to the base push notification. The superclass constructor has
 * already run `build()`, which filled the text fields and created `builder`. This constructor then
 * stores the picture and attaches a `BigPictureStyle` to that builder.
 */
package io.selvedex.sdk.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import io.selvedex.sdk.helper.PushUtils;
import io.selvedex.sdk.push.PushParams2;
import io.selvedex.sdk.utils.CommonUtils;

public class BigPictureNotificationBuilder extends StyledNotificationBuilder {

    public BigPictureNotificationBuilder (Context context, Intent intent, PushParams2 params, Bitmap bigPicture){
        super(context, intent, params);

        this.bigPicture = bigPicture;

        applyBigPictureStyle();
    }

    public void applyBigPictureStyle(){
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();

        //bigContentTitle
        bigPictureStyle.setBigContentTitle(PushUtils.formatText(this.bigContentTitle));
        // An empty big title is overwritten with the normal title. For example, `bigContentTitle`
        // "" and `title` "Sale" give the expanded heading "Sale", both passed through
        // `PushUtils.formatText`.
        if(CommonUtils.isNullOrEmpty(this.bigContentTitle)){
            bigPictureStyle.setBigContentTitle(PushUtils.formatText(this.title));
        }

        //summaryText
        if(!CommonUtils.isNullOrEmpty(this.summaryText)){
            bigPictureStyle.setSummaryText(PushUtils.formatText(this.summaryText));
        }

        //bigPicture
        bigPictureStyle.bigPicture(this.bigPicture);
        // `setStyle` replaces any style already on the builder created by `build()`.
        builder.setStyle(bigPictureStyle);
    }
}
