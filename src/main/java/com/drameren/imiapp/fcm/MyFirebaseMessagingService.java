/*
 * Handles Firebase Cloud Messaging events. A new registration token is reported to the push server
 * and to AdBrixRm, and each incoming message may post a system notification before a local
 * broadcast for an in-app snackbar is sent. showNotification picks one of four builders by the
 * data payload's type, and each builder goes through applyAlertSettings for channel, sound and
 * vibration. The static notificationId serves as both notification id and PendingIntent request
 * code and advances once per showNotification call. sendTokenToServer rewrites the stored token,
 * user id and push setting from the server's reply.
 */
package com.drameren.imiapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.zenrovel.sdk.cashbutton.core.common.NotificationChannelFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.igaworks.v2.core.AdBrixRm;
import com.zenvitia.imidevlib.Logger;
import com.zenvitia.imidevlib.Preferences;
import com.drameren.imiapp.IntroActivity;
import com.drameren.imiapp.R;
import com.drameren.imiapp.data.RevCommonData;
import com.drameren.imiapp.network.ApiClient2;
import com.drameren.imiapp.network.UserService;
import com.drameren.imiapp.utils.WakeLockHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * [FCM 푸시서비스]
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static and not saved anywhere in this class, so it starts again at 0 in a new process;
     * calling notify with an id already on screen replaces that notification.
     */
    public static int notificationId;

    /**
     * >> [새로운 토큰이 생성될 때 호출]
     */
    @Override
    public void onNewToken(String token) {

        super.onNewToken(token);

        Logger.debug("onNewToken : " + token);

        // Both values come from local preferences; the stored Token is passed to the server as the
        // old token next to the newly issued one.
        String userId = Preferences.getStringValue(getApplicationContext(), "UserID");
        String curToken = Preferences.getStringValue(getApplicationContext(), "Token");

        // Token is sent only when a user and an earlier token are both stored; a first install
        // with no stored token only registers with SelveDex.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(curToken)) {
            try {
                // The third argument is the token still in preferences, which changes only when
                // the server replies "success".
                sendTokenToServer(userId, token, curToken);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Kept in its own try so a failure in the server call never stops the SelveDex registration.
        try {
            AdBrixRm.setRegistrationId(token);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * >> [메시지 수신 이벤트 처리]
     * 1. Data Payload 메시지를 수신한 경우 또는 Notification 메시지를 수신 한 경우
     * 2. 수신된 메시지에 data payload가 포함 한 경우 Notification 페이로드 체크함.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        String messageID = remoteMessage.getMessageId();

        Logger.debug("  onMessageReceived Message ID : " + messageID);

        // 푸시 설정값 체크 (false 일 경우에는 push 처리X)
        Logger.debug("푸시 설정 : " + Preferences.getBoolean2(this, "PrefSettingPayPush"));

        // Notifications are built only when the data payload is non-empty and the
        // PrefSettingPayPush preference is true; a notification-only message or a disabled setting
        // skips this block but still reaches the broadcast below.
        if (remoteMessage.getData().size() > 0 && Preferences.getBoolean2(this, "PrefSettingPayPush")) {

            // Each lookup yields null when its key is absent; only type is checked here, and the
            // builders substitute the app name for an empty title.
            String type = remoteMessage.getData().get("type");
            String imageURL = remoteMessage.getData().get("img_url");
            String title = remoteMessage.getData().get("title");
            String bodyMessage = remoteMessage.getData().get("message");
            String summaryColse = remoteMessage.getData().get("close_summary");
            String summaryOpen = remoteMessage.getData().get("open_summary");
            String url = remoteMessage.getData().get("REQ_URL");

            Logger.debug("Message data payload: " + remoteMessage.getData());
            Logger.debug("FCM 수신 !!-=-=-=--=-=-=-=");
            Logger.debug("  From: " + remoteMessage.getFrom());
            Logger.debug("  제목 : " + title);
            Logger.debug("  내용 : " + bodyMessage);
            Logger.debug("  요약(닫힘 ) : " + summaryColse);
            Logger.debug("  요약(열림) : " + summaryOpen);
            Logger.debug("  형식 : " + type);
            Logger.debug("  URL : " + imageURL);
            Logger.debug("  REQ_URL : " + url);

            // An empty or missing type posts no notification and takes no wake lock.
            if (!TextUtils.isEmpty(type)) {

                showNotification(type, title, bodyMessage, summaryColse, summaryOpen, imageURL, url);

                // 화면 On
                WakeLockHelper.acquireWakeLock(this);
                WakeLockHelper.releaseWakeLock();
            }
        } else if (remoteMessage.getData().size() > 0) {
            // 딥링크 키 확인 (별도 처리 없음)
            remoteMessage.getData().containsKey("deepLinkUrl");
        }

        // Check if message contains a notification payload
        if (remoteMessage.getNotification() != null) {
            Logger.debug("  Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // [Handle possible data accompanying notification message]
        String info;
        // getData() gives an empty map rather than null for messages without data, so the lookups
        // below return null values instead of throwing.
        Map<String, String> data = remoteMessage.getData();

        // Text preference order: the notification payload body, then data "body", then data
        // "message". With none present, info stays null and is still broadcast. Example: a
        // data-only message {message: "Hi"} yields info "Hi".
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            info = remoteMessage.getNotification().getBody();
        } else {
            info = (data.get("body") != null) ? data.get("body") : data.get("message");
        }

        // A data "url" key wins over "REQ_URL" even when its value is null, because containsKey
        // checks presence, not value.
        String reqUrl = (data.containsKey("url")) ? data.get("url") : data.get("REQ_URL");

        // Sent for every message regardless of the push setting; LocalBroadcastManager delivers it
        // only to receivers inside this app's process.
        Intent intent = new Intent("com.drameren.SHOW_SNACKBAR").putExtra("message", info).putExtra("reqUrl", reqUrl);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * [Type 별 Notification 생성 및 표시]
     */
    private void showNotification(String condition, final String pushTitle, final String pushMessage, final String pushSummaryClose, final String pushSummaryOpen, String imageUrl, String url) {

        NotificationManager manager = (NotificationManager) this.getSystemService( Context.NOTIFICATION_SERVICE );
        Notification notification;

        // Any exception from a builder or from notify is caught and logged, and notificationId is
        // still incremented afterwards, so the next call uses id + 1 (for example 0, then 1)
        // either way.
        try {
            // "img", "short", "long" and "login" select their builders; any other type, such as
            // "news", falls back to the basic layout, the same as "short".
            switch (condition) {
                case "img":
                    notification = buildImageNotification(manager, pushTitle, pushSummaryClose, pushSummaryOpen, imageUrl, url);
                    // The image builder receives the close summary as its collapsed text and the
                    // open summary as its expanded summary; pushMessage is not passed for this
                    // type.
                    manager.notify(notificationId, notification);
                    break;
                case "short":
                    notification = buildBasicNotification(manager, pushTitle, pushMessage, url);
                    manager.notify(notificationId, notification);
                    break;
                case "long":
                    notification = buildLongNotification(manager, pushTitle, pushMessage, pushSummaryClose, pushSummaryOpen, url);
                    manager.notify(notificationId, notification);
                    break;
                case "login":
                    notification = buildLoginNotification(manager, pushTitle, pushMessage);
                    manager.notify(notificationId, notification);
                    break;
                default:
                    notification = buildBasicNotification(manager, pushTitle, pushMessage, url);
                    manager.notify(notificationId, notification);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // [카운트] 카운트 변경처리..
        notificationId++;
    }

    /**
     * >> [NotificationManager 설정 적용]
     * Oreo 이상은 채널에, 미만은 빌더에 Sound, Vibration 을 적용함.
     *
     * @param notificationManager - 알림 매니저
     * @param notificationBuilder - 알림 오브젝트
     * @param soundUri - 기본 알림 URI
     */
    private void applyAlertSettings(NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder, Uri soundUri) {

        // Android O and later take sound and vibration from the channel, and earlier versions take
        // them from the builder, so each branch sets only the place its platform reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the scheme_name string, the same id every builder passes to
            // NotificationCompat.Builder; on Android O and later a notification whose channel does
            // not exist is not shown.
            NotificationChannel channel = NotificationChannelFactory.createNotificationChannel(getString(R.string.scheme_name), getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription(getString(R.string.channle_desc));
            channel.enableVibration(true);
            // Pattern values alternate delay and vibration in milliseconds: wait 500 ms, then
            // vibrate 500 ms.
            channel.setVibrationPattern(new long[]{500, 500});
            channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());

            // Runs before every notification; re-creating an existing channel id keeps its
            // user-visible sound and vibration, so later changes to these settings do not reach a
            // channel already created.
            notificationManager.createNotificationChannel(channel);
        } else {
            notificationBuilder.setVibrate(new long[]{500, 500}); // vibration 5/5
            notificationBuilder.setSound(soundUri); // sound
        }
    }

    /**
     * >> [기본형 알림]
     * @param notificationManager - 푸시매니저
     * @param title - 제목
     * @param message - 내용
     * @param url - URL 주소
     */
    private Notification buildBasicNotification(NotificationManager notificationManager, String title, String message, String url) {

        Logger.debug("  기본형 푸시");

        NotificationCompat.Builder builder = null;

        try {
            Intent intent = new Intent(this, IntroActivity.class);

            // CLEAR_TOP makes an IntroActivity already in the task come to the top and finishes
            // the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent mPendingIntent;

            if (TextUtils.isEmpty(url)) {
                // The notification id as request code with one-shot: each notification's intent has
                // its own slot and can be used once; immutable, as Android 12 and later require.
                mPendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                // The URL travels as the REQ_URL extra; because the request code is the
                // per-notification id, each notification keeps its own extras instead of sharing
                // another notification's PendingIntent.
                intent.putExtra("REQ_URL", url);
                mPendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // setDefaults(3) combines DEFAULT_SOUND (1) and DEFAULT_VIBRATE (2); an empty title
            // falls back to the app_name string.
            builder = new NotificationCompat.Builder(this, getString(R.string.scheme_name)).setSmallIcon(R.drawable.noti_icon_s).setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title).setContentText(message).setDefaults(3)
                    .setAutoCancel(true).setContentIntent(mPendingIntent);

            applyAlertSettings(notificationManager, builder, defaultSoundUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    /**
     * >> [장문 알림]
     * @param notificationManager - 푸시매니저
     * @param title - 제목
     * @param message - 내용
     * @param pushSummaryClose - 닫힘형태의 요약
     * @param pushSummaryOpen - 열림형태의 요약
     * @param url - URL 액션 주소
     */
    private Notification buildLongNotification(NotificationManager notificationManager, String title, String message, String pushSummaryClose, String pushSummaryOpen, String url) {

        Logger.debug("  장문형 푸시");

        NotificationCompat.Builder builder = null;

        try {
            Intent intent = new Intent(this, IntroActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent mPendingIntent;

            // Same intent and PendingIntent setup as the basic builder, keyed by the same
            // notificationId.
            if (TextUtils.isEmpty(url)) {
                mPendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent.putExtra("REQ_URL", url);
                mPendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            builder = new NotificationCompat.Builder(this, getString(R.string.scheme_name)).setSmallIcon(R.drawable.noti_icon_s).setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title).setContentText(message).setDefaults(3)
                    .setAutoCancel(true).setContentIntent(mPendingIntent);

            applyAlertSettings(notificationManager, builder, defaultSoundUri);

            // BigTextStyle attaches itself to the builder, so the expanded view shows the full
            // message, the title and, when given, the open summary, while the collapsed view keeps
            // setContentText.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);

            style.bigText(message);
            style.setBigContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);

            if (!TextUtils.isEmpty(pushSummaryOpen)) {
                style.setSummaryText(pushSummaryOpen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    /**
     * >> [이미지 알림]
     * @param notificationManager - 푸시매니저
     * @param title - 제목
     * @param message - 내용
     * @param summary - 요약
     * @param imgpath - 이미지 URL
     * @param url - 액션 URL
     */
    private Notification buildImageNotification(NotificationManager notificationManager, String title, String message, String summary, String imgpath, String url) {

        Bitmap bitmap = null;

        NotificationCompat.Builder builder = null;

        try {
            Logger.debug("  큰이미지형 푸시");

            Intent intent = new Intent(this, IntroActivity.class);

            // Unlike the other builders, no CLEAR_TOP flag is added, and the extra is set only for
            // a non-empty URL.
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("REQ_URL", url);
            }

            TaskStackBuilder stackBuilder = TaskStackBuilder.create( this );

            stackBuilder.addParentStack(IntroActivity.class);
            stackBuilder.addNextIntent(intent);

            // Unlike the other builders this uses a back stack with IntroActivity as parent and an
            // updatable intent.
            PendingIntent mPendingIntent = stackBuilder.getPendingIntent( notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // An empty collapsed text falls back to a fixed Korean hint asking the user to drag
            // down with two fingers to expand the image.
            builder = new NotificationCompat.Builder(this, getString(R.string.scheme_name)).setSmallIcon(R.drawable.noti_icon_s).setAutoCancel(true).setContentIntent(mPendingIntent).setDefaults(3)
                    .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title).setContentText(TextUtils.isEmpty(message) ? "두 손가락을 이용해 아래로 드레그 해주세요." : message);

            applyAlertSettings(notificationManager, builder, defaultSoundUri);

            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle(builder);

            style.setBigContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);

            if (!TextUtils.isEmpty(summary)) {
                style.setSummaryText(summary);
            }

            try {
                // The image is downloaded synchronously on the calling thread; a null or malformed
                // path throws MalformedURLException, which is an IOException, so bitmap stays
                // null.
                URL imageUrl = new URL(imgpath);
                bitmap = BitmapFactory.decodeStream((InputStream) imageUrl.getContent());
            } catch (IOException e) {
                e.printStackTrace();
            }

            style.bigPicture(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    /**
     * >> [로그인 알림]
     * @param notificationManager - 푸시 매니저
     * @param title - 제목
     * @param message - 내용
     */
    private Notification buildLoginNotification(NotificationManager notificationManager, String title, String message) {

        Logger.debug("  로그인 기록 알림형 푸시");

        Intent intent = new Intent(this, IntroActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The login type always opens a fixed login-record page, whatever REQ_URL the payload
        // carried; this builder has no try/catch of its own and leaves failures to
        // showNotification.
        intent.putExtra("REQ_URL", "http://m.gamemarket.example/myroom/myinfo/myinfo_login_record_view.html");

        PendingIntent mPendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.scheme_name)).setSmallIcon(R.drawable.noti_icon_s).setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title).setContentText(message).setDefaults(3)
                .setAutoCancel(true).setContentIntent(mPendingIntent);

        applyAlertSettings(notificationManager, builder, defaultSoundUri);

        return builder.build();
    }

    /**
     * >> [서버에 토큰정보 전송]
     * @param userId   - 사용자ID
     * @param newToken - 신규 토큰
     * @param token    - 기존 토큰
     */
    private void sendTokenToServer(final String userId, final String newToken, final String token) {

        Logger.debug("  sendToken : " + userId + " , " + newToken + " , " + token);

        // createPushApi is tried a second time only after a NullPointerException; any other
        // exception propagates to onNewToken's catch.
        UserService service;
        try {
            // A null pointer here is retried once; if the client fails again no token is
            // sent.
            service = ApiClient2.getInstance().createPushApi();
        } catch(NullPointerException e) {
            e.printStackTrace();

            // 인스턴스 재생성 후 재시도
            try {
                service = ApiClient2.getInstance().createPushApi();
            } catch(NullPointerException e2) {
                e2.printStackTrace();
                return;
            }
        }

        // Argument order is user id, new token, then the previously stored token.
        Call<RevCommonData> call = service.replaceToken(userId, newToken, token);

        // The call runs asynchronously, so the callbacks write preferences after onNewToken has
        // already returned.
        call.enqueue(new Callback<RevCommonData>() {

            @Override
            public void onFailure(Call<RevCommonData> call, Throwable t) {

                try {
                    t.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // A network failure leaves the push setting and the stored token as they were.
            }

            @Override
            public void onResponse(Call<RevCommonData> call, Response<RevCommonData> response) {

                if (response != null) {

                    // Retrofit returns a null body for non-2xx responses, which leads into the
                    // branch below that turns the push setting off.
                    RevCommonData body = response.body();

                    Logger.debug("    onResponse : " + body);

                    // Outcomes: no body or an empty result turns PrefSettingPayPush off; "success"
                    // stores both values and turns it on; any other result, such as "fail",
                    // changes nothing.
                    if (body == null || TextUtils.isEmpty(body.getResult())) {
                        // No Result Data parsing..
                        Preferences.putBoolean(getApplicationContext(), "PrefSettingPayPush", false);
                    } else {

                        // 결과값 success 일 때만 처리
                        if (body.getResult().equals("success")) {

                            // 토큰 저장
                            Preferences.putString(getApplicationContext(), "Token", newToken);
                            // The new token written just above becomes the old token passed on the
                            // next onNewToken call, and the user id is stored alongside it.
                            Preferences.putString(getApplicationContext(), "UserID", userId);

                            // 푸시 설정 On
                            Preferences.putBoolean(getApplicationContext(), "PrefSettingPayPush", true);
                        }
                    }
                }
            }
        });
    }
}
