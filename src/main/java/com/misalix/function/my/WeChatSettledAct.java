/*
 * Displays a static layout with no logic of its own: views are bound with Butter Knife in onCreate
 * and unbound in onDestroy, and hasStatusBar returns false to the base activity.
 */
package com.misalix.function.my;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;

/**
 * 微信入驻界面
 */
public class WeChatSettledAct extends BaseActivity {

    private Unbinder mUnbinder;

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_settled);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
