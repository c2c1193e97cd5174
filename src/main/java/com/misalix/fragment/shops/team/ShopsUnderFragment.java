/*
 * Shows a paged list of team members in a fragment hosted by a MyTeamAct page, whose scroll view
 * and refresh layout it finds by id. initData builds a TeamMemberReqModel (page size 10, type 1)
 * and asks TeamListPresenter for page 1; the presenter answers through successTeam or failTeam.
 * The host asks for further pages through setLoadMoreData and for full reloads through setData,
 * and is told through its CloseLoadMore callback when a request ends. The page counter, data list
 * and adapter are state shared by these paths. The callback must be set before the first result
 * arrives, since successTeam calls it without a null check.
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

public class ShopsUnderFragment extends BaseFragment implements TeamListContract.IView {
    @BindView(R.id.tv_under_rank)
    TextView tvUnderRank;
    @BindView(R.id.iv_under_rank)
    ImageView underRank;
    @BindView(R.id.tv_under_type)
    TextView tvUnderType;
    @BindView(R.id.rv_under_data)
    XCRecyclerView rvUnderData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_height)
    View viewHeight;
    private TeamListPresenter teamListPresenter;
    private Unbinder mUnbinder;
    private List<TeamListRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter<TeamListRespModel.ListBean> adapter;
    private TeamMemberReqModel reqModel;
    /**
     * 1-based number of the last page requested; raised before each load-more request and lowered
     * again by failTeam.
     */
    private int page = 1;
    private boolean isRankUp;
    private MyScrollView layoutScroll;
    private SmartRefreshLayout layoutRefresh;
    /**
     * Height the host passes in through setCanScrollHeight; used as the scroll target for the type
     * click and to size the filler view under the list.
     */
    private int canScrollHeight;
    private MyTeamAct.CloseLoadMore closeLoadMore;
    private View footerView;
    /**
     * True when the last response had fewer than 10 items or no list, so no further page is
     * expected; the host reads it through isAllDataShow().
     */
    private boolean isAllDataShow;

    public static ShopsUnderFragment getInstance() {
        return new ShopsUnderFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later casts to Activity and to MyTeamAct; those casts sit in try blocks that
        // print any failure.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.misalix.R.layout.fragment_under_composition, null);
        // Fills the @BindView fields and wires the click handler; the returned Unbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * method1--获取一个监听父页面加载更多的方法
     *
     * @param closeLoadMore 关闭父页面动画以及子页面判断
     */

    public void setCloseLoadMore(MyTeamAct.CloseLoadMore closeLoadMore) {
        this.closeLoadMore = closeLoadMore;
    }

    /**
     * method2--子页面加载更多的方式
     */
    public void setLoadMoreData() {
        if (NetworkUtils.isNetwork(mContext)) {
            // Pre-increments page so the request asks for the next one, e.g. page 2 after the
            // first load; failTeam steps it back if the request fails.
            reqModel.setPageNo(++page);
            teamListPresenter.getTeamList(reqModel);
        } else {
            // Offline: no request is sent, and only the host's load-more indicator is stopped.
            closeLoadMore.closeLoadMore();
        }
    }

    public void setData() {
        // Clears the shown rows at once, then requests page 1 again with the same size and type as
        // initData; an exception, such as a call before initData has created the list, is printed
        // rather than thrown.
        try {
            dataList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            reqModel.setPageNo(1);
            reqModel.setPageSize(10);
            reqModel.setType(1);
            teamListPresenter.getTeamList(reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Both views belong to the host activity's layout, not this fragment's; a failed cast
            // or lookup is printed and leaves the fields null.
            layoutScroll = ((Activity) mContext).findViewById(R.id.layout_scroll);
            layoutRefresh = ((Activity) mContext).findViewById(R.id.layout_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        teamListPresenter = new TeamListPresenter(this);
        reqModel = new TeamMemberReqModel();
        // A recreated view starts again from page 1, since its list is new.
        page = 1;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        reqModel.setType(1);
        teamListPresenter.getTeamList(reqModel);
        // Nested scrolling is off and the one-column grid refuses vertical scrolling, so the list
        // lays out all its rows and the outer scroll view does the scrolling.
        rvUnderData.setNestedScrollingEnabled(false);
        rvUnderData.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Inflated against the list for its layout params but not attached; successTeam adds it as
        // a footer or removes it.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvUnderData, false);
        rvUnderData.setAdapter(adapter = new CommonRecycleviewAdapter<TeamListRespModel.ListBean>(dataList, mContext,
                R.layout.item_my_team_composition) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView iconImg = holder.getView(R.id.iv_team_icon);
                TextView titleTv = holder.getView(R.id.tv_team_title);
                TextView levelTv = holder.getView(R.id.tv_team_level);
                TextView phoneTv = holder.getView(R.id.tv_team_phone);
                TextView codeTv = holder.getView(R.id.tv_team_code);
                TextView underNumTv = holder.getView(R.id.tv_team_under_num);
                View viewNew = holder.getView(R.id.view_new);

                GlideUtils.showCircleImageViewToAvatar(dataList.get(position).getProfileImage(), iconImg);

                titleTv.setText(dataList.get(position).getName());
                levelTv.setText(dataList.get(position).getLevelName());
                phoneTv.setText(dataList.get(position).getMobile());
                codeTv.setText(String.format("授权码:%s", dataList.get(position).getAuthorizationCode()));
                // A nonzero mStatus puts the texts in selected state, keeps the avatar fully
                // opaque and shows the direct-member count; zero dims the avatar to 0.6 and shows
                // the canceled string instead.
                underNumTv.setSelected(dataList.get(position).getMStatus() != 0);
                titleTv.setSelected(dataList.get(position).getMStatus() != 0);
                phoneTv.setSelected(dataList.get(position).getMStatus() != 0);
                codeTv.setSelected(dataList.get(position).getMStatus() != 0);
                levelTv.setSelected(dataList.get(position).getMStatus() != 0);
                if (dataList.get(position).getMStatus() != 0) {
                    iconImg.setAlpha(1.0f);
                    underNumTv.setText(String.format("直属:%s", dataList.get(position).getDirectlyUnder()));
                } else {
                    iconImg.setAlpha(0.6f);
                    underNumTv.setText(R.string.canceled);
                }
            }
        });
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the member detail page with isUnder set and the id of the clicked row.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUnder", true);
                bundle.putLong("id", dataList.get(position).getId());
                goToActivity(ShopsCompositionInfoAct.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick({R.id.tv_under_rank, R.id.iv_under_search, R.id.tv_under_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_under_search:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUnder", true);
                goToActivity(SearchMyTeamAct.class, bundle);
                break;
            case R.id.tv_under_rank:
                // Only the arrow icon and the flag change: when isRankUp was true the descending
                // icon is shown, then the flag flips.
                if (isRankUp) {
                    underRank.setImageResource(R.mipmap.img_my_team_descending);
                } else {
                    underRank.setImageResource(R.mipmap.img_my_team_ascending);
                }
                isRankUp = !isRankUp;
                break;
            case R.id.tv_under_type:
                try {
                    // Scrolls the outer view to the host's reported height, then asks the host to
                    // show its type dialog; both steps need the host views and MyTeamAct cast, and
                    // failures are printed.
                    layoutScroll.scrollTo(0, canScrollHeight);
                    ((MyTeamAct) mContext).showSelectDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void successTeam(int code, TeamListRespModel data) {
        // tvEmpty is null once the views are unbound, so a response arriving after onDestroyView
        // is dropped.
        if (tvEmpty == null) {
            return;
        }
        // A page-1 response replaces the list; later pages append to it.
        if (page == 1) {
            dataList.clear();
        }
        closeLoadMore.closeLoadMore();
        tvEmpty.setVisibility(View.GONE);
        rvUnderData.setVisibility(View.VISIBLE);
        // Rows are added only for code 200 with a non-null list.
        if (code == 200) {
            if (data.getList() != null) {
                dataList.addAll(data.getList());
                rvUnderData.setEnterAnimation(mContext, page);
            }
        }
        // A full page of 10 or more items means more may remain, so load-more is enabled and the
        // end footer removed; a shorter or null list marks the end, e.g. 7 items shows the footer
        // and disables load-more.
        if (data.getList() != null && data.getList().size() >= 10) {
            isAllDataShow = false;
            layoutRefresh.setEnableLoadMore(true);
            rvUnderData.removeFooterView();
        } else {
            isAllDataShow = true;
            rvUnderData.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        }

        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvUnderData.setVisibility(View.GONE);
        }
        // Measuring with unspecified specs gives the full content height; subtracting the laid-out
        // height gives rvHeight, which is negative when the content is shorter than the space the
        // list already has.
        rvUnderData.measure(0, 0);
        int rvHeight = rvUnderData.getMeasuredHeight() - rvUnderData.getHeight();
        RelativeLayout.LayoutParams viewParam = (RelativeLayout.LayoutParams) viewHeight.getLayoutParams();
        viewParam.height = 0;
        viewParam.setMargins(0, 0, 0, 0);
        // On page 1 the filler lets the content scroll by canScrollHeight: with canScrollHeight
        // 500 and rvHeight -200 the filler is 700, with rvHeight 300 it is 200, and an empty list
        // gets 500 with a top margin equal to the list height. Every other case, including all
        // later pages, leaves it at 0 height with no margins.
        if (page == 1 && !dataList.isEmpty() && rvHeight < 0) {
            viewParam.height = canScrollHeight - rvHeight;
        } else if ((page == 1 && !dataList.isEmpty()) && rvHeight < canScrollHeight) {
            viewParam.height = canScrollHeight - rvHeight;
            viewHeight.setLayoutParams(viewParam);
            return;
        } else if (page == 1 && dataList.isEmpty()) {
            viewParam.height = canScrollHeight;
            viewParam.setMargins(0, rvUnderData.getHeight(), 0, 0);
        }
        viewHeight.setLayoutParams(viewParam);
    }

    @Override
    public void failTeam(String msg) {
        // The list is left as it was on failure; a failed load-more steps the page number back.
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
        // Unbinding nulls the bound view fields, which successTeam relies on to ignore late
        // responses.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    public void setTypeName(String name) {
        if (tvUnderType != null) {
            tvUnderType.setText(name);
        }
    }

    public String getTypeName() {
        if (tvUnderType != null) {
            return tvUnderType.getText().toString();
        }
        // Fallback label returned while the view is not bound.
        return "全部";
    }

    public boolean isAllDataShow() {
        return isAllDataShow;
    }

    /**
     * Read by the page-1 filler sizing and the type-click scroll, so it should be set before
     * results are handled.
     */
    public void setCanScrollHeight(int canScrollHeight) {
        this.canScrollHeight = canScrollHeight;
    }
}
