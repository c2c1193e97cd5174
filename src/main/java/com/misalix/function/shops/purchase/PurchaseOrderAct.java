/*
 * Hosts a purchase order screen with an ordinary order list and, when the special-offer flag from
 * SpfUtils is set, a second special-offer list, shown as two tabs in one container. onCreate reads
 * the order context from the intent extras and passes it to each fragment through setData before
 * the fragment is added. The visible tab is tracked in currentTabIndex and changed through
 * changeFragment, driven either by the tab views or by the container's scroll listener. Fragment
 * callbacks set refresh, and every exit path goes through close, which returns that flag to the
 * caller with result code 1001.
 */
package com.misalix.function.shops.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.purchase.ComPurOrderFragment;
import com.misalix.fragment.shops.purchase.SpePurOrderFragment;
import com.misalix.utils.SpfUtils;
import com.misalix.widget.MyFrameLayout;

public class PurchaseOrderAct extends BaseActivity {
    @BindView(R.id.rb_pur_left)
    TextView rbPurLeft;
    @BindView(R.id.rb_pur_right)
    TextView rbPurRight;
    @BindView(R.id.container_purchase_query)
    MyFrameLayout containerPurchaseQuery;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    private Unbinder mUnbinder;

    /**
     * Index of the visible list, 0 for ordinary and 1 for special offer; changeFragment keeps it
     * in step with which fragment is shown.
     */
    private int currentTabIndex;
    /**
     * Set once either fragment reports back through its callback; close sends it as the "refresh"
     * extra so the caller can tell whether to reload.
     */
    private boolean refresh;


