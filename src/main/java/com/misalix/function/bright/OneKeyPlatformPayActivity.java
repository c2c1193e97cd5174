/*
 * Shows a one-key payment page with three fixed summary values, a confirm button and a four-column
 * grid of payment voucher images. onCreate binds the views, writes the texts and sets the button,
 * then initAdapter builds the grid from six fixed image addresses. Tapping a voucher opens the
 * large image viewer at that position.
 */
package com.misalix.function.bright;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 一键汇款
 */
public class OneKeyPlatformPayActivity extends BaseActivity {

    private Unbinder mUnbinder;


    @BindView(R.id.tv_o_submit_order_number)
    TextView tvSubmitOrderNumber;

    @BindView(R.id.tv_o_confirm_funds)
    TextView tvConfirmFunds;

    @BindView(R.id.tv_o_submit_total_platform_fee)
    TextView tvTotalPlatformFee;

    @BindView(R.id.rv_one_key_pay_voucher)
    RecyclerView mRecycleView;

    @BindView(R.id.rtv_one_key_confirm_payment)
    RadiusTextView rtvConfirmPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_platform_pay);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.one_key_payment);

        // Written as literal text, with the ￥ sign included; nothing is computed or formatted.
        tvSubmitOrderNumber.setText("100");
        tvConfirmFunds.setText("￥10000.00");
        tvTotalPlatformFee.setText("￥8000.00");

        // The confirm button only shows a centred toast; no request is made.
        rtvConfirmPayment.setOnClickListener(v -> {
            ToastUtils.showShortCenterToast("确认付款");
        });

        initAdapter();
    }

    private void initAdapter() {
        // Four columns, so the six items below fill two rows of 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(manager);
        // Nested scrolling is off so the grid does not handle nested scroll events itself.
        mRecycleView.setNestedScrollingEnabled(false);
        PaymentVoucherAdapter paymentVoucherAdapter = new PaymentVoucherAdapter();
        mRecycleView.setAdapter(paymentVoucherAdapter);

        List<String> mDatas = new ArrayList<>();
        // Three image addresses, each listed twice, fill the six cells.
        mDatas.add("https://oss.images.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg");
        mDatas.add("https://oss.images.example/cn/upload/20200825/cf3edc5c72a2d37813abd0bc167a4eb8.jpg");
        mDatas.add("https://oss.images.example/cn/upload/20191202/f5d845428c2e4f35285c566511790ecf.jpg");
        mDatas.add("https://oss.images.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg");
        mDatas.add("https://oss.images.example/cn/upload/20200825/cf3edc5c72a2d37813abd0bc167a4eb8.jpg");
        mDatas.add("https://oss.images.example/cn/upload/20191202/f5d845428c2e4f35285c566511790ecf.jpg");
        paymentVoucherAdapter.setList(mDatas);

        paymentVoucherAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Opens the viewer only when DoubleClickUtils.check() returns false; it gets the whole
            // list so it can page through the images, plus mRecycleView and
            // R.id.iv_payment_voucher to find the tapped cell's image view.
            if (!DoubleClickUtils.check()) {
                CheckBigImageUtils.checkBigImage(this,
                        baseQuickAdapter.getData(),
                        position,
                        mRecycleView,
                        R.id.iv_payment_voucher, true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the five bound view fields after the activity is destroyed.
        if (null != mUnbinder) mUnbinder.unbind();
    }

}
