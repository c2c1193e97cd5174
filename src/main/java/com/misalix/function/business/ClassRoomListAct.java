/*
 * Shows a paged list of course items for the category id passed in the intent, fetched through
 * MaterialPresenterImpl ten rows per page. The first load, pull to refresh and both retry paths
 * request page 1, while load more increments page first. onMaterialList clears the list only for
 * page 1, appends the rows, and switches the footer and load more on row count. fail rolls page
 * back to the last page the kept rows fill. A tap opens a detail screen chosen by the item's type
 * and passes it the item id and a share flag.
 */
package com.misalix.function.business;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.php.MaterialTabRespModel;
import com.misalix.net.imp.php.material.MaterialContract;
import com.misalix.net.imp.php.material.MaterialPresenterImpl;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 课程列表
 */
public class ClassRoomListAct extends BaseActivity implements MaterialContract.MaterialView {

    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private Unbinder mUnbinder;

    /**
     * Category id from the "catId" extra; it stays 0 when the intent has no extras and is sent
     * unchanged with every page request.
     */
    private int catId;
    /**
     * Created on the first tap and then reused, so each tap overwrites the same two keys before
     * the next screen opens.
     */
    private Bundle bundle;

    /**
     * One-based page index. Refresh and both retry paths reset it to 1, load more increments
     * it, and a failure sets it back to the last page shown.
     */
    private int page = 1;
    private List<MaterialListRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter<MaterialListRespModel.ListBean> adapter;
    private View footerView;

    /**
     * Detail screen class picked by the latest tap; it is only read right after being set.
     */
    private Class mClass;
    private MaterialPresenterImpl classListPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_room_list);
        // Binding must happen before initWidget and the presenter calls, which touch the bound
        // views.
        mUnbinder = ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            setTitle(getIntent().getExtras().getString("title"));
            catId = getIntent().getExtras().getInt("catId");
        }

        initWidget();

        classListPresenter = new MaterialPresenterImpl(this);
        // Without a network the first request is skipped; showNoNetWork below may still start it
        // once the network is back.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            classListPresenter.materialList(catId, page, 10);
        } else {
            showNoNetWork();
        }
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        dataList = new ArrayList<>();

        layoutRefresh.setOnRefreshListener(refresh -> refresh(refresh));
        layoutRefresh.setOnLoadMoreListener(refresh -> loadMore(refresh));
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated once against rvContent but not attached; onMaterialList adds it as a footer
        // only when the last page has been reached.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<MaterialListRespModel.ListBean>(dataList, this, R.layout.item_item_fragment_class_room) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView mIvPicture = holder.getView(R.id.iv_picture);
                TextView mTvTitle = holder.getView(R.id.tv_title);
                TextView mTvDate = holder.getView(R.id.tv_date);
                View mViewLine = holder.getView(R.id.view_line);
                View mViewLine1 = holder.getView(R.id.view_line1);

                // Image source falls back from picPath to the first entry of getPicVideoPath, and
                // stays an empty string when both are missing.
                String picPath = "";
                if (!StringUtils.isBlank(dataList.get(position).getPicPath())) {
                    picPath = dataList.get(position).getPicPath();
                } else {
                    if (!dataList.get(position).getPicVideoPath().isEmpty()) {
                        picPath = dataList.get(position).getPicVideoPath().get(0);
                    }
                }

                GlideUtils.showImageView(mContext, picPath, mIvPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                mTvTitle.setText(dataList.get(position).getTitle());
                String createTime = dataList.get(position).getCreateTime();
                // Only the text before the first space is shown, so a value like "day time" shows
                // "day"; a value without a space is shown whole.
                mTvDate.setText(createTime.contains(" ") ? createTime.split(" ")[0] : createTime);
                // The first row hides view_line and shows view_line1, and every other row does the
                // reverse.
                mViewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                mViewLine1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // 根据类型跳转到不同详情
                if (dataList.get(position).getType() == 2) {
                    mClass = ClassRoomDetail1Act.class;
                } else if (dataList.get(position).getType() == 1) {
                    mClass = ClassRoomDetail3Act.class;
                } else {
                    mClass = ClassRoomDetail2Act.class;
                }
                // canShare is true only for shareStatus 1; type 2 opens ClassRoomDetail1Act, type
                // 1 opens ClassRoomDetail3Act, and any other type opens ClassRoomDetail2Act.
                bundle.putBoolean("canShare", dataList.get(position).getShareStatus() == 1);
                bundle.putInt("aId", dataList.get(position).getId());
                goToActivity(mClass, bundle);
            }

            @Override
            public void onItemLongClick(View view, int positon) {

            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refresh(RefreshLayout refreshlayout) {
        page = 1;
        // The list is emptied when the first page arrives, so it replaces the old rows
        // instead of being appended to them.
        classListPresenter.materialList(catId, page, 10);
    }

    /**
     * 上拉加载
     */
    private void loadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so a failed load more relies on fail to roll
        // page back.
        page++;
        classListPresenter.materialList(catId, page, 10);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onMaterialList(MaterialListRespModel model) {
        showContentView();
        dismissLoadingDialog();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();

        // Only a first-page response replaces the rows, which covers refresh, the retries and the
        // initial load.
        if (page == 1) {
            dataList.clear();
        }
        if (model.getList() != null && !model.getList().isEmpty()) {
            dataList.addAll(model.getList());
        }
        // A null list or fewer than ten rows counts as the last page, so the footer is shown and
        // load more is turned off. For example, 7 rows end paging. A final page of exactly 10 rows
        // leaves load more on, and the next response of 0 rows then ends it.
        if (model.getList() == null || model.getList().size() < 10) {
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);  // 禁止加载

        } else {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);  // 允许加载
        }
        // Notified after the list and footer changes so the adapter redraws with both.
        adapter.notifyDataSetChanged();

        // With no rows at all the empty text replaces the list, including after a refresh that
        // returns nothing.
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMaterialTab(MaterialTabRespModel model) {

    }

    @Override
    public void fail(String message) {
        dismissLoadingDialog();
        // Every page before the last is full, so the rows kept give the last page shown.
        page = Math.max(1, (dataList.size() + 9) / 10);
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        try {
            if (dataList == null || dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                rvContent.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            }

            // The 500 screen is shown only when the message is exactly "500" and no rows are on
            // screen; otherwise the kept rows stay visible.
            if (dataList.isEmpty() && message.equals("500")) {
                super.showServiceError500();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络关闭的时候
     */
    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        // Retries only when the network is up and DoubleClickUtils.check() returns false,
        // restarting from page 1 with a loading dialog.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            page = 1;
            showLoadingDialog();
            classListPresenter.materialList(catId, page, 10);  // 请求接口
        }
    }

    /**
     * 服务器500的时候
     */
    @Override
    public void showServiceError500() {
        super.showServiceError500();
        // Same retry as showNoNetWork but without a loading dialog.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            page = 1;
            classListPresenter.materialList(catId, page, 10);  // 请求接口
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the three bound view fields, so nothing may touch them after this
        // point.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
