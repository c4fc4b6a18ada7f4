package io.selvedex.sdk.notification;

import android.content.Context;
import android.content.Intent;

import io.selvedex.sdk.push.PushParams2;

/**
 * Base class for the bigTextStyle and bigPictureStyle builders.
 */
public abstract class StyledNotificationBuilder extends PushNotificationBuilder {

    public StyledNotificationBuilder(Context context, Intent intent, PushParams2 params){
        super(context, intent, params);
    }

}