    private int mType;//0普通 1实价
    /**
     * Stays null when the special-offer flag is off, so code that can run in that state checks it
     * before use.
     */
    private SpePurOrderFragment spePurOrderFragment;
    private ComPurOrderFragment comPurOrderFragment;
    /**
     * Edit mode shared by both lists; the tv_editor click flips it and pushes it to each fragment.
     */
    private boolean isEditor;
    private Long applyId;
    private Long applyLevelId;
    private double depositAmount;
    private int conditionType;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_purchase_order);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extra = getIntent().getExtras();
            mType = extra.getInt("type");
            conditionType = extra.getInt("conditionType");
            // getLong returns 0 for a missing key, so an absent or zero id becomes null; for
            // example, with no "applyId" extra, getLong gives 0 and the fragments receive null.
            applyId = extra.getLong("applyId") == 0 ? null : extra.getLong("applyId");
            applyLevelId = extra.getLong("applyLevelId") == 0 ? null : extra.getLong("applyLevelId");
            depositAmount = extra.getDouble("depositAmount");
        }
        // Must run after the extras are read, because it copies them into the fragments, and after
        // ButterKnife binding, because it touches bound views.
        initFragment();

    }

    private void initFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        comPurOrderFragment = new ComPurOrderFragment();
        comPurOrderFragment.setData(conditionType, applyId, applyLevelId, depositAmount);

        if (SpfUtils.getSpecialOfferShow(this)) {
            layoutTop.setVisibility(View.VISIBLE);
            tvPurchase.setVisibility(View.GONE);

            spePurOrderFragment = new SpePurOrderFragment();
            spePurOrderFragment.setData(conditionType, applyId, applyLevelId, depositAmount);
        } else {
            layoutTop.setVisibility(View.GONE);
            tvPurchase.setVisibility(View.VISIBLE);
            // Without the special-offer list only tab 0 exists, so a requested type of 1 is
            // overridden here; this keeps the tab-1 branch below from running with a null special
            // fragment.
            mType = 0;//没有特价时默认普通
        }
        currentTabIndex = mType;
        if (currentTabIndex == 0) {//默认普通
            rbPurLeft.setSelected(true);
            rbPurRight.setSelected(false);
            if (spePurOrderFragment != null) {
                // In each branch the fragment of the starting tab is added last; neither one is
                // hidden here, and later tab changes hide one and show the other through
                // changeFragment.
                beginTransaction.add(R.id.container_purchase_query, spePurOrderFragment).add(R.id.container_purchase_query, comPurOrderFragment).commit();
            } else {
                beginTransaction.add(R.id.container_purchase_query, comPurOrderFragment).commit();
            }

        } else {//实价
            rbPurLeft.setSelected(false);
            rbPurRight.setSelected(true);
            beginTransaction.add(R.id.container_purchase_query, comPurOrderFragment).add(R.id.container_purchase_query, spePurOrderFragment).commit();

        }
        // Any result marks the caller for refresh, and result 1 also closes the screen; the
        // special fragment below gets the same handling.
        comPurOrderFragment.setCallBack(new ContactBaseInterface() {
            @Override
            public void callBack(int result) {
                refresh = true;
                if (result == 1) {
                    close();
                }
            }
        });
        if (spePurOrderFragment != null) {

            spePurOrderFragment.setCallBack(new ContactBaseInterface() {
                @Override
                public void callBack(int result) {
                    refresh = true;
                    if (result == 1) {
                        close();
                    }
                }
            });
        }

        // Scroll positions 0 and 1 map to the two tabs; with no special fragment there is no
        // second tab, so scrolling is ignored.
        containerPurchaseQuery.setOnScrollListener(new MyFrameLayout.OnScrollListener() {

            @Override
            public void onScroll(int scrollIndex) {
                if (spePurOrderFragment == null) return;
                rbPurLeft.setSelected(scrollIndex == 0);
                rbPurRight.setSelected(scrollIndex == 1);
                changeFragment(scrollIndex);
            }
        });
    }

    /**
     * A tab click acts only when the other tab is current, so tapping the selected tab does
     * nothing.
     */
    @OnClick({R.id.rb_pur_left, R.id.rb_pur_right, R.id.tv_editor, R.id.iv_purchase_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_pur_left:
                //普通订货单
                if (currentTabIndex == 1) {
                    rbPurLeft.setSelected(true);
                    rbPurRight.setSelected(false);
                    changeFragment(0);
                }
                break;
            case R.id.rb_pur_right:
                //特价订货单
                if (currentTabIndex == 0) {
                    rbPurLeft.setSelected(false);
                    rbPurRight.setSelected(true);
                    //同步fragment
                    changeFragment(1);
                }
                break;
            case R.id.tv_editor:
                // Each click flips the mode, and the button label shows the action that the next
                // click will perform.
                isEditor = !isEditor;
                comPurOrderFragment.editorAll(isEditor);
                if (spePurOrderFragment!=null){
                    spePurOrderFragment.editorAll(isEditor);
                }
                if (isEditor) {
                    tvEditor.setText(R.string.finish);
                } else {
                    tvEditor.setText(R.string.editor);

                }
                break;
            case R.id.iv_purchase_back:
                backOnClick();
                break;
        }
    }

    /**
     * Hides one fragment and shows the other instead of replacing them, so both keep their state;
     * it requires spePurOrderFragment to be non-null.
     */
    private void changeFragment(int scrollIndex) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (scrollIndex == 0) {
            beginTransaction.hide(spePurOrderFragment).show(comPurOrderFragment).commit();
        } else {
            beginTransaction.hide(comPurOrderFragment).show(spePurOrderFragment).commit();
        }
        currentTabIndex = scrollIndex;
    }

    @Override
    public void backOnClick() {
        close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that hardware back returns the same result extra as the back
        // arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The result is set before finish so the caller receives it; overridePendingTransition after
     * finish plays the slide-out animation.
     */
    private void close() {
        Intent intent = new Intent();
        intent.putExtra("refresh", refresh);
        setResult(1001, intent);
        finish();
        overridePendingTransition(R.anim.into_right, R.anim.out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Callback the fragments use to report back to this activity; a result of 1 asks the activity
     * to close, and any other value only marks it for refresh.
     */
    public interface ContactBaseInterface {
        void callBack(int result);
    }
}
