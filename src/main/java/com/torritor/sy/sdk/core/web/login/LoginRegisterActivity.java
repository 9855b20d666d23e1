/*
 * Runs a login and hands its result to a LoginCallback. login picks one of three paths: the
 * no-container mode goes straight to the server with the channel uid; the silent mode without a
 * channel plug-in reuses the saved user; otherwise the callback is parked in a static field and
 * this page is started. The page either wraps the channel plug-in's login or shows an account and
 * password form. Both end in a server request that saves the user on success, and answer then
 * settles the page and reports to the parked callback.
 */
package com.torritor.sy.sdk.core.web.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.fun.auth.LoginActivityBean;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.fun.auth.Result;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyApi;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;

import retrofit2.Call;

/**
 * 登录页：渠道在线时作为渠道登录的容器，否则为账号密码登录
 */
public class LoginRegisterActivity extends Activity {
    /**
     * Shared between the static login entry and the page instance. Each login that opens the page
     * overwrites it, so only the latest caller hears back.
     */
    private static LoginCallback loginCallback;

    public static void login(Activity activity, LoginActivityBean bean, LoginCallback callback) {
        LoginActivityBean.LoginMode mode = bean.getLoginMode();
        // No page is shown in this mode; the uid comes from the request bean.
        if (mode == LoginActivityBean.LoginMode.NO_CONTAINER_LOGIN) {
            thirdLogin(bean.getRequestBean().getUid(), callback);
            return;
        }
        SyUserInfo saved = SyGlobalUtils.config().getUserInfo();
        // Silent reuse applies only without a channel plug-in and only when a user was saved. It
        // answers at once with isQuick true and makes no server call.
        if (!AppMarket.isLive() && mode == LoginActivityBean.LoginMode.SILENT_LOGIN && saved != null) {
            callback.loginResult(Result.SUCCESS, saved, "", true);
            SyGlobalUtils.loginAuth().showSilentTipPopupForUserName(saved.getUserName());
            return;
        }
        loginCallback = callback;
        activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
    }

    private static SyApi api() {
        return SyGlobalUtils.syUtil().http().create(SyApi.class);
    }

    private static void thirdLogin(String uid, LoginCallback callback) {
        // Precondition: a channel plug-in is loaded, since getFactory is used here without a null
        // check.
        String appId = AppMarket.singleInstance().getFactory().thirdAppId(SyGlobalUtils.syUtil().application());
        request(api().thirdLogin(appId, uid), callback);
    }

    private static void request(Call<SyResp<SyUserInfo>> call, LoginCallback callback) {
        call.enqueue(new EntityCallback<SyResp<SyUserInfo>>() {
            @Override
            public void onResponse(SyResp<SyUserInfo> resp) throws Exception {
                // Any ret other than 1 counts as a refusal: the server message is thrown instead
                // of the user being saved.
                if (resp.getRet() != 1) {
                    throw new SyException(resp.getMsg());
                }
                // The user is saved before the callback runs, so the callback can already read it
                // from the config.
                SyGlobalUtils.config().saveUserInfo(resp.getContent());
                callback.loginResult(Result.SUCCESS, resp.getContent(), resp.getMsg(), false);
            }

            @Override
            public void onFailure(Call<SyResp<SyUserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                // On failure the user data is null and the message comes from the throwable;
                // isQuick is false for every server login.
                callback.loginResult(Result.FAILURE, null, t.getMessage(), false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a channel plug-in the page shows no form of its own; the plug-in's login runs with
        // this page as its activity.
        if (AppMarket.isLive()) {
            AppMarket.singleInstance().login(this, LoginType.NONE, (result, info) -> {
                if (result == LoginResult.SUCCESS) {
                    // A channel success still needs the server's third-party login to turn the
                    // channel uid into an SDK user.
                    thirdLogin(info.getUid(), this::answer);
                } else {
                    // CANCEL maps to Result.CANCEL and any other non-success maps to FAILURE. When
                    // info is null, the message is null.
                    answer(result == LoginResult.CANCEL ? Result.CANCEL : Result.FAILURE,
                            null, info == null ? null : info.getErrorMsg(), false);
                }
            });
            return;
        }
        // Without a plug-in the form is built in code as account field, password field and button,
        // in that child order. DemoApp.accountLogin finds them by these indexes, so the order must
        // stay.
        EditText account = new EditText(this);
        account.setHint("账号");
        EditText password = new EditText(this);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> request(api().accountLogin(account.getText().toString(),
                password.getText().toString()), this::answer));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        layout.addView(login);
        setContentView(layout);
    }

    /**
     * 账号登录失败时留在本页重试，其余结果关闭本页
     */
    private void answer(Result result, SyUserInfo data, String msg, boolean isQuick) {
        // Example: without a plug-in, a wrong password shows the server message as a toast and
        // keeps the page open for a retry. With a plug-in, even a failure closes the page.
        if (result == Result.FAILURE && !AppMarket.isLive()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
        // Precondition: loginCallback was set by the login call that opened this page; it is
        // reported to after the page's state is decided.
        loginCallback.loginResult(result, data, msg, isQuick);
    }
}
