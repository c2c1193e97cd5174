/*
 * Shows the lucky bag screen with its title. It binds the layout's views with ButterKnife when the
 * screen is created and releases that binding when the screen is destroyed.
 */
package com.misalix.function.shops.manager.lucky;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;

public class LuckyBagActivity extends BaseActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_bag);
        // Binding must follow setContentView so the three clickable ids exist. The returned
        // Unbinder is kept so onDestroy can release the listeners.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.activity_lucky);
    }

    /**
     * One handler serves all three text views; the switch on the view id tells which one was
     * tapped.
     */
    @OnClick({R.id.tv_invite, R.id.tv_lucky_list, R.id.tv_lucky_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                break;
            case R.id.tv_lucky_list:
                break;
            case R.id.tv_lucky_detail:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the bind call ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
