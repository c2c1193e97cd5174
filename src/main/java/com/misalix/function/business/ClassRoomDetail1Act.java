/*
 * Shows one classroom item fetched by id. onCreate reads the "aId" extra and asks
 * ClassDetailPresenter for the detail, and the presenter answers through successDetail or fail.
 * successDetail hands the model to initData, which fills author, date and avatar, loads the HTML
 * body into the WebView and lays out a picture grid whose cells are perSize pixels wide. Tapping a
 * grid picture opens a Mojito full-screen viewer, where a long press saves that image after a
 * storage-permission request. The share icon, set only when the share status is 1, opens a dialog
 * whose choices batch-save the pictures or offer to open WeChat, and the overridden showNoNetWork
 * and showServiceError500 also refetch when the network is available.
 */
package com.misalix.function.business;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.business.MultiPictureCourseAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.resp.ClassRoomDetailModel;
import com.misalix.net.imp.php.classroom.ClassDetailContract;
import com.misalix.net.imp.php.classroom.ClassDetailPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.FileDownload;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PermissionUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.RxSaveImage;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.WeChatUtils;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.SaveImageDialog;
import com.misalix.widget.dialog.ShareMaterialDialog;
import com.misalix.widget.drag.RoundIndicatorView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.impl.DefaultPercentProgress;
import net.mikaelzero.mojito.impl.SimpleMojitoViewCallback;

/**
 * 描述：教程详情
 */

