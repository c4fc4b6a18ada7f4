/*
 * Holds two static helpers used by RdWebActivity: a dialog shown when no advertising ID could be
 * read, and a lookup of the device's Android ID.
 */
package com.privinia.offerwall;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

public abstract class PriviniaHelper {
    public static void showSettingsDialog(RdWebActivity activity){

        final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        final Activity finishActivity = activity;
        // The dialog cannot be cancelled, so OK is the only way out, and OK closes the whole
        // offerwall activity. The offer page is never loaded without an advertising ID.
        dialog.setCancelable(false);

        dialog.setTitle(R.string.com_privinia_name);

        String message = "미션 참여를 위해 광고맞춤 설정이 필요합니다. 설정방법은 아래 내용을 참고 해주세요.\n" +
                "- 설정 > Google > 광고 > 새 광고ID 받기";
        dialog.setMessage(message)
                .setPositiveButton(R.string.com_privinia_ok, (dialog1, which) -> {
                    finishActivity.finish();
                });

        dialog.create().show();
    }

    /**
     * A null value and any exception during the lookup both become an empty string, so the "did"
     * query parameter is always non-null.
     */
    public static String getAndroidId(RdWebActivity activity) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
        } catch (Exception e) {
        }
        return androidId;
    }

}
