/*
 * Hosts an OrderActivityFragment in a container, puts a search icon in the title bar and returns
 * result code 1001 to the caller whenever it finishes.
 */
package com.misalix.function.shops.manager.panic;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.order.OrderActivityFragment;
import com.misalix.utils.ToastUtils;

/**
 * @Description 申购单查询
 */
public class ApplyPurchaseOrderAct extends BaseActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_purchase_order);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.apply_purchase_order);
        setRightImage(R.mipmap.search_black);
        // Adding only on first creation avoids a second fragment, since the fragment manager
        // restores the one already added after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_order_query, new OrderActivityFragment())
                    .commit();
        }
    }

    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        // The search icon only shows a short toast in the center of the screen.
        ToastUtils.showShortCenterToast("搜索");
    }

    @Override
    public void finish() {
        // Set before super.finish so the result is delivered however finish is reached.
        setResult(1001);
        super.finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
