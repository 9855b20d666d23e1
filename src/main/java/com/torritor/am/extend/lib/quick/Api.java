/*
 * Retrofit service for the server-side check of a channel login; get() builds it on the shared
 * HTTP client, so SyGlobalUtils.init must have run before it is called.
 */
package com.torritor.am.extend.lib.quick;

import com.torritor.am.extend.lib.quick.bean.QuickAuthReq;
import com.torritor.am.extend.lib.quick.bean.QuickLoginAuthResp;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.SyResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {
    static Api get() {
        return SyGlobalUtils.syUtil().http().create(Api.class);
    }

    /**
     * 服务器校验渠道登录
     */
    @POST("quick/loginAuth")
    Call<SyResp<QuickLoginAuthResp>> loginAuth(@Body QuickAuthReq req);
}
