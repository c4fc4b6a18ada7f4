package com.drameren.imiapp.network;

import com.drameren.imiapp.data.RevAppId;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/***
 * [앱 위변조 체크 API]
 */
public interface IntegrityService {

    @FormUrlEncoded
    @POST("api/app_integrity.php")
    Call<RevAppId> checkIntegrity(@Field("app_id") String appId);
}
