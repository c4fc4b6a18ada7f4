/*
 * Shows a push-consent popup. The agree image, the close image and the back key call
 * savePushAgreement with true, false and false. That method stores the choice in preferences and
 * passes it to AdBrixRm.setPushEnable. It then shows a toast with the agree or decline text,
 * today's date and the app name, and finishes the activity. A result carrying pushState is set
 * only when the launching intent had isReUser true.
 */
package com.drameren.imiapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.igaworks.v2.core.AdBrixRm;
import com.zenvitia.imidevlib.Preferences;
import com.drameren.imiapp.utils.CustomToast;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class PopupActivity extends AppCompatActivity {
    private ImageView agreeButton, closeButton;



    /**
     * Read from the launching intent in onCreate. It is false when the extra is absent, and then
     * no result is set on closing.
     */
    private boolean
            isReUser= false;

    // 뒤로가기로 닫을 때 적용되는 푸시 동의 값
    private final boolean initialPush = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, so the title-less window is in place
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pushagree);

        agreeButton = (ImageView) findViewById(R.id.pushagree_iv_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePushAgreement(true);
            }
        });

        closeButton = (ImageView) findViewById(R.id.pushagree_iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePushAgreement(false);
            }
        });

        if (getIntent() != null) {
            isReUser = getIntent().getBooleanExtra("isReUser", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations removes the transition each time the popup pauses,
        // including when it finishes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // super is not called because savePushAgreement finishes the activity itself. Since
        // initialPush is a final false, back always records a decline.
        savePushAgreement(initialPush);
    }

    private void savePushAgreement(boolean isAgree) {
        Preferences.putBoolean(PopupActivity.this, "PrefSettingAdPush", isAgree);
        AdBrixRm.setPushEnable(isAgree);

        // java.sql.Date is used only as a java.util.Date for the formatter, which gives year,
        // month and day for the toast text.
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy년 MM월 dd일");
        String getTime = format.format(now);

        CustomToast customToast = new CustomToast(this);
        if (isAgree) {
            customToast.showMessage(
                    getString(R.string.popup_agree_yes)
                            + "\n\n"
                            + getTime
                            + " "
                            + getString(R.string.app_name)
                            + "\n",
                    Toast.LENGTH_SHORT
            );
        } else {
            customToast.showMessage(
                    getString(R.string.popup_agree_no)
                            + "\n\n"
                            + getTime
                            + " "
                            + getString(R.string.app_name)
                            + "\n",
                    Toast.LENGTH_SHORT
            );
        }
        // The choice is stored a second time under its own key, and PrefSettingFirst is set true
        // on both the agree and decline paths.
        Preferences.putBoolean(PopupActivity.this, "PrefSettingPushStateFirst", isAgree);
        Preferences.putBoolean(PopupActivity.this, "PrefSettingFirst", true);

        if(isReUser) {
            // The launching intent itself becomes the result, so its extras, isReUser among them,
            // go back with pushState added.
            Intent intent = getIntent();
            intent.putExtra("pushState", isAgree);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
