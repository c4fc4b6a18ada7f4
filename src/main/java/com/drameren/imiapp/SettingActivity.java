package com.drameren.imiapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drameren.imiapp.data.RevCommonData;
import com.drameren.imiapp.network.ApiClient2;
import com.igaworks.v2.core.AdBrixRm;
import com.zenvitia.imidevlib.Logger;
import com.zenvitia.imidevlib.Preferences;
import com.zenvitia.imidevlib.VersionInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App settings: trade and marketing push switches (stored, and sent to the server for a logged-in
 * user), the app version, and the referral event (result 2030 to MainActivity).
 */
public class SettingActivity extends AppCompatActivity {

    public static final int RESULT_REFERRAL = 2030;

    private CompoundButton tradeSwitch;
    private CompoundButton marketingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ((TextView) findViewById(R.id.setting_tv_version)).setText("v" + VersionInfo.getVersionName(this));

        tradeSwitch = findViewById(R.id.setting_sw_trade);
        marketingSwitch = findViewById(R.id.setting_sw_marketing);
        tradeSwitch.setChecked(Preferences.getBoolean2(this, "PrefSettingPayPush"));
        marketingSwitch.setChecked(Preferences.getBoolean2(this, "PrefSettingAdPush"));

        CompoundButton.OnCheckedChangeListener listener = (button, checked) -> {
            if (button == tradeSwitch) {
                Preferences.putBoolean(this, "PrefSettingPayPush", checked);
            } else {
                Preferences.putBoolean(this, "PrefSettingAdPush", checked);
                AdBrixRm.setPushEnable(checked);
            }
            sendPushSetting();
        };
        tradeSwitch.setOnCheckedChangeListener(listener);
        marketingSwitch.setOnCheckedChangeListener(listener);

        findViewById(R.id.setting_btn_event).setOnClickListener(v -> {
            setResult(RESULT_REFERRAL);
            finish();
        });
    }

    private void sendPushSetting() {
        String user = Preferences.getStringValue(this, "UserID");
        String token = Preferences.getStringValue(this, "Token");
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(token)) {
            return;
        }
        ApiClient2.getInstance().createPushApi()
                .setAlarmSetting(user, token, tradeSwitch.isChecked() ? "on" : "off",
                        marketingSwitch.isChecked() ? "on" : "off")
                .enqueue(new Callback<RevCommonData>() {
                    @Override
                    public void onResponse(Call<RevCommonData> call, Response<RevCommonData> response) {
                        Logger.debug("setAlarmSetting : " + response.body());
                    }

                    @Override
                    public void onFailure(Call<RevCommonData> call, Throwable t) {
                        Logger.debug("setAlarmSetting failed : " + t.getMessage());
                    }
                });
    }
}
