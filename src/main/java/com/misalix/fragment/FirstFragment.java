/*
 * Home page that shows a banner carousel, a badge for new messages, and a two-column grid of
 * goods. initData starts two requests: a message count request whose result sets the badge in
 * onGetMessageNum, and a home page request whose result arrives in success. success fills the
 * banner pictures and two parallel lists that say where each banner leads. It also appends goods
 * to the list that backs the grid adapter. Tapping a banner or a grid item opens the matching
 * detail activity. Coming back from hidden reloads the message count.
 */
package com.misalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.HomeBannerAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.message.MessageActivity;
import com.misalix.function.shops.GoodsDetailAct;
import com.misalix.function.shops.manager.panic.PanicBuyingDetailNewAct;
import com.misalix.model.resp.MainPageRespModel;
import com.misalix.model.resp.message.MessageNumberRespModel;
import com.misalix.model.resp.message.MessageRespModel;
import com.misalix.net.imp.message.MessageContract;
import com.misalix.net.imp.message.MessagePresenterImpl;
import com.misalix.net.imp.php.home.page.HomePageContract;
import com.misalix.net.imp.php.home.page.HomePagePresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.widget.XCRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页
 */
public class FirstFragment extends BaseFragment implements HomePageContract.IView, MessageContract.MessageView {