public class ClassRoomDetail1Act extends BaseActivity implements ClassDetailContract.IView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, which nulls the bound view
     * fields.
     */
    private Unbinder mUnbinder;
    /**
     * Item id sent to the presenter on the first load and on every retry; stays 0 when the intent
     * carries no extras.
     */
    private int aId;

    private ClassDetailPresenter detailPresenter;
    /**
     * Created in onCreate for this activity; the share dialog uses it to ask for storage
     * permission before batch saves.
     */
    private RxPermissions rxPermissions;
    /**
     * Image URLs shown in the grid and passed to the viewer and the batch download; adapter,
     * viewer and save code all read this same list, so an index from a click maps straight into
     * it.
     */
    private List<String> picture;
    /**
     * Side length in pixels of one grid cell, computed once in onCreate.
     */
    private int perSize;
    /**
     * Grid column count chosen in initData; stays 1 when there are no pictures.
     */
    private int column = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_detail1);
        mUnbinder = ButterKnife.bind(this);

        rxPermissions = new RxPermissions(this);
        setTitle(R.string.detail);
        // A third of the screen width after removing 44 dp of margins and gaps (6 dp twice plus 16
        // dp twice); on a 1080 px wide screen where 44 dp comes to 132 px this gives (1080 - 132)
        // / 3 = 316 px, with integer division.
        perSize = (ScreenUtils.getScreenWidth(this) - PixelUtil.dp2px(6 * 2 + 16 * 2, ClassRoomDetail1Act.this)) / 3;

        if (getIntent() != null && getIntent().getExtras() != null) {
            aId = getIntent().getExtras().getInt("aId");
        }

        WebSettings webSettings = wvContent.getSettings();
        // Wide viewport with overview mode fits the loaded page to the view width, and the
        // narrow-columns layout rewraps text to that width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        picture = new ArrayList<>();

        detailPresenter = new ClassDetailPresenter(this);
        // Only this first load shows the loading dialog; with no network the no-network state is
        // shown instead, and the override below refetches only if the network is up when it runs.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            detailPresenter.getMaterialDetail(aId);
        } else {
            showNoNetWork();
        }

    }

    /**
     * Writes to the bound views, so it has to run after ButterKnife.bind; it is reached from
     * successDetail. A null create time or content throws here.
     */
    private void initData(ClassRoomDetailModel detailModel) {
        tvName.setText(detailModel.getAuthor());
        String createTime = detailModel.getCreateTime();
        // Keeps only the text before the first space, so a value like "day time" is shown as
        // "day"; a value without a space is shown whole.
        if (createTime.contains(" ")) {
            String[] split = createTime.split(" ");
            createTime = split[0];
        }

        tvDate.setText(createTime);
        if (detailModel.getShareStatus() == 1) {
            setRightImage(R.mipmap.icon_share);
        }
        String content = detailModel.getContent();
        String finallyContent = detailModel.getContent();
        // When the HTML has a style block, every closing style tag gets a body rule put in front
        // of it, setting the font size to 16 dp in pixels, dark text and word wrapping; content
        // without a style tag is loaded unchanged.
        if (content.contains("</style>")) {
            String replace = content.replace("</style>", "body {" + "font-size:" +
                    PixelUtil.dp2px(16, this) + "px" + ";color:#202020;word-wrap:break-word}</style>");
            finallyContent = replace;
        }
        // A null base URL loads the string as an inline UTF-8 document.
        wvContent.loadDataWithBaseURL(null, finallyContent, "text/html", "utf-8", null);
        GlideUtils.showCircleImageViewToAvatar(detailModel.getIcon(), ivAvatar);
        // 显示图片
        if (detailModel.getPicVideoPath() != null && detailModel.getPicVideoPath().size() > 0) {
            picture.addAll(detailModel.getPicVideoPath());
            // One picture gets a single column; two to four get two columns with the grid narrowed
            // to two cells plus 20 dp so it does not span the full width; five or more get three
            // columns at the layout's own width.
            if (picture.size() == 1) {
                column = 1;
            } else if (picture.size() < 5) {
                column = 2;
                // The cast throws ClassCastException unless the RecyclerView's layout params are
                // RelativeLayout params.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvContent.getLayoutParams();
                layoutParams.width = perSize * 2 + PixelUtil.dp2px(20, this);
                rvContent.setLayoutParams(layoutParams);
            } else {
                column = 3;
            }
        }

        // Vertical scrolling is turned off so the grid does not scroll by itself inside the page.
        rvContent.setLayoutManager(new GridLayoutManager(this, column, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each cell is perSize pixels; the adapter reports the tapped position to the listener set
        // below.
        MultiPictureCourseAdapter timeLineAdapter = new MultiPictureCourseAdapter(picture, perSize, this);
        rvContent.setAdapter(timeLineAdapter);
        timeLineAdapter.setOnItemClickListener(new MultiPictureCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Opens the viewer at the tapped index over all pictures, taking the rvContent
                // children with id iv_picture as the views it starts from; automatic target
                // loading is off and a percent progress loader shows while images load.
                Mojito.with(ClassRoomDetail1Act.this).urls(picture).position(index, 0, picture.size())
                        .views(rvContent, R.id.iv_picture)
                        .autoLoadTarget(false)
                        .setProgressLoader(DefaultPercentProgress::new)
                        .setOnMojitoListener(new SimpleMojitoViewCallback() {
                            @Override
                            public void onClick(View view, float x, float y, int index) {
                                super.onClick(view, x, y, index);
                            }

                            /**长按保存操作*/
                            @Override
                            public void onLongClick(FragmentActivity activity, View view, float x, float y, int index) {
                                // Choosing save dismisses the dialog and asks for storage
                                // permission through the viewer's own activity, not through this
                                // one.
                                new SaveImageDialog.Builder(activity).setSelect(dialog -> {
                                    dialog.dismiss();
                                    if (activity != null) {
                                        RxPermissions rxPermissions = new RxPermissions(activity);
                                        rxPermissions.requestEach(Manifest.permission
                                                .WRITE_EXTERNAL_STORAGE)
                                                .subscribe(new Consumer<Permission>() {
                                                    @Override
                                                    public void accept(Permission permission) throws Exception {
                                                        if (permission.granted) {
                                                            String pictureUrl = picture.get(index);
                                                            // Hashing the URL together with the current time in
                                                            // milliseconds gives a new name on each save, so
                                                            // saving the same image twice keeps both files.
                                                            String imageName = MD5Utils.get32MD5Str(pictureUrl + System.currentTimeMillis());
                                                            //直接存储到sd卡
                                                            RxSaveImage.saveSingleImage(activity, picture.get(index), imageName);
                                                        } else if (!permission.shouldShowRequestPermissionRationale) {
                                                            //表示不在弹出对话框，并且选择了不在提示
                                                            //跳到应用设置界面
                                                            PermissionUtils.getAppDetailSettingIntent(activity, activity.getString(R.string.permission_storage_image));
                                                        }
                                                    }
                                                });

                                    } else {
                                        throw new AssertionError();
                                    }
                                }).show();

                            }
                        }).setIndicator(new RoundIndicatorView()).start();
            }
        });
    }

    /**
     * Runs when the title bar's right image is tapped; initData sets that image only when the
     * share status is 1.
     */
    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        showShareDialog();

    }

    private void showShareDialog() {
        // Once storage permission is granted, the dialog's which value picks the action: 0
        // batch-downloads with both flags true, 1 opens a confirmation dialog, and 4
        // batch-downloads with the second flag false and shows a toast; any other value does
        // nothing.
        new ShareMaterialDialog.Builder(this).setClose((dialog, which) -> {
            dialog.dismiss();
        }).setSelect((dialog, which) -> {
            rxPermissions.requestEach(Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                switch (which) {
                                    case 0:
                                        FileDownload.downloadMultiImage(ClassRoomDetail1Act.this, picture, true, true);
                                        break;
                                    case 1:
                                        // The negative button batch-saves and toasts; the positive
                                        // button opens WeChat without saving.
                                        new CommonDialog.Builder(ClassRoomDetail1Act.this)
                                                .setMessage(R.string.share_picture_tips, getString(R.string.batch_save_images), getString(R.string.continue_share))
                                                .setType(4)
                                                .setNegativeButton((dialog12, which12) -> {
                                                    FileDownload.downloadMultiImage(ClassRoomDetail1Act.this, picture, true, false);
                                                    ToastUtils.showShortCenterToast("批量存图成功");
                                                    dialog12.dismiss();
                                                })
                                                .setPositiveButton((dialog1, which1) -> {
                                                    WeChatUtils.openWeChat(ClassRoomDetail1Act.this);
                                                    dialog1.dismiss();
                                                }).show();
                                        break;
                                    case 4:
                                        FileDownload.downloadMultiImage(ClassRoomDetail1Act.this, picture, true, false);
                                        ToastUtils.showShortCenterToast("批量存图成功");
                                        break;
                                }
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                //表示不在弹出对话框，并且选择了不在提示
                                //跳到应用设置界面
                                PermissionUtils.getAppDetailSettingIntent(ClassRoomDetail1Act.this, getString(R.string.permission_storage_image));
                            }
                        }
                    });
            // Dismissed right after the permission request is subscribed; the chosen action runs
            // in the consumer whenever the result arrives.
            dialog.dismiss();
        }).show();
    }

    /**
     * Switches from the loading state to content before filling the views.
     */
    @Override
    public void successDetail(ClassRoomDetailModel detailModel) {
        showContentView();
        dismissLoadingDialog();
        initData(detailModel);
    }

    /**
     * Recommendation results are ignored by this screen.
     */
    @Override
    public void successRecommend(List<MaterialListRespModel.ListBean> recommendBeans) {
    }

    @Override
    public void fail(String msg) {
        // Dismissed first, so the dialog is gone whichever branch follows.
        dismissLoadingDialog();

        // The literal message "500" is treated as a server error and routed to the error page.
        // Any other message is shown as a toast. msg must be non-null.
        if (msg.equals("500")) {
            // Calls the base version directly, skipping this class's override below, so a 500
            // answer shows the error page without an immediate refetch.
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
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Gives the presenter side of the contract this activity as its context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
