/*
 * Retrofit service for the SDK server. init and both logins send form-encoded POST fields, while
 * the patch order list is a GET with query parameters. Each method returns an unstarted Call that
 * the caller must enqueue.
 */
package com.torritor.sy.sdk.core.http;

import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SyApi {
    @FormUrlEncoded
    @POST("sdk/init")
    Call<SyResp<SdkConfig>> init(@Field("appKey") String appKey, @Field("channel") String channel, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/login")
    Call<SyResp<SyUserInfo>> accountLogin(@Field("userName") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/thirdLogin")
    Call<SyResp<SyUserInfo>> thirdLogin(@Field("appId") String appId, @Field("uid") String uid);

    /**
     * The answer is wrapped in AdResp, with its payload under data, not in SyResp.
     */
    @GET("ad/patchOrderList")
    Call<AdResp<AdSDKPayReportResp>> patchOrderList(@Query("uid") String uid, @Query("channel") String channel, @Query("appKey") String appKey);
}
