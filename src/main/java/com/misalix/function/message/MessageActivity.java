/*
 * Shows the list of message categories and opens the notice list for the category the user taps.
 * onCreate binds the views, sets the title and calls initAdapter. initAdapter asks
 * MessagePresenterImpl for the list and wires a vertical RecyclerView to a MessageAdapter. The
 * presenter answers through the MessageContract.MessageView callbacks, and only onGetMessageList
 * acts on its answer, by replacing the adapter's items. The ButterKnife binding taken in onCreate
 * is released in onDestroy.
 */
package com.misalix.function.message;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.message.MessageAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.message.MessageNumberRespModel;
import com.misalix.model.resp.message.MessageRespModel;
import com.misalix.net.imp.message.MessageContract;
import com.misalix.net.imp.message.MessagePresenterImpl;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.rv_message)
    RecyclerView mRecyclerView;

    private MessageAdapter mAdapter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must happen before initAdapter, because mRecyclerView is assigned only by the
        // generated binding; the returned Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.message);
        initAdapter();
    }

    private void initAdapter() {
        // Starts the list request; the result comes back through onGetMessageList, which fills
        // mAdapter.
        new MessagePresenterImpl(this).getMessageList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // A tap passes the item's label as the next screen's title and its value as NoticeType;
        // NoticeListActivity parses NoticeType with Integer.parseInt, so the value must be a
        // numeric string.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MessageRespModel> models = ((MessageAdapter)adapter).getData();
            MessageRespModel  message = models.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("Label", message.getLabel());
            bundle.putString("NoticeType", message.getValue());
            goToActivity(NoticeListActivity.class, bundle);
        });
    }


    @Override
    public void onGetMessageList(List<MessageRespModel> list) {
        mAdapter.setList(list);
    }

    @Override
    public void onGetMessageNum(MessageNumberRespModel model) {

    }

    @Override
    public void onGetMessageNotification(MessageNumberRespModel.LastNotificationBean bean) {

    }

    @Override
    public void fail(String errorMsg) {

    }

    @Override
    public Context getContext() {
        // The presenter uses this activity as its context.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when onCreate never reached the bind call.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}
