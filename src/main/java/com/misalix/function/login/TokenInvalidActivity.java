/*
 * Full-screen notice shown when the session token is no longer valid. Its single button opens
 * PrepareLoginAct with "tokenInvalid" set, which makes that screen clear stored preferences. The
 * back key is consumed, so the button is the only way to leave this screen.
 */
package com.misalix.function.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.misalix.R;
import com.misalix.base.BaseActivity;

public class TokenInvalidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_invalid);
        TextView tvStraightwayLogin = findViewById(R.id.tv_straightway_login);
        // Initialises the immersive status bar with light (non-dark) status bar text.
        ImmersionBar.with(this).statusBarDarkFont(false, 1f).init();
        tvStraightwayLogin.setOnClickListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("tokenInvalid", true);
            goToActivity(PrepareLoginAct.class, bundle);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
