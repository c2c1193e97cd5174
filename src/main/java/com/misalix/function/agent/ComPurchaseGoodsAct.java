/*
 * Runs the agent "purchase goods" screen: a horizontal strip of category tabs above a pager that
 * holds one child fragment per category, plus a bottom label that counts the ids currently in the
 * purchase list. On create it reads the apply data from the intent, sets up an empty tab adapter
 * and asks the presenter for categories. success() fills the tabs and requests the cart total, and
 * the first successTotal() then builds the pager. clickPos is shared by the tab strip and the
 * pager, and each side's listener updates it so both stay on the same index. Returning from search
 * or from the order screen requests the total again, which refreshes the count.
 */
package com.misalix.function.agent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.adapter.ViewPagerFragmentAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.agent.AgentPurchaseChildFragment;
import com.misalix.function.shops.purchase.SearchGoodsAct;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.net.imp.agent.purchase.AgentPurchaseContract;
import com.misalix.net.imp.agent.purchase.AgentPurchasePresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class ComPurchaseGoodsAct extends BaseActivity implements AgentPurchaseContract.IView {

    @BindView(R.id.rv_type)
    RecyclerView rvPurchaseType;//采购类型
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerPurchaseOrder;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_total_num)
    TextView totalNum;

    private CommonRecycleviewAdapter adapterTop;
    /**
     * Index of the selected tab and pager page. It starts at 0, so the first category is selected
     * until the user changes it.
     */
    private int clickPos;
    private List<CategoryRespModel> typeList;//采购类型返回数据集合
    private AgentPurchasePresenter agentPurchasePresenter;
    /**
     * Stays true until the first cart total arrives. This lets successTotal() build the pager
     * exactly once, although it runs again after every return from another screen.
     */
    private boolean firstGetTotal = true;
    /**
     * Ids counted by the bottom label. The server total replaces the whole list, and each child
     * fragment callback adds one id only if it is not already present.
     */
    private List<Long> idList = new ArrayList<>();

    private Unbinder mUnbinder;
    private String topDes;
    private long applyId;
    private long applyLevelId;
    private int purchaseType;//采购类型
    private String remainDepositAmount;//剩余预存
    private String remaininRechargeAmount;
    private String remaininPurchaseAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_purchase_outbound);
        mUnbinder = ButterKnife.bind(this);
        totalNum.setText("采购单");
        // The bottom bar is forced visible because this screen reuses a layout shared with another
        // screen.
        layoutBottom.setVisibility(View.VISIBLE);

        setTitle(R.string.purchase_goods);
        setRightImage(R.mipmap.search_black);

        // Without extras the fields keep 0 or null, and those defaults are still forwarded to the
        // next screens.
        if (getIntent() != null && getIntent().getExtras() != null) {
            topDes = getIntent().getExtras().getString("topDes");
            applyId = getIntent().getExtras().getLong("applyId");
            applyLevelId = getIntent().getExtras().getLong("applyLevelId");
            purchaseType = getIntent().getExtras().getInt("purchaseType");
            remainDepositAmount = getIntent().getExtras().getString("remainDepositAmount");
            remaininRechargeAmount = getIntent().getExtras().getString("remaininRechargeAmount");
            remaininPurchaseAmount = getIntent().getExtras().getString("remaininPurchaseAmount");
        }

        // Passes the same seven values it received on to PurchaseAddOrderAct, with request code
        // 1002. The code returned by that screen is not checked.
        totalNum.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("topDes", topDes);
            bundle.putLong("applyId", applyId);
            bundle.putLong("applyLevelId", applyLevelId);
            bundle.putInt("purchaseType", purchaseType);
            bundle.putString("remainDepositAmount", remainDepositAmount);
            bundle.putString("remaininRechargeAmount", remaininRechargeAmount);
            bundle.putString("remaininPurchaseAmount", remaininPurchaseAmount);

            goToActivityForResult(PurchaseAddOrderAct.class, bundle, 1002);
        });
        // Must run before the presenter call, because success() writes into typeList and notifies
        // adapterTop, and both are created here.
        initWidget();

        agentPurchasePresenter = new AgentPurchasePresenter(this);
        agentPurchasePresenter.getCategoryList();
    }

    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        Bundle bundle = new Bundle();
        bundle.putLong("applyId", applyId);
        bundle.putLong("applyLevelId", applyLevelId);
        bundle.putBoolean("fromAgent", true);
        // Request 1001 refreshes the total only if the search screen answers with result code 1001
        // and a true "refresh" extra.
        goToActivityForResult(SearchGoodsAct.class, bundle, 1001);
    }

    private void initWidget() {
        typeList = new ArrayList<>();
        //顶部tab
        rvPurchaseType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter keeps this same typeList instance. success() therefore clears and refills
        // the list in place rather than assigning a new one.
        adapterTop = new CommonRecycleviewAdapter<CategoryRespModel>(typeList, this, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvOrderType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvOrderType.setText(typeList.get(position).getName());

                // The tab at clickPos is drawn dark and bold, and every other tab is drawn light
                // and normal.
                if (clickPos == position) {
                    tvOrderType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvOrderType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvOrderType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvOrderType.setTypeface(Typeface.DEFAULT);
                }
                viewBlank.setVisibility(View.VISIBLE);
                // Hides the separator after the last tab only. With 3 tabs, positions 0 and 1 keep
                // it and position 2 hides it.
                if (position == typeList.size() - 1) {
                    viewBlank.setVisibility(View.GONE);
                }
            }
        };
        rvPurchaseType.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tab that is already selected does nothing. Any other tab redraws the
                // strip and moves the pager to that index.
                if (clickPos != position) {
                    clickPos = position;
                    adapterTop.notifyDataSetChanged();
                    viewPagerPurchaseOrder.setCurrentItem(clickPos);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            // Builds one fragment per category, in tab order, so pager index i always matches tab
            // index i.
            AgentPurchaseChildFragment fragment = new AgentPurchaseChildFragment(1, typeList.get(i).getCateId(), applyId, applyLevelId);
            fragments.add(fragment);
            // The lambda's argument is stored as an id. With idList [5, 9], a callback of 9
            // changes nothing, while 12 makes the label read 3 and enables it.
            fragment.setCallBack1(position -> {
                if (!idList.contains(position)) {
                    idList.add(position);
                    totalNum.setEnabled(true);
                    totalNum.setText(String.format("采购单(%s)", idList.size()));

                }
            });
        }
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerPurchaseOrder.setAdapter(viewPagerFragmentAdapter);
        viewPagerPurchaseOrder.setOffscreenPageLimit(0);//缓存页数
        // Opens on the tab already selected, in case the user tapped a tab before the pager
        // existed.
        viewPagerPurchaseOrder.setCurrentItem(clickPos);
        viewPagerPurchaseOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // A swipe moves the selection the other way: it sets clickPos, redraws the tabs
                // and scrolls the strip so the new tab is in view.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvPurchaseType.scrollToPosition(clickPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            if (data != null) {
                boolean refresh = data.getBooleanExtra("refresh", false);
                if (refresh) {

                    agentPurchasePresenter.getCartTotal();
                }
            }
        }
        // Any return from the order screen re-reads the total, whatever the result code.
        if (requestCode == 1002) {

            agentPurchasePresenter.getCartTotal();
        }
    }

    @Override
    public void success(List<CategoryRespModel> data) {
        // With a null or empty category list the method returns before requesting the total, so
        // the pager is not built.
        if (data == null || data.size() <= 0) return;
        typeList.clear();
        typeList.addAll(data);
        adapterTop.notifyDataSetChanged();
        // The total is requested only after the categories arrive, because successTotal() builds
        // the pager from typeList.
        agentPurchasePresenter.getCartTotal();
    }

    @Override
    public void successTotal(List<Long> data) {
        // Replaces the list wholesale, so ids added earlier by fragment callbacks are dropped
        // unless the server returns them too.
        idList.clear();
        idList.addAll(data);
        if (firstGetTotal) {
            firstGetTotal = false;
            initViewPager();
        }

        // With zero ids the label is disabled but still shows the count, for example "采购单(0)".
        totalNum.setEnabled(idList.size() > 0);
        totalNum.setText(String.format("采购单(%s)", idList.size()));
    }

    @Override
    public void failCategory(String status) {

    }

    @Override
    public void failTotal(String status) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    public interface ContactInterface {
        void callBack(long level);
    }


}
