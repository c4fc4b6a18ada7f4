package com.drameren.imiapp.network;

import android.os.Handler;
import android.os.Looper;

import com.drameren.imiapp.GlobalApplication;
import com.drameren.imiapp.utils.AppPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/***
 * [앱 서버 Retrofit 클라이언트]
 * The base URL is the server URL stored in the app's settings (AppPrefs.getServerUrl), read on
 * every create call; callbacks run on the main thread.
 */
public class ApiClient2 {

    private static ApiClient2 instance;

    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiClient2() {
    }

    public static synchronized ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    private Retrofit retrofit() {
        String baseUrl = AppPrefs.getServerUrl(GlobalApplication.getAppContext(), "https://m.market.example/");
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public IntegrityService createIntegrityApi() {
        return retrofit().create(IntegrityService.class);
    }

    public UserService createPushApi() {
        return retrofit().create(UserService.class);
    }
}