    @BindView(R.id.banner_viewpager)
    BannerViewPager<String> bannerViewpager;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.cl_home_status_bar)
    View clHomeStatusBar;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.rtv_message_number)
    RadiusTextView rtvMessageNumber;

    private Unbinder mUnbinder;
    /**
     * Target activity for a banner tap. It is reassigned on every tap before navigation.
     */
    private Class mClass;

    private CommonRecycleviewAdapter<MainPageRespModel.GoodsInfoBean> adapter;

    private List<MainPageRespModel.GoodsInfoBean> dataList;
    /**
     * detailIdList and detailStrList run in parallel with the banner pages. Entry i holds the id
     * and the link kind for banner i, so the three lists must grow together.
     */
    private List<Long> detailIdList;
    private List<String> detailStrList;

    private MessagePresenterImpl messagePresenter;

    public static FirstFragment getInstance() {
        return new FirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound here, so every view access from onActivityCreated onward relies on this
        // binding.
        View view = inflater.inflate(R.layout.fragment_first, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        onClick();
    }

    private void onClick() {
        ivHomeMessage.setOnClickListener(v -> goToActivity(MessageActivity.class));
    }

    private void initData() {
        // Adds top padding equal to the status bar height so the header content starts below the
        // status bar.
        clHomeStatusBar.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        messagePresenter = new MessagePresenterImpl(this);
        messagePresenter.getMessageNum();
        dataList = new ArrayList<>();
        detailIdList = new ArrayList<>();
        detailStrList = new ArrayList<>();
        bannerViewpager.setAutoPlay(true)
                .setScrollDuration(800)
                // 设置指示器
                .setIndicatorStyle(2)
                .setIndicatorSlideMode(2)
                // 设置边距
                .setIndicatorMargin(0, 0, 0, ScreenUtils.dp2px(15f))
                // 设置生命周期
                .setLifecycleRegistry(getLifecycle())
                // 设置距离
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.distance_6dp))
                // 设置Indicator宽度
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.distance_15dp), getResources().getDimensionPixelOffset(R.dimen.distance_15dp))
                // 设置指示器颜色
                .setIndicatorSliderColor(GetColorUtil.getColor(mContext, R.color.white_99), GetColorUtil.getColor(mContext, R.color.white))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(2000)
                .setAdapter(new HomeBannerAdapter())
                .setOnPageClickListener((clickView, position) -> {
                    Bundle bundle = new Bundle();
                    // "activity" opens the panic-buying detail with a detailId. "detail" opens
                    // goods detail with a goodsId. Any other kind, including the "" stored for
                    // links that could not be parsed, returns without navigating.
                    if (detailStrList.get(position).equals("activity")) {
                        bundle.putLong("detailId", detailIdList.get(position));
                        mClass = PanicBuyingDetailNewAct.class;
                    } else if (detailStrList.get(position).equals("detail")) {
                        // 去商品详情
                        bundle.putLong("goodsId", detailIdList.get(position));
                        mClass = GoodsDetailAct.class;
                    } else {
                        return;
                    }
                    goToActivity(mClass, bundle);
                })
                .create();
        // 获取首页数据
        HomePagePresenter homePagePresenter = new HomePagePresenter(this);
        // The response comes back through success(), which fills the banner and the dataList shown
        // by the adapter set up below.
        homePagePresenter.getHomePage();
        // Two columns. canScrollVertically returns false, so this grid never handles vertical
        // scrolling itself.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter holds the same dataList instance, so success() only needs to call addAll and
        // then notifyDataSetChanged.
        adapter = new CommonRecycleviewAdapter<MainPageRespModel.GoodsInfoBean>(dataList, mContext, R.layout.item_item_home_fragment_list) {
            @Override
            protected void onBindView(RecycleViewHolder viewHolder, int position) {
                ImageView iv_picture = viewHolder.getView(R.id.iv_picture);
                TextView tv_title = viewHolder.getView(R.id.tv_title);

                // Loads the goods picture with only the top corners rounded, using a radius of 8.
                GlideUtils.showImageView(mContext, dataList.get(position).getGoodsPicture(), iv_picture, 8, RoundedCornersTransformation.CornerType.TOP);
                tv_title.setText(dataList.get(position).getGoodsName());
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Bundle bundle = new Bundle();
                // pos indexes dataList directly, so the click must match the current contents of
                // the list.
                bundle.putLong("goodsId",dataList.get(pos).getGoodsId());
                goToActivity(GoodsDetailAct.class, bundle);
            }

            @Override
            public void onItemLongClick(View v, int pos) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(MainPageRespModel mainPageRespModel) {
        // Each carousel url is parsed as "kind,id". For example, "activity, 123" splits into
        // "activity" and " 123"; after spaces are removed, the kind is "activity" and the id is
        // 123.
        if (mainPageRespModel.getCarousel()!=null) {
            List<String> bannerList = new ArrayList<>();
            for (MainPageRespModel.CarouselBean carouselBean : mainPageRespModel.getCarousel()) {
                bannerList.add(carouselBean.getPicUrl());
                if (carouselBean.getUrl().contains(",")) {
                    try {
                        // parseLong runs before either add. If it throws, the catch adds the
                        // fallback pair, so both lists gain exactly one entry per banner.
                        detailIdList.add(Long.parseLong(carouselBean.getUrl().split(",")[1].replaceAll(" ", "")));
                        detailStrList.add(carouselBean.getUrl().split(",")[0].replaceAll(" ", ""));
                    } catch (Exception e) {
                        // A non-numeric id, such as "detail,abc", falls back to id 0 with an empty
                        // kind, so tapping that banner does nothing.
                        detailIdList.add(0L);
                        detailStrList.add("");
                        e.printStackTrace();
                    }
                } else {
                    // A url with no comma gets the same empty fallback, keeping the indexes
                    // aligned with bannerList.
                    detailIdList.add(0L);
                    detailStrList.add("");
                }
            }
            bannerViewpager.refreshData(bannerList);
        }
        if (mainPageRespModel.getGoodsInfo() != null) {
            dataList.addAll(mainPageRespModel.getGoodsInfo());
        }
        // Runs even when no goods arrived, which has no visible effect on an unchanged list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
    }

    /**
     * 获取消息成功
     */
    @Override
    public void onGetMessageList(List<MessageRespModel> messageRespModels) {

    }

    @Override
    public void onGetMessageNum(MessageNumberRespModel messageNumberRespModelProxy) {
        // The badge shows only when the new message count is above zero. A count of 0 hides it
        // completely (GONE).
        rtvMessageNumber.setVisibility(messageNumberRespModelProxy.getNewMessageNum() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取消息最近一条通知
     */
    @Override
    public void onGetMessageNotification(MessageNumberRespModel.LastNotificationBean lastNotificationBean) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads the badge count each time this fragment becomes visible again. The null check
        // covers calls that arrive before initData has created the presenter.
        if (!hidden && messagePresenter != null) messagePresenter.getMessageNum();
    }
}
