/*
 * Shows a team summary page: member counts, a two-page pager of per-level cards (direct on the
 * left, indirect on the right) and a container below it that holds one of two list fragments.
 * onCreate sets up the widgets and, when a network is present, asks TeamInfoPresenter for team
 * info. The result comes back through the IView callbacks. successPhpInfo fills in the counts,
 * builds the two card lists, shrinks the pager and creates new fragments. currentTabIndex is kept
 * in step by pager page changes and the header tabs, and it decides which fragment gets load-more,
 * filter and search requests. canScrollHeight is added up in initWidget and successPhpInfo and
 * then passed to both fragments.
 */
package com.misalix.function.shops.team;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.MyTeamCardAdapter;
import com.misalix.adapter.ViewPagerAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.team.ShopsIndirectFragment;
import com.misalix.fragment.shops.team.ShopsUnderFragment;
import com.misalix.model.php.PhpMyTeamInfoRespModel;
import com.misalix.model.resp.team.TeamLevelRespModel;
import com.misalix.model.resp.team.TeamSummaryRespModel;
import com.misalix.net.imp.team.info.TeamInfoContract;
import com.misalix.net.imp.team.info.TeamInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.widget.MyScrollView;
import com.misalix.widget.ScaleTransformer;
import com.misalix.widget.dialog.SelectTeamTypeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的团队主页
 */
