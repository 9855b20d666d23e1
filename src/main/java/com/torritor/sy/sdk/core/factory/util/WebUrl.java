/*
 * Sends the SDK init request with the app key, the channel id and an MD5 of the app's signing
 * certificate. It then stores the returned configuration and passes it to the login module.
 * sdkConfig is package-private so that ConfigUtil can read it, and it stays null until a
 * successful response arrives.
 */
package com.torritor.sy.sdk.core.factory.util;

import android.app.Application;
import android.content.pm.PackageManager;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyApi;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;

import java.security.MessageDigest;

public class WebUrl {
    private final UtilFactory utilFactory;
    SdkConfig sdkConfig;

    WebUrl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    /**
     * 初始化请求：上报应用、渠道与签名 MD5，下发的配置交给登录模块
     */
    public void requestInit() {
        utilFactory.http().create(SyApi.class)
                .init(utilFactory.appKey(), utilFactory.base().channelId(), signMd5())
                .enqueue(new EntityCallback<SyResp<SdkConfig>>() {
                    @Override
                    public void onResponse(SyResp<SdkConfig> resp) {
                        // Runs through the HTTP callback executor. content may be null, and that
                        // null is passed on to setLoginType as well.
                        sdkConfig = resp.getContent();
                        SyGlobalUtils.loginAuth().setLoginType(sdkConfig);
                    }
                });
    }

    /**
     * Uses only the first signature and writes each digest byte as two lowercase hex digits, so
     * byte 0x0a gives "0a" and the result has 32 characters. Any failure yields an empty string
     * instead.
     */
    private String signMd5() {
        try {
            Application application = utilFactory.application();
            byte[] cert = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures[0].toByteArray();
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
                md5.append(String.format("%02x", b));
            }
            return md5.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
