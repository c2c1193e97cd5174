/*
 * Shows a paged, pull-to-refresh list of notices of one type, and sends the user to the main
 * screen when an item child is tapped. onCreate reads the title and the numeric notice type from
 * the extras. initAdapter then hooks up the refresh and load-more listeners, requests page 1 and
 * sets up the RecyclerView. Refresh and load-more both go through NoticePresenterImpl, whose
 * results return via onGetNoticeList or fail. pageNo is the shared cursor: refresh resets it and
 * each successful page advances it.
 */
package com.misalix.function.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.message.NoticeListAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.MainActivity;
import com.misalix.model.resp.message.MessageNumberRespModel;
import com.misalix.model.resp.message.MessageRespModel;
import com.misalix.model.resp.message.NoticeListRespModel;
import com.misalix.net.imp.message.MessageContract;
import com.misalix.net.imp.message.MessagePresenterImpl;
import com.misalix.net.imp.message.NoticeContract;
import com.misalix.net.imp.message.NoticePresenterImpl;

import java.util.List;

public class NoticeListActivity extends BaseActivity implements NoticeContract.NoticeView, MessageContract.MessageView {

    @BindView(R.id.rfl_notice_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_notice_list)
    RecyclerView mRecyclerView;

    private Unbinder mUnbinder;
    private NoticePresenterImpl mNoticePresenter;
    private NoticeListAdapter mAdapter;
    private MessagePresenterImpl messagePresenter;
    private int noticeType;
    private static final int pageSize = 10;
    /**
     * Next page to request, counted from 1.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        mUnbinder = ButterKnife.bind(this);
        if(getIntent() != null && getIntent().getExtras() != null){
            String label = getIntent().getExtras().getString("Label");
            // A missing key falls back to "0", but a present non-numeric value makes parseInt
            // throw NumberFormatException; without extras, noticeType keeps its default of 0.
            noticeType = Integer.parseInt(getIntent().getExtras().getString("NoticeType", "0"));
            setTitle(label);
        }
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        mNoticePresenter = new NoticePresenterImpl(this);
        // Requests the first page while pageNo is still 1.
        mNoticePresenter.getNoticeList(pageNo, pageSize, noticeType);
        messagePresenter = new MessagePresenterImpl(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new NoticeListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            List<NoticeListRespModel.ListBean> list = ( (NoticeListAdapter) adapter).getData();
            NoticeListRespModel.ListBean listBean = list.get(position);

            // Sends the tapped notice's id as a string before navigating; the matching
            // onGetMessageNotification callback does nothing here.
            messagePresenter.getMessageNotification(String.valueOf(listBean.getId()));

            Bundle bundle = new Bundle();
            bundle.putInt("shouldJump", 3);
            goToActivity(MainActivity.class, bundle);

        });
    }

    @Override
    public void onGetNoticeList(NoticeListRespModel model) {
        // finishRefresh runs for every result, whether a refresh or a load-more produced it.
        mRefreshLayout.finishRefresh();
        List<NoticeListRespModel.ListBean> list = model.getList();
        // Page 1 replaces the items and turns load-more back on, which emptyView may have turned
        // off; later pages append and end the load-more animation with a 100 ms delay.
        if (pageNo == 1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore(100);
        }
        // With pageSize 10, a page of 7 items marks the end of the data. An empty first page shows
        // the empty view. An empty later page also ends loading, since 0 < 10. Only a null list
        // reaches emptyView on later pages.
        if (model.getList() != null && (list.size() > 0 || pageNo != 1)) {
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            emptyView();
        }
        // pageNo advances only on success, so after page 1 loads, the next loadMore asks for page
        // 2.
        pageNo++;
    }

    private void refresh(RefreshLayout layout) {
        pageNo = 1;
        mNoticePresenter.getNoticeList(pageNo, pageSize, noticeType);
    }

    /**
     * Uses pageNo as onGetNoticeList last advanced it.
     */
    private void loadMore(RefreshLayout layout) {
        mNoticePresenter.getNoticeList(pageNo, pageSize, noticeType);
    }


    @Override
    public void fail(String errorMsg) {
        // pageNo stays unchanged on failure, so the next load-more asks for the same page again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        // Inflates a new empty view with the no-message icon and notice text on each call and
        // installs it on the adapter.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivImage.setImageResource(R.mipmap.icon_no_message_empty);
        tvTitle.setText(getString(R.string.not_notice));
        mAdapter.setEmptyView(emptyView);
        //首页没有数据则不让上拉加载
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    /**
     * These MessageView callbacks exist only because the interface requires them; of the
     * MessageView methods, only getContext returns anything, and it returns this activity.
     */
    @Override
    public void onGetMessageList(List<MessageRespModel> list) {

    }

    @Override
    public void onGetMessageNum(MessageNumberRespModel model) {

    }

    @Override
    public void onGetMessageNotification(MessageNumberRespModel.LastNotificationBean bean) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
