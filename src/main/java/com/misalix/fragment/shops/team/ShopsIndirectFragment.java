/*
 * Loads team members page by page through TeamListPresenter (10 per page, type 0), keeps them in
 * dataList and shows each one as a row in a RecyclerView that does not scroll itself. The host
 * activity drives paging: it calls setLoadMoreData to fetch the next page, is told through
 * closeLoadMore when a request ends, and supplies canScrollHeight. successTeam and failTeam
 * receive each response; they append rows, show or hide the end-of-list footer and the empty text,
 * turn load-more on or off, and size the viewHeight spacer. initData must run before any load-more
 * call, because it creates reqModel and the presenter.
 */
package com.misalix.fragment.shops.team;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.function.shops.team.MyTeamAct;
import com.misalix.function.shops.team.SearchMyTeamAct;
import com.misalix.model.req.TeamMemberReqModel;
import com.misalix.model.resp.team.TeamListRespModel;
import com.misalix.net.imp.team.list.TeamListContract;
import com.misalix.net.imp.team.list.TeamListPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.widget.MyScrollView;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopsIndirectFragment extends BaseFragment implements TeamListContract.IView {
    @BindView(R.id.iv_indirect_rank)
    ImageView indirectRank;
    @BindView(R.id.tv_indirect_rank)
    TextView tvIndirectRank;
    @BindView(R.id.tv_indirect_type)
    TextView tvIndirectType;
    @BindView(R.id.rv_indirect_data)
    XCRecyclerView rvIndirectData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_height)
    View viewHeight;
    private Unbinder mUnbinder;
    /**
     * Only the rank click toggles this flag. The click swaps the sort icon and does not request
     * the list again.
     */
    private boolean isRankUp;       //是否是正序(正序/倒序)

    private CommonRecycleviewAdapter<TeamListRespModel.ListBean> adapter;
    private List<TeamListRespModel.ListBean> dataList;
    private MyTeamAct.CloseLoadMore closeLoadMore;
    /**
     * Page number of the last request. setLoadMoreData raises it before fetching, and failTeam
     * lowers it again when that page fails.
     */
    private int page = 1;           //当前页
    /**
     * Supplied by the host through setCanScrollHeight. It sets the spacer height in successTeam
     * and the scroll offset used before the type dialog opens.
     */
    private int canScrollHeight;    //ScrollView可滚动的高度

    private TeamListPresenter teamListPresenter;
    private TeamMemberReqModel reqModel;
    private View footerView;
    private MyScrollView layoutScroll;
    private SmartRefreshLayout layoutRefresh;
    /**
     * Set when the last response held fewer than a full page. The host reads it through
     * isAllDataShow.
     */
    private boolean isAllDataShow;  //是否显示所有数据

    public static ShopsIndirectFragment getInstance() {
        return new ShopsIndirectFragment();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Kept for later casts to Activity and MyTeamAct. Both casts sit inside try blocks, so a
        // failed cast only prints a stack trace.
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indirect_composition, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 设置关闭加载更多监听
     */
    public void setCloseLoadMore(MyTeamAct.CloseLoadMore closeLoadMore) {
        this.closeLoadMore = closeLoadMore;
    }


    /**
     * Needs initData to have run and closeLoadMore to have been set. When offline, the page number
     * stays the same and the host's load-more indicator is closed right away.
     */
    public void setLoadMoreData() {
        if (NetworkUtils.isNetwork(mContext)) {
            // The pre-increment requests the next page, for example page 1 then asks for page 2.
            reqModel.setPageNo(++page);
            teamListPresenter.getTeamList(reqModel);
        } else {
            closeLoadMore.closeLoadMore();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the context is not an Activity or the ids are missing, layoutScroll and layoutRefresh
        // stay null.
        try {
            layoutScroll = ((Activity) mContext).findViewById(R.id.layout_scroll);
            layoutRefresh = ((Activity) mContext).findViewById(R.id.layout_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after onCreateView has bound the views, so rvIndirectData can be set up here.
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        teamListPresenter = new TeamListPresenter(this);

        reqModel = new TeamMemberReqModel();
        // Every initData call restarts from page 1, so successTeam clears the old rows.
        page = 1;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        reqModel.setType(0);
        teamListPresenter.getTeamList(reqModel);

        rvIndirectData.setNestedScrollingEnabled(false);
        // The outer scroll view does all scrolling, so the list grows to full height. This is why
        // successTeam can measure its content height.
        rvIndirectData.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Inflated once and reused. successTeam adds it when the list ends and removes it when
        // another page may follow.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvIndirectData, false);
        adapter = new CommonRecycleviewAdapter<TeamListRespModel.ListBean>(dataList, mContext, R.layout.item_my_team_composition) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_team_icon);
                TextView tvTitle = holder.getView(R.id.tv_team_title);
                TextView tvLevel = holder.getView(R.id.tv_team_level);
                TextView tvPhone = holder.getView(R.id.tv_team_phone);
                TextView tvCode = holder.getView(R.id.tv_team_code);
                TextView tvUnderNum = holder.getView(R.id.tv_team_under_num);

                GlideUtils.showCircleImageViewToAvatar(dataList.get(position).getProfileImage(), ivIcon);
                tvTitle.setText(dataList.get(position).getName());
                tvLevel.setText(dataList.get(position).getLevelName());
                tvPhone.setText(dataList.get(position).getMobile());
                tvCode.setText(String.format("授权码:%s", dataList.get(position).getAuthorizationCode()));

                // A nonzero mStatus marks an active member: all texts are selected, the avatar is
                // fully opaque and the count is shown. Zero dims the avatar to 0.6 and shows the
                // canceled string in place of the count.
                tvUnderNum.setSelected(dataList.get(position).getMStatus() != 0);
                tvTitle.setSelected(dataList.get(position).getMStatus() != 0);
                tvPhone.setSelected(dataList.get(position).getMStatus() != 0);
                tvCode.setSelected(dataList.get(position).getMStatus() != 0);
                tvLevel.setSelected(dataList.get(position).getMStatus() != 0);
                if (dataList.get(position).getMStatus() != 0) {
                    ivIcon.setAlpha(1f);
                    tvUnderNum.setText(String.format("非直属:%s", dataList.get(position).getDirectlyUnder()));
                } else {
                    ivIcon.setAlpha(0.6f);
                    tvUnderNum.setText(R.string.canceled);
                }

            }
        };
        rvIndirectData.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUnder", false);
                // The detail screen gets this member's id, with isUnder false.
                bundle.putLong("id", dataList.get(position).getId());
                goToActivity(ShopsCompositionInfoAct.class, bundle);

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }


    @OnClick({R.id.tv_indirect_rank, R.id.iv_indirect_search, R.id.tv_indirect_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_indirect_rank:
                //改变排序
                if (isRankUp) {
                    indirectRank.setImageResource(R.mipmap.img_my_team_descending);
                } else {
                    indirectRank.setImageResource(R.mipmap.img_my_team_ascending);
                }
                isRankUp = !isRankUp;
                break;
            case R.id.tv_indirect_type:
                try {
                    // Scrolls the outer view down by canScrollHeight, then asks the host MyTeamAct
                    // to open the type dialog.
                    layoutScroll.scrollTo(0, canScrollHeight);
                    ((MyTeamAct) mContext).showSelectDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_indirect_search:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUnder", false);
                goToActivity(SearchMyTeamAct.class, bundle);
                break;
        }
    }


    @Override
    public void successTeam(int code, TeamListRespModel model) {
        // tvEmpty is null after unbind, so a response that arrives once the view is destroyed is
        // dropped.
        if (tvEmpty == null) {
            return;
        }
        // A first-page response replaces the rows. Later pages append to them.
        if (page == 1) {
            dataList.clear();
        }
        tvEmpty.setVisibility(View.GONE);
        rvIndirectData.setVisibility(View.VISIBLE);

        closeLoadMore.closeLoadMore();
        // Rows are added only for code 200. The footer and load-more check below still reads the
        // model's list, whatever the code.
        if (code == 200) {
            if (null != model.getList()) {
                dataList.addAll(model.getList());
                rvIndirectData.setEnterAnimation(mContext, page);
            }
        }

        // A page shorter than the page size of 10 is treated as the last one. For example, 7 rows
        // add the footer and turn load-more off, while exactly 10 rows keep load-more on.
        if (model.getList() == null || model.getList().size() < 10) {
            isAllDataShow = true;
            rvIndirectData.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            isAllDataShow = false;
            rvIndirectData.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }


        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvIndirectData.setVisibility(View.GONE);
        }

        // measure(0, 0) uses UNSPECIFIED specs, so the measured height is the full content height.
        // rvHeight is how much taller the content is than the current view height, and it is
        // negative when the content is shorter.
        rvIndirectData.measure(0, 0);
        int rvHeight = rvIndirectData.getMeasuredHeight() - rvIndirectData.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHeight.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.setMargins(0, 0, 0, 0);
        // On page 1 the spacer keeps the page scrollable by canScrollHeight. For example, with
        // canScrollHeight 600 and rvHeight -200 the spacer is 800, and with rvHeight 250 it is
        // 350. An empty list gets a spacer of 600 placed below the list's height. Later pages, or
        // content taller than canScrollHeight, leave the spacer at 0.
        if (page == 1 && !dataList.isEmpty() && rvHeight < 0) {
            layoutParams.height = canScrollHeight - rvHeight;
        } else if (page == 1 && !dataList.isEmpty() && rvHeight < canScrollHeight) {
            layoutParams.height = canScrollHeight - rvHeight;
        } else if (page == 1 && dataList.isEmpty()) {
            layoutParams.height = canScrollHeight;
            layoutParams.setMargins(0, rvIndirectData.getHeight(), 0, 0);
        }
        viewHeight.setLayoutParams(layoutParams);
    }

    @Override
    public void failTeam(String errorMsg) {
        // Undoes the increment from setLoadMoreData. If page 3 fails, page returns to 2, so the
        // next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        if (closeLoadMore != null) {
            closeLoadMore.closeLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. This is why successTeam, setTypeName and getTypeName
        // check for null first.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 设置类型名称
     */
    public void setTypeName(String typeName) {
        if (tvIndirectType != null) {
            tvIndirectType.setText(typeName);
        }
    }

    /**
     * 获取类型名称
     */
    public String getTypeName() {
        if (tvIndirectType != null) {
            return tvIndirectType.getText().toString();
        }
        // Returned when the view is not bound, for example before onCreateView or after
        // onDestroyView.
        return "全部";
    }

    /**
     * 是否显示所有数据
     */
    public boolean isAllDataShow() {
        return isAllDataShow;
    }

    /**
     * 设置滚动高度
     */
    public void setCanScrollHeight(int canScrollHeight) {
        this.canScrollHeight = canScrollHeight;
    }
}
