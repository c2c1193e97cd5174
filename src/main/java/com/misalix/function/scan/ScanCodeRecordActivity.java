/*
 * Hosts two tabbed lists, invoices and receipts, in a ViewPager2 bound to a TabLayout, and lets
 * the user confirm receipt of goods by scanning a code. initTabViewPage builds the two page
 * fragments and the tab titles in matching order. It also adds a listener that bolds the selected
 * label and shows the scan icon only on the receipt tab. Tapping that icon asks for the camera
 * permission and starts ScanCodeActivity with request code 1001. The returned code goes to
 * ReceiptPresenterImpl as a receive confirmation, and a successful reply is broadcast on the
 * "refresh_receipt" key.
 */
package com.misalix.function.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.scan.InvoiceFragment;
import com.misalix.fragment.scan.ReceiptFragment;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ReceiveConfirmReqModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.net.imp.scan.ReceiptContract;
import com.misalix.net.imp.scan.ReceiptPresenterImpl;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeRecordActivity extends BaseActivity implements ReceiptContract.ReceiptView {
    @BindView(R.id.tab_invoice_receipt)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager2_award)
    ViewPager2 mViewPager2;
    /**
     * Page fragments in tab order, index 0 invoices and index 1 receipts; createFragment and the
     * tab titles both index by this same position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Unbinder mUnbinder;

    /**
     * Created at the end of onCreate and used only for the receive-confirm request sent after a
     * scan.
     */
    private ReceiptPresenterImpl mReceiptPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_record);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.scan_code_record);

        initTabViewPage();

        mReceiptPresenter = new ReceiptPresenterImpl(this);
    }

    private void initTabViewPage() {
        //进行去阴影的兼容
        //禁止过度滑动
        mViewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        fragments.add(new InvoiceFragment());
        fragments.add(new ReceiptFragment());

        //设置滑动（默认true）
        mViewPager2.setUserInputEnabled(true);

        // Tab 0 is selected before the listener below is registered, so no onTabSelected fires for
        // it; the next lines bold its label by hand instead.
        mTabLayout.getTabAt(0).select();

        // Relies on TabLayout's view tree: child 0 of the TabLayout is the strip of tab views, and
        // each tab view's label is its second child.
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(0);
        TextView tv = (TextView) tabView.getChildAt(1);
        tv.setTextAppearance(ScanCodeRecordActivity.this, R.style.TabLayoutBoldTextStyle);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tv = (TextView) tabView.getChildAt(1);
                tv.setTextAppearance(ScanCodeRecordActivity.this, R.style.TabLayoutBoldTextStyle);
                // Only position 1, the receipts page, shows the scan icon; position 0 passes -1.
                setRightImage(tab.getPosition() == 1 ? R.mipmap.icon_scan_code : -1);
            }

            // Restores the normal text style on the tab being left, using the same child lookup as
            // onTabSelected.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tv = (TextView) tabView.getChildAt(1);
                tv.setTextAppearance(ScanCodeRecordActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置适配器
        mViewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for the page, so page order is exactly the order
                // of the add calls above.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // With two pages and a limit of 2, both fragments are kept alive while off screen.
        mViewPager2.setOffscreenPageLimit(2);

        // Must stay in the same order as fragments, since onConfigureTab picks a title by page
        // position.
        String[] tabTitles = new String[]{
                getString(R.string.scan_invoice),
                getString(R.string.scan_receipt)
        };
        //使用TableLayoutMediator绑定ViewPage2
        new TabLayoutMediator(mTabLayout, mViewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);//定义tab显示文本
            }
        }).attach();
    }

    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        // requestEach emits one result per requested permission, here only CAMERA. A grant opens
        // the scanner with request code 1001, the value onActivityResult checks, and both denial
        // branches do nothing.
        RxPermissions rxPermissions = new RxPermissions(ScanCodeRecordActivity.this);

        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        goToActivityForResult(ScanCodeActivity.class, 1001);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request 1001 that carries data; the scanned text in
        // the "CodeResult" extra becomes the receive-confirm request.
        if (null != data && requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            mReceiptPresenter.sendTrailReceiveConfirm(new ReceiveConfirmReqModel(data.getStringExtra("CodeResult")));
        }
    }

    @Override
    public void onSendTrailReceiveConfirm(BaseModel baseModel) {
        // Code 200 counts as success and posts on "refresh_receipt" so its observers reload; any
        // other code shows the server's message.
        if (baseModel.getCode() == 200) {
            LiveEventBus.get("refresh_receipt").post("刷新收货单列表");
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate once the superclass has torn down.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * Left empty: this activity issues only the receive-confirm request.
     */
    @Override
    public void onSendTrailReceiveOrderList(BaseModel<ShipListRespModel> shipListRespModelBaseModel) {

    }

    @Override
    public void onSendTrailReceiveOrderDetail(BaseModel<ShipListDetailRespModel> shipListDetailRespModelBaseModel) {

    }

    @Override
    public void fail(String msg) {
        // Any request failure is shown as a short centred toast.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
