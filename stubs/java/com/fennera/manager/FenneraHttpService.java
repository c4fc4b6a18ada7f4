// Stand-in for the fennera ad SDK's manager half (an outside ad SDK no registry serves): its HTTP client, on the real OkHttp.
package com.fennera.manager;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class FenneraHttpService {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private FenneraHttpService() {
    }

    public static Call get(Context c, String url, Map<String, String> headers) {
        Request.Builder b = new Request.Builder().url(url);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
        return CLIENT.newCall(b.build());
    }
}
