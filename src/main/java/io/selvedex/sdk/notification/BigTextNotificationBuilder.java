/*
 * Adds an expanded long-text layout to the base push notification. The superclass constructor runs
 * `build()`, which fills `title`, `bigText` and the other text fields and creates `builder`. A
 * `BigTextStyle` built from those fields is then attached here.
 */
package io.selvedex.sdk.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import io.selvedex.sdk.helper.PushUtils;
import io.selvedex.sdk.push.PushParams2;
import io.selvedex.sdk.utils.CommonUtils;

public class BigTextNotificationBuilder extends StyledNotificationBuilder {

    public BigTextNotificationBuilder (Context context, Intent intent, PushParams2 params){
        super(context, intent, params);

        applyBigTextStyle();
    }

    public void applyBigTextStyle(){
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();

        //bigContentTitle
        bigTextStyle.setBigContentTitle(PushUtils.formatText(this.bigContentTitle));
        // When `bigContentTitle` is null or empty, the heading set just above is replaced by the
        // formatted normal title.
        if(CommonUtils.isNullOrEmpty(this.bigContentTitle)){
            bigTextStyle.setBigContentTitle(PushUtils.formatText(this.title));
        }

        //bigText
        if(!CommonUtils.isNullOrEmpty(this.bigText)){
            bigTextStyle.bigText(PushUtils.formatText(this.bigText));
        }

        //setSummaryText
        if(!CommonUtils.isNullOrEmpty(this.summaryText)){
            bigTextStyle.setSummaryText(PushUtils.formatText(this.summaryText));
        }

        builder.setStyle(bigTextStyle);
    }
}
