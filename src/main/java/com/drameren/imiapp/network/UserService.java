package com.drameren.imiapp.network;

import com.drameren.imiapp.data.RevCommonData;
import com.drameren.imiapp.data.RevPattenVO;
import com.drameren.imiapp.data.RevPushStateData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/***
 * [푸시 토큰, 알림 설정, 패턴 인증 API]
 */
public interface UserService {

    @FormUrlEncoded
    @POST("api/alarm_list.php")
    Call<RevPushStateData> getAlarmList(@Field("user") String user, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/alaram_setting.php")
    Call<RevCommonData> setAlarmSetting(@Field("user") String user, @Field("token") String token,
                                        @Field("trade") String trade, @Field("marketing") String marketing);

    @FormUrlEncoded
    @POST("api/token_add.php")
    Call<RevCommonData> addToken(@Field("user") String user, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/token_delete.php")
    Call<RevCommonData> deleteToken(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/token_replace.php")
    Call<RevCommonData> replaceToken(@Field("user") String user, @Field("new_token") String newToken,
                                     @Field("old_token") String oldToken);

    @FormUrlEncoded
    @POST("api/pattern_use.php")
    Call<RevPattenVO> usePattern(@Field("pwd") String pwd, @Field("user_num") String userNum);
}
