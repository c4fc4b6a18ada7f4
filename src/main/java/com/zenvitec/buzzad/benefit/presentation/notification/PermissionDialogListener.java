/*
 * Handles the buttons of the permission explanation dialog that BuzzAdPush shows when notification
 * permission is not granted. Cancel and negative do nothing. Positive opens app settings through
 * the helper and calls BuzzAdPush.enablePush if the returned status is GRANTED. The subscription
 * goes into BuzzAdPush's shared composite, so unregister can drop it.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.app.Activity;

import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.presentation.PermissionAlertDialog;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.permission.GrantStatus;

import io.reactivex.disposables.Disposable;

class PermissionDialogListener implements PermissionAlertDialog.DialogEventListener {
    final Activity activity;
    final BuzzAdPush buzzAdPush;
    final PostNotificationPermissionHelper helper;

    PermissionDialogListener(BuzzAdPush buzzAdPush, PostNotificationPermissionHelper helper, Activity activity) {
        this.buzzAdPush = buzzAdPush;
        this.helper = helper;
        this.activity = activity;
    }

    /**
     * Closing the dialog or declining leaves push disabled and reports nothing.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onNegativeButtonClick() {

    }

    @Override
    public void onPositiveButtonClick() {
        Disposable disposable = helper.startAppSettings()
                .subscribe(status -> {
                    onPermissionGranted(activity, (GrantStatus) status);
                }, PermissionDialogListener::logPermissionError);
        buzzAdPush.disposables.add(disposable);
    }

    private void onPermissionGranted(Activity activity, GrantStatus status) {
        // Any status other than GRANTED is ignored, so push stays off.
        if (status == GrantStatus.GRANTED) {
            buzzAdPush.enablePush(activity);
        }
    }

    private static void logPermissionError(Throwable throwable) {
        BuzzLog.e(BuzzAdPush.TAG, "postNotificationPermissionHelper onError : " + throwable.getMessage());
    }
}
