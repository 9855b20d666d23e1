/*
 * Shows a notice that links the user protocol and the privacy policy, and reports the player's
 * choice. toSkip stores the listener in a static field and starts this page with both URLs as
 * extras. onCreate builds the linked text and wires the two buttons, each of which closes the page
 * and then calls the listener.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.yw.lib.view.propocol.R;

/**
 * 用户协议与隐私政策确认页
 */
public class UserProtocolActivity extends Activity {
    private static final String USER_URL = "user_url";
    private static final String PRIVATE_URL = "private_url";
    /**
     * Static so the page can reach the listener passed to toSkip; a second toSkip before a choice
     * is made overwrites it.
     */
    private static OnUserProtocolResponseListener listener;

    public static void toSkip(Context context, String userUrl, String privateUrl, OnUserProtocolResponseListener listener) {
        UserProtocolActivity.listener = listener;
        context.startActivity(new Intent(context, UserProtocolActivity.class)
                .putExtra(USER_URL, userUrl)
                .putExtra(PRIVATE_URL, privateUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iyw_lib_view_user_protocol);
        TextView content = findViewById(R.id.tv_content);
        // The URLs are put into the HTML as given, and a missing extra is concatenated as the text
        // null.
        content.setText(Html.fromHtml("请阅读并同意<a href=\"" + getIntent().getStringExtra(USER_URL) + "\">《用户协议》</a>和<a href=\""
                + getIntent().getStringExtra(PRIVATE_URL) + "\">《隐私政策》</a>后进入游戏。", Html.FROM_HTML_MODE_LEGACY));
        // LinkMovementMethod makes the anchors clickable; without it the links would show but do
        // nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // finish is called before the listener, so the page is already closing when the
            // listener runs.
            finish();
            listener.agree();
        });
        findViewById(R.id.btn_refuse).setOnClickListener(v -> {
            finish();
            listener.unAgree();
        });
    }
}
