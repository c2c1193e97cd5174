/*
 * Shows one classroom item as a title, an author line and an HTML body. onCreate reads the "aId"
 * extra, configures the WebView and asks ClassDetailPresenter for the detail, which answers
 * through successDetail or fail. successDetail fills the text views and wraps the body in a page
 * with its own style block before loading it. The share icon is set only when the share status is
 * 1, and its dialog passes the chosen option and the raw body text to WeChatUtils.shareText.
 */
package com.misalix.function.business;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.resp.ClassRoomDetailModel;
import com.misalix.net.imp.php.classroom.ClassDetailContract;
import com.misalix.net.imp.php.classroom.ClassDetailPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.WeChatUtils;
import com.misalix.widget.dialog.ShareMaterialDialog;

import java.util.List;

public class ClassRoomDetail2Act extends BaseActivity implements ClassDetailContract.IView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.web_content)
    WebView webContent;


    private Unbinder mUnbinder;

    /**
     * Item id sent to the presenter on the first load and on every retry; stays 0 when the intent
     * has no extras.
     */
    private int aId;
    /**
     * Raw HTML body kept for sharing; null until successDetail runs.
     */
    private String content;

    private ClassDetailPresenter detailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_detail2);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.detail);

        if (getIntent() != null && getIntent().getExtras() != null) {
            aId = getIntent().getExtras().getInt("aId");
        }

        WebSettings webSettings = webContent.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        // DOM storage and unblocked network images let scripts and remote images in the body work;
        // overview mode fits the page to the view width.
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        detailPresenter = new ClassDetailPresenter(this);

        // With no network, the no-network state is shown, and its override refetches only if the
        // network is up by then.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            detailPresenter.getMaterialDetail(aId);
        } else {
            showNoNetWork();
        }

    }

    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        showShareDialog();
    }

    /**
     * The shared text is the unstyled content from the model, not the styled page built in
     * successDetail.
     */
    private void showShareDialog() {
        new ShareMaterialDialog.Builder(this).setClose((dialog, which) -> {
            dialog.dismiss();
        }).setSelect((dialog, which) -> {
            dialog.dismiss();
            WeChatUtils.shareText(this, which, content);
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void successDetail(ClassRoomDetailModel detailModel) {
        showContentView();
        dismissLoadingDialog();

        // Only a share status of 1 shows the share icon that leads to showShareDialog.
        if (detailModel.getShareStatus() == 1) {
            setRightImage(R.mipmap.icon_share);
        }

        tvTitle.setText(detailModel.getTitle());
        content = detailModel.getContent();

        tvName.setText(detailModel.getAuthor());
        String createTime = detailModel.getCreateTime();
        // Keeps only the text before the first space; a value without a space is shown whole.
        if (createTime.contains(" ")) {
            String[] split = createTime.split(" ");
            createTime = split[0];
        }

        tvDate.setText(createTime);

        GlideUtils.showCircleImageViewToAvatar(detailModel.getIcon(), ivAvatar);
        // Images are capped at the view width and keep their aspect ratio, and the body font is 16
        // dp in pixels with word wrapping; the style goes in front of the body inside an html
        // wrapper rather than into the content's own style.
        String contentStyle = "<style type=\"text/css\"> img {max-width: 100%;width:auto;height:auto;}" + "body {" +
                "font-size:" + PixelUtil.dp2px(16, this) + "px" + ";;" + "word-wrap:break-word;" + "}" + "</style>";
        String contentData = "<html><header>" + contentStyle + "</header>" + detailModel.getContent() + "</html>";
        webContent.loadDataWithBaseURL(null, contentData, "text/html", "utf-8", null);
    }

    @Override
    public void successRecommend(List<MaterialListRespModel.ListBean> recommendBeans) {

    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();

        // The base version is called directly, so a "500" answer shows the error page without the
        // refetch in this class's override; any other message becomes a toast.
        if (msg.equals("500")) {
            super.showServiceError500();
        } else {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void failRecommend() {

    }

    /**
     * Shows the base no-network state, then refetches with a loading dialog when the network is up
     * and DoubleClickUtils.check returns false.
     */
    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                detailPresenter.getMaterialDetail(aId);
            }
        }
    }

    /**
     * Same retry as showNoNetWork, but without a loading dialog.
     */
    @Override
    public void showServiceError500() {
        super.showServiceError500();
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                detailPresenter.getMaterialDetail(aId);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
