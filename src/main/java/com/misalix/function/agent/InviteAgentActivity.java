/*
 * Loads a list of invitation levels into a vertical list and turns a tapped level into a share
 * link offered through WeChat, the clipboard or a QR code. Control runs as a chain of callbacks:
 * onCreate asks the invite presenter for the level list, onGetInvitationList fills the adapter, a
 * tap asks that presenter for the level's share URL, onInvitationShare passes that URL to the URL
 * presenter, and onGenerateColorUrl opens the share dialog with the converted link. A Lottie
 * loading overlay is shown before each request and hidden again by the success or fail callbacks.
 * The level list and levelName are shared between the click handler and these callbacks.
 */
package com.misalix.function.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.misalix.R;
import com.misalix.adapter.InviteAgentAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.GenerateColorUrlRespModel;
import com.misalix.model.resp.InviteLevelRespModel;
import com.misalix.net.imp.agent.inviteagent.GenerateUrlContract;
import com.misalix.net.imp.agent.inviteagent.GenerateUrlPresenterImpl;
import com.misalix.net.imp.agent.inviteagent.InviteAgentContract;
import com.misalix.net.imp.agent.inviteagent.InviteAgentPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.WeChatUtils;
import com.misalix.widget.dialog.InviteAgentQrCodeDialog;
import com.misalix.widget.dialog.InviteAgentShareDialog;

import java.util.List;

/**
 * 邀请代理
 */
public class InviteAgentActivity extends BaseActivity implements InviteAgentContract.InviteAgentView,
        GenerateUrlContract.GenerateUrlView {


    @BindView(R.id.rv_invite_agent_levels)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    /**
     * Both presenters are built with this activity as their view and report back through the
     * callback methods below.
     */
    private InviteAgentPresenterImpl mInviteAgentPresenter;
    private GenerateUrlPresenterImpl mGenerateUrlPresenter;
    private InviteAgentAdapter mAdapter;
    /**
     * Set only by onGetInvitationList; the click handler indexes it by adapter position, which
     * lines up because the same list is handed to the adapter.
     */
    private List<InviteLevelRespModel> inviteLevelRespModelList;
    /**
     * Name of the last tapped level, written by the click handler and read by shareDialog when
     * building the share text; it starts empty.
     */
    private String levelName = "";

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_agent);
        // Binding has to happen before any view field is used, since the next lines already touch
        // loadingViewRoot and lottieLoadingView.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.invite_agent);
        // The overlay stays up until onGetInvitationList or fail hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        mInviteAgentPresenter = new InviteAgentPresenterImpl(this);
        mInviteAgentPresenter.getPhpInvitationList();
        mGenerateUrlPresenter = new GenerateUrlPresenterImpl(this);

        initAdapter();
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new InviteAgentAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // levelName is updated before the double-click check, so even a suppressed tap changes
            // it.
            levelName = inviteLevelRespModelList.get(position).getLevelName();
            if (!DoubleClickUtils.check()) {
                loadingViewRoot.setVisibility(View.VISIBLE);
                // A transparent overlay background keeps the list visible behind the animation
                // while the share request runs.
                loadingViewRoot.setBackgroundColor(GetColorUtil.getColor(InviteAgentActivity.this, R.color.transparent));
                lottieLoadingView.playAnimation();
                // The result arrives in onInvitationShare, or in fail.
                mInviteAgentPresenter.phpInvitationShare(inviteLevelRespModelList.get(position).getId());
            }
        });
    }

    /**
     * The title is the nickname, then "邀请您注册", then levelName; for a nickname "Ann" and level
     * "Gold" it reads "Ann邀请您注册Gold". The description uses "邀请您注册成为" in the same way.
     */
    private void shareDialog(String shareUrl){
        String shareTitle = SpfUtils.getUserInfoModel(this).getNickName() +
                "邀请您注册" + levelName;
        String shareDesc = SpfUtils.getUserInfoModel(this).getNickName() +
                "邀请您注册成为" +
                levelName;
        String shareImg = SpfUtils.getUserInfoModel(this).getmHeadImg();

        new InviteAgentShareDialog.Builder(this)
                .setClose((dialog, which) -> dialog.dismiss())
                .setSelect((dialog, which) -> {
                    // which is the option index from the dialog: 0 and 1 are passed on to
                    // WeChatUtils.shareUrl as its second argument, 2 copies the link and toasts,
                    // and 3 opens the QR dialog; any other index does nothing.
                    switch (which) {
                        default:
                            break;
                        case 0: //微信好友
                            WeChatUtils.shareUrl(InviteAgentActivity.this, 0, shareUrl, shareTitle, shareDesc,
                                    shareImg, R.mipmap.icon_default_avatar);
                            break;
                        case 1: //朋友圈
                            WeChatUtils.shareUrl(InviteAgentActivity.this, 1, shareUrl, shareTitle, shareDesc,
                                    shareImg, R.mipmap.icon_default_avatar);
                            break;
                        case 2: //点击复制
                            ClipboardUtils.copyText(InviteAgentActivity.this, shareUrl);
                            ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                            break;
                        case 3: //生成二维码
                            shareQrCodeDialog(shareUrl);
                            break;
                    }
                    // The share dialog is dismissed after every choice, including 3, where the QR
                    // dialog has already been opened.
                    dialog.dismiss();
                })
                .show();
    }

    private void shareQrCodeDialog(String qrCodeUrl){
        new InviteAgentQrCodeDialog.Builder(this)
                .setQrCodeUrl(qrCodeUrl)
                .setClose((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unbinding nulls the three view fields, so no callback may touch them after this point.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onGetInvitationList(List<InviteLevelRespModel> inviteLevelRespModelList) {
        showContentView();
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // The same list instance goes to the adapter, which keeps click positions and list indexes
        // in step.
        this.inviteLevelRespModelList = inviteLevelRespModelList;
        mAdapter.setList(inviteLevelRespModelList);
    }

    @Override
    public void onInvitationShare(String url) {
        // This is the second step of the share chain; the overlay stays up until
        // onGenerateColorUrl or fail.
        mGenerateUrlPresenter.generateColorUrl(url, null);
    }

    @Override
    public void onGenerateColorUrl(GenerateColorUrlRespModel respModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // The converted colour URL is the link that gets shared, copied or encoded as a QR code.
        shareDialog(respModel.getColorUrl());
    }

    @Override
    public void fail(String msg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // An error only hides the overlay; the no-network view appears only when the device is
        // offline.
        if (!NetworkUtils.isNetwork(this)){
            showNoNetWork();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the level list is requested again once connectivity is back; a pending share
        // request is not repeated.
        if (NetworkUtils.isNetwork(this)){
            mInviteAgentPresenter.getPhpInvitationList();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