public class MyTeamAct extends BaseActivity implements TeamInfoContract.IView {
    @BindView(R.id.tv_team_report)
    TextView tvTeamReport;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_team_report_toolbar)
    TextView tvTeamReportToolbar;
    @BindView(R.id.tv_person_self)
    TextView tvPersonSelf;
    @BindView(R.id.tv_person_under)
    TextView tvPersonUnder;
    @BindView(R.id.tv_person_indirect)
    TextView tvPersonIndirect;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_my_team_tips)
    TextView tvMyTeamTips;
    @BindView(R.id.tv_my_team_left)
    TextView tvMyTeamLeft;
    @BindView(R.id.tv_my_team_right)
    TextView tvMyTeamRight;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.tv_type)
    CheckBox cbType;
    @BindView(R.id.view_pager_composition)
    ViewPager vpComposition;
    @BindView(R.id.view_blank)
    View viewBlank;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.layout_scroll)
    MyScrollView layoutScroll;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;

    /**
     * 0 means the direct (under) fragment and the left page, 1 means the indirect fragment and the
     * right page. Page selection changes it, and loadMore, the filter dialog and search read it.
     */
    private int currentTabIndex = 0;
    /**
     * Empty until successPhpInfo runs, then holds the under fragment at index 0 and the indirect
     * fragment at index 1. changeFragment relies on that order and on this size.
     */
    private ArrayList<Fragment> listFragment;
    /**
     * RecyclerViews taken from the two inflated pager pages. They get adapters only when a success
     * callback delivers level data.
     */
    private RecyclerView rvContentLeft;
    private RecyclerView rvContentRight;
    private TeamInfoPresenter teamSummaryPresenter;
    private ShopsUnderFragment shopsUnderFragment;
    private ShopsIndirectFragment shopsIndirectFragment;
    /**
     * Sum of 42dp, the original height of viewBg and, when there are fewer than 9 rows, the
     * pager's reduced height. It is handed to both fragments after each successful info load.
     */
    private int canScrollHeight;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        mUnbinder = ButterKnife.bind(this);
        initWidget();
        // The report entry in both the header and the toolbar is shown only when the stored level
        // id, parsed as an int, equals 7.
        tvTeamReport.setVisibility(Integer.parseInt(SpfUtils.getLevelId(this)) == 7 ? View.VISIBLE : View.GONE);
        tvTeamReportToolbar.setVisibility(Integer.parseInt(SpfUtils.getLevelId(this)) == 7 ? View.VISIBLE : View.GONE);
        listFragment = new ArrayList<>();
        teamSummaryPresenter = new TeamInfoPresenter(this);
        // With a network, the loading dialog stays up until successPhpInfo or failPhpInfo
        // dismisses it. Without one, the no-network layout is shown, so the status bar font is set
        // dark and the dark back icon is used.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            teamSummaryPresenter.phpMyTeamInfo();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 1f).init();
            ivBack.setImageResource(R.mipmap.back);
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    private void initWidget() {
        // Pull-to-refresh is turned off, so the refresh layout serves only load-more, which is
        // forwarded to the fragment of the current tab.
        layoutRefresh.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        layoutRefresh.setEnableRefresh(false);
        layoutScroll.setEnableBottomRebound(false);
        // 42dp is the first part of the scrollable height; viewBg's height is added at the next
        // step.
        canScrollHeight += PixelUtil.dp2px(42, MyTeamAct.this);
        ivBack.setPadding(PixelUtil.dp2px(8, MyTeamAct.this), StatusBarUtil.getStatusBarHeight(MyTeamAct.this), 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTeamReport.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(MyTeamAct.this);
        tvTeamReport.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) viewBg.getLayoutParams();
        // The background height is read before the status bar height is added to it, so
        // canScrollHeight does not include the status bar.
        canScrollHeight += bgParams.height;
        // Content is laid out from the top of the screen, so the background, the top bar and the
        // back button are each pushed down or extended by the status bar height.
        bgParams.height += StatusBarUtil.getStatusBarHeight(MyTeamAct.this);
        viewBg.setLayoutParams(bgParams);
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) layoutTop.getLayoutParams();
        topParams.height += StatusBarUtil.getStatusBarHeight(MyTeamAct.this);
        layoutTop.setLayoutParams(topParams);
        layoutTop.setPadding(0, StatusBarUtil.getStatusBarHeight(MyTeamAct.this), 0, 0);

        // Below 20dp of scroll the top bar is hidden and the status bar font is light; from 20dp
        // on, the bar shows with a dark font. The branch above 44dp gives the same result, so 20dp
        // is the only threshold that changes the outcome. Example: at scrollY 30dp the bar shows,
        // and at 10dp it is hidden.
        layoutScroll.setOnScrollListener(scrollY -> {
            if (scrollY <= PixelUtil.dp2px(44, MyTeamAct.this)) {
                if (scrollY >= PixelUtil.dp2px(20, MyTeamAct.this)) {
                    layoutTop.setVisibility(View.VISIBLE);
                    ImmersionBar.with(MyTeamAct.this).statusBarDarkFont(true, 1f).init();
                } else {
                    layoutTop.setVisibility(View.GONE);
                    ImmersionBar.with(MyTeamAct.this).statusBarDarkFont(false, 1f).init();
                }
            } else {
                layoutTop.setVisibility(View.VISIBLE);
                ImmersionBar.with(MyTeamAct.this).statusBarDarkFont(true, 1f).init();
            }
        });

        LayoutInflater inflater = getLayoutInflater();
        // Both pages are inflated by hand with no parent and handed to ViewPagerAdapter as plain
        // views. The left page is index 0 and the right page is index 1.
        View left = inflater.inflate(R.layout.view_pager_shops_left, null);
        rvContentLeft = left.findViewById(R.id.rv_content);
        View right = inflater.inflate(R.layout.view_pager_shops_right, null);
        rvContentRight = right.findViewById(R.id.rv_content);

        List<View> pageViews = new ArrayList<>();
        pageViews.add(left);
        pageViews.add(right);

        rvContentLeft.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvContentRight.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        vpComposition.setAdapter(new ViewPagerAdapter(pageViews));
        vpComposition.setPageTransformer(false, new ScaleTransformer());
        vpComposition.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewLeft.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
                viewRight.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                tvMyTeamRight.setTextColor(GetColorUtil.getColor(MyTeamAct.this, position == 1 ? R.color.black_20 : R.color.black_99));
                tvMyTeamLeft.setTextColor(GetColorUtil.getColor(MyTeamAct.this, position == 1 ? R.color.black_99 : R.color.black_20));
                tvMyTeamRight.setTypeface(Typeface.DEFAULT, position == 1 ? Typeface.BOLD : Typeface.NORMAL);
                tvMyTeamLeft.setTypeface(Typeface.DEFAULT, position == 1 ? Typeface.NORMAL : Typeface.BOLD);
                changeFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Both fragments are null until successPhpInfo creates them, so a load-more before then does
     * nothing. The fragment ends the load itself through its CloseLoadMore callback.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        if (currentTabIndex == 0) {
            if (shopsUnderFragment != null) {
                shopsUnderFragment.setLoadMoreData();
            }
        }
        if (currentTabIndex == 1) {
            if (shopsIndirectFragment != null) {
                shopsIndirectFragment.setLoadMoreData();
            }
        }
    }

    @OnClick({R.id.tv_team_report, R.id.tv_team_report_toolbar, R.id.tv_my_team_left, R.id.tv_my_team_right, R.id.layout_no_network, R.id.layout_service_error,
            R.id.iv_back, R.id.tv_type, R.id.iv_top_back, R.id.iv_under_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_under_search:
                // Search opens in the direct or indirect mode depending on which tab is current.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUnder", currentTabIndex == 0);
                goToActivity(SearchMyTeamAct.class, bundle);
                break;
            case R.id.iv_top_back:
            case R.id.iv_back:
                backOnClick();
                break;
            case R.id.tv_type:
                showSelectDialog();
                break;
            case R.id.tv_my_team_left:
                // The header tabs only move the pager, so tab state and fragment switching happen
                // in onPageSelected.
                vpComposition.setCurrentItem(0);
                break;
            case R.id.tv_my_team_right:
                vpComposition.setCurrentItem(1);
                break;
            case R.id.tv_team_report:
            case R.id.tv_team_report_toolbar:
                goToActivity(TeamReportActivity.class);
                break;
            case R.id.layout_no_network:
                // The retry from the no-network layout runs only when a network is present and
                // DoubleClickUtils.check returns false. Besides the team info, it reloads the
                // under fragment's data if that fragment already exists.
                if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
                    showLoadingDialog();
                    teamSummaryPresenter.phpMyTeamInfo();
                    if (shopsUnderFragment != null) {
                        shopsUnderFragment.setData();
                    }
                }
                break;
            case R.id.layout_service_error:
                // The service-error retry does not check the network and shows no loading dialog.
                if (!DoubleClickUtils.check()) {
                    teamSummaryPresenter.phpMyTeamInfo();
                    if (shopsUnderFragment != null) {
                        shopsUnderFragment.setData();
                    }
                }
                break;
        }
    }

    /**
     * 筛选条件选择弹框
     */
    public void showSelectDialog() {
        // Fixed filter names. The first entry, "全部", is listed first.
        List<String> listType = new ArrayList<>();
        listType.add("全部");
        listType.add("假数据—二级经销商");
        listType.add("假数据—优秀省代");
        listType.add("假数据—省代");
        listType.add("假数据—市级");
        listType.add("假数据—县级");
        listType.add("假数据—团购");
        // The checkbox is checked while the dialog is open. On a pick it is unchecked, shows the
        // chosen name, and that name goes only to the fragment of the current tab.
        if (cbType != null) {
            cbType.setChecked(true);
            new SelectTeamTypeDialog.Builder(this).setData(cbType.getText().toString(), listType).setSelect((dialog, name) -> {
                dialog.dismiss();
                cbType.setChecked(false);
                cbType.setText(name);
                if (currentTabIndex == 0) {
                    if (shopsUnderFragment != null) {
                        shopsUnderFragment.setTypeName(name);
                    }
                }
                if (currentTabIndex == 1) {
                    if (shopsIndirectFragment != null) {
                        shopsIndirectFragment.setTypeName(name);
                    }
                }
            }).show();
        }
    }

    /**
     * Selecting the tab that is already current does nothing. Before successPhpInfo fills
     * listFragment, only the index is recorded. commitAllowingStateLoss lets the switch go through
     * even after the state has been saved.
     */
    private void changeFragment(int index) {
        if (currentTabIndex != index) {
            if (listFragment.size() <= index) {
                currentTabIndex = index;
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added to the container only the first time it is shown. Later switches
            // just hide one fragment and show the other.
            if (!getSupportFragmentManager().getFragments().contains(listFragment.get(index))) {
                transaction.add(R.id.container_my_team, listFragment.get(index));
            }
            transaction.addToBackStack(null);
            transaction.hide(listFragment.get(currentTabIndex));
            transaction.show(listFragment.get(index));
            transaction.commitAllowingStateLoss();
            currentTabIndex = index;
            // Load-more is turned back on, then set from the new fragment's isAllDataShow, and the
            // filter text is restored from that fragment's type name, so each tab keeps its own
            // filter. Example: switching to tab 1 when the indirect list is fully loaded turns
            // load-more off.
            layoutRefresh.setEnableLoadMore(true);
            if (currentTabIndex == 0) {
                if (shopsUnderFragment != null) {
                    layoutRefresh.setEnableLoadMore(!shopsUnderFragment.isAllDataShow());
                    cbType.setText(shopsUnderFragment.getTypeName());
                }
            }
            if (currentTabIndex == 1) {
                if (shopsIndirectFragment != null) {
                    layoutRefresh.setEnableLoadMore(!shopsIndirectFragment.isAllDataShow());
                    cbType.setText(shopsIndirectFragment.getTypeName());
                }
            }
        }
    }

    @Override
    public void successPhpInfo(String status, PhpMyTeamInfoRespModel.InfoBean infoBean) {
        // Counts and cards are filled only for status "200" with a non-null info object. The
        // status-bar handling and the rebuild of the fragments below still run for any other
        // status.
        if (status.equals("200") && infoBean != null) {
            tvPersonSelf.setText(String.valueOf(infoBean.getMynum()));
            tvPersonUnder.setText(String.valueOf(infoBean.getUnderNum()));
            tvPersonIndirect.setText(String.valueOf(infoBean.getNotUnderNum()));
            tvPeopleNum.setText(String.valueOf(infoBean.getAllNum()));
            tvMyTeamTips.setText(infoBean.getDesc());
            viewBlank.setVisibility(View.GONE);
            // Null level lists are replaced with empty ones so that the size difference and the
            // loops below work without null checks.
            if (infoBean.getUnderInfo() == null) {
                infoBean.setUnderInfo(new ArrayList<>());
            }
            if (infoBean.getNotUnderInfo() == null) {
                infoBean.setNotUnderInfo(new ArrayList<>());
            }

            List<TeamLevelRespModel> listLeft = new ArrayList<>();
            List<TeamLevelRespModel> listRight = new ArrayList<>();
            // This is the size difference between the direct and indirect level lists. The shorter
            // list is padded at the front with blank models so both columns have the same number
            // of rows. For example, 5 direct and 3 indirect gives diff = 2, so two blanks go into
            // listRight before its 3 entries, and both lists end at 5.
            int diff = infoBean.getUnderInfo().size() - infoBean.getNotUnderInfo().size();
            for (int j = 0; j < Math.abs(diff); j++) {
                if (diff < 0) {
                    listLeft.add(new TeamLevelRespModel());
                } else {
                    listRight.add(new TeamLevelRespModel());
                }
            }
            // Left rows carry the direct monthly growth and right rows carry the indirect one.
            // ml_id and count arrive as strings and are parsed as ints.
            for (PhpMyTeamInfoRespModel.InfoBean.UnderInfoBean underItem : infoBean.getUnderInfo()) {
                TeamLevelRespModel respModel = new TeamLevelRespModel();
                respModel.setDirectMonthGrowth(underItem.getMonthcount());
                respModel.setLevelId(Integer.parseInt(underItem.getMl_id()));
                respModel.setLevelName(underItem.getMl_name());
                respModel.setTotal(Integer.parseInt(underItem.getCount()));
                listLeft.add(respModel);
            }
            for (PhpMyTeamInfoRespModel.InfoBean.NotUnderInfoBean notUnderItem : infoBean.getNotUnderInfo()) {
                TeamLevelRespModel respModel = new TeamLevelRespModel();
                respModel.setIndirectMonthGrowth(notUnderItem.getMonthcount());
                respModel.setLevelId(Integer.parseInt(notUnderItem.getMl_id()));
                respModel.setLevelName(notUnderItem.getMl_name());
                respModel.setTotal(Integer.parseInt(notUnderItem.getCount()));
                listRight.add(respModel);
            }
            // The pager's layout height fits 9 rows, and each missing row takes 20dp off it.
            // Example: 5 rows give 4 × 20 = 80dp less. Only then is the reduced pager height added
            // to canScrollHeight.
            int rowCount = Math.max(listLeft.size(), listRight.size());
            if (rowCount < 9) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vpComposition.getLayoutParams();
                layoutParams.height -= PixelUtil.dp2px(20, MyTeamAct.this) * (9 - rowCount);
                vpComposition.setLayoutParams(layoutParams);
                canScrollHeight += layoutParams.height;
            }

            if (rvContentLeft != null && rvContentRight != null) {
                rvContentLeft.setAdapter(new MyTeamCardAdapter(listLeft, true, MyTeamAct.this));
                rvContentRight.setAdapter(new MyTeamCardAdapter(listRight, false, MyTeamAct.this));
            }
        }
        // Status "500" gets a dark status bar font, the dark back icon and the service-error
        // layout. Every other status gets the white icon with the error layout hidden.
        ImmersionBar.with(MyTeamAct.this).statusBarDarkFont(status.equals("500"), 1f).init();
        layoutNoNetWork.setVisibility(View.GONE);
        if (status.equals("500")) {
            ivBack.setImageResource(R.mipmap.back);
            layoutServiceError.setVisibility(View.VISIBLE);
        } else {
            ivBack.setImageResource(R.mipmap.back_white);
            layoutServiceError.setVisibility(View.GONE);
        }

        // New fragments are created on every call. Both get a callback that ends the refresh
        // layout's load-more.
        shopsUnderFragment = new ShopsUnderFragment();
        shopsUnderFragment.setCloseLoadMore(() -> layoutRefresh.finishLoadMore());
        shopsIndirectFragment = new ShopsIndirectFragment();
        shopsIndirectFragment.setCloseLoadMore(() -> layoutRefresh.finishLoadMore());

        // Fragments from an earlier load are removed from the manager before the list is replaced,
        // so old instances do not stay in the container. Only the fragment of the current tab is
        // added here; the other one is added by changeFragment on its first switch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : listFragment) {
            transaction.remove(fragment);
        }
        listFragment.clear();
        listFragment.add(shopsUnderFragment);
        listFragment.add(shopsIndirectFragment);
        transaction.add(R.id.container_my_team, listFragment.get(currentTabIndex)).commit();
        shopsUnderFragment.setCanScrollHeight(canScrollHeight);
        shopsIndirectFragment.setCanScrollHeight(canScrollHeight);
        dismissLoadingDialog();
    }

    @Override
    public void failPhpInfo(String msg) {
        // The failure path hides both error layouts instead of showing one, and uses the light
        // font and white back icon. Any exception from these view updates is printed, and the
        // loading dialog is still dismissed afterwards.
        try {
            ImmersionBar.with(MyTeamAct.this).statusBarDarkFont(false, 1f).init();
            ivBack.setImageResource(R.mipmap.back_white);
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            viewBlank.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
    }

    @Override
    public void successSum(int code, TeamSummaryRespModel respModel) {
        // The user counts as one member. Indirect members are teamSize minus the direct size, and
        // the total is teamSize + 1. Example: teamSize 10 and direct 4 show 6 indirect and 11 in
        // total.
        tvPersonSelf.setText("1");
        tvPersonUnder.setText(String.valueOf(respModel.getTeamDirectSize()));
        tvPersonIndirect.setText(String.valueOf(respModel.getTeamSize() - respModel.getTeamDirectSize()));
        tvPeopleNum.setText(String.valueOf(respModel.getTeamSize() + 1));
        tvMyTeamTips.setText(String.format("注：本月新增：直属%s人，非直属%s人", respModel.getDirectMonthGrowth(), respModel.getIndirectMonthGrowth()));
        viewBlank.setVisibility(View.GONE);
    }

    @Override
    public void failSum(String msg) {
        try {
            viewBlank.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successLevel(int code, List<TeamLevelRespModel> levelRespModelList) {
        // Both columns get the same list; the adapter's boolean flag decides whether a row is
        // shown as direct or indirect. The pager shrinks by 20dp per row below 9, as in
        // successPhpInfo, but canScrollHeight is left unchanged here.
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        if (code == 200) {
            if (levelRespModelList != null) {
                if (levelRespModelList.size() < 9) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vpComposition.getLayoutParams();
                    layoutParams.height -= PixelUtil.dp2px(20, MyTeamAct.this) * (9 - levelRespModelList.size());
                    vpComposition.setLayoutParams(layoutParams);
                }
                if (rvContentLeft != null && rvContentRight != null) {
                    rvContentLeft.setAdapter(new MyTeamCardAdapter(levelRespModelList, true, MyTeamAct.this));
                    rvContentRight.setAdapter(new MyTeamCardAdapter(levelRespModelList, false, MyTeamAct.this));
                }
            }
        }
        ImmersionBar.with(MyTeamAct.this).statusBarDarkFont(code == 500, 1f).init();
        // Code 500 shows the service-error layout with the dark back icon. Other codes use the
        // white icon, and the error layouts were already hidden above.
        if (code == 500) {
            ivBack.setImageResource(R.mipmap.back);
            layoutServiceError.setVisibility(View.VISIBLE);
        } else {
            ivBack.setImageResource(R.mipmap.back_white);
        }
        dismissLoadingDialog();
        viewBlank.setVisibility(View.GONE);
    }

    @Override
    public void failLevel(String msg) {
        // Same recovery as failPhpInfo: both error layouts are hidden, the white back icon is used
        // and the loading dialog is dismissed.
        try {
            ImmersionBar.with(MyTeamAct.this).statusBarDarkFont(false, 1f).init();
            ivBack.setImageResource(R.mipmap.back_white);
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            viewBlank.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views that ButterKnife bound in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * All three BaseActivity hooks return false. The activity draws its own header (layoutTop,
     * ivBack) and adjusts for the status bar in initWidget.
     */
    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean statusBarChangeToBlack() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Callback the fragments use to end a load-more. Here it is wired to
     * layoutRefresh.finishLoadMore in successPhpInfo.
     */
    public interface CloseLoadMore {
        void closeLoadMore();
    }
}
