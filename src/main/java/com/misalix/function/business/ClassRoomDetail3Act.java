/*
 * Shows a class-room detail screen: a header with author, date, collapsible HTML text and a
 * looping video, followed by a paged list of recommended items. onCreate builds the list and its
 * header, then asks ClassDetailPresenter for the detail by aId. successDetail fills the header,
 * starts the video and requests recommendations for the detail's category, and successRecommend or
 * failRecommend then update the list. loadMore and the retry handler reuse the same reqModel and
 * pageNo, so paging state is shared across these calls. The scroll listener fades in the title
 * bar, while the fullscreen, back and share paths all go through videoPlayer and orientationUtils.
 */
package com.misalix.function.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.req.MaterialRecommendListReqModel;
import com.misalix.model.resp.ClassRoomDetailModel;
import com.misalix.net.imp.php.classroom.ClassDetailContract;
import com.misalix.net.imp.php.classroom.ClassDetailPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.NotchScreenUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.RxSaveVideo;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.WeChatUtils;
import com.misalix.widget.VideoPlayer;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.ShareLandScapeDialog;
import com.misalix.widget.dialog.ShareMaterialDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 课堂详情
 */
public class ClassRoomDetail3Act extends BaseActivity implements ClassDetailContract.IView {
    /**
     * True while the description is clamped to two lines and has more; set by the pre-draw check
     * in successDetail and flipped by the ivMore toggle.
     */
    private boolean overTwoLines;
    private ClassDetailPresenter detailPresenter;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.rv_other_data)
    XCRecyclerView rvOtherData;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;

    /**
     * Page of the recommend list last requested. loadMore pre-increments it, so the first
     * load-more asks for page 2, and the retry click resets it to 1.
     */
    private int pageNo = 1;
    private OrientationUtils orientationUtils;
    private Unbinder mUnbinder;
    /**
     * Status bar height in pixels, read once in onCreate. It is reused as a top margin in portrait
     * and as a side margin or padding in fullscreen.
     */
    private int statusSize;
    /**
     * Article id from the intent extras; stays 0 when no extras are passed. It is sent to the
     * detail call and stored in the recommend request.
     */
    private int aId;
    /**
     * First video URL of the detail, used as the play URL, the share payload and the download
     * source. It is null until successDetail finds a video.
     */
    private String source;
    private MaterialRecommendListReqModel reqModel;
    private List<MaterialListRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter<MaterialListRespModel.ListBean> adapter;
    /**
     * Read from the intent; switches the player's share control and the share icon added in
     * fullscreen.
     */
    private boolean canShare;
    /**
     * Running sum of the vertical scroll deltas in pixels, which drives the title-bar fade.
     */
    private int scrollY;

    /**
     * These three are filled by successDetail and passed to the share call; they are null before
     * the detail arrives.
     */
    private String title;
    private String description;
    private String thumbDataUrl;

    //head
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvContent;
    private VideoPlayer videoPlayer;
    private TextView tvOther;
    /**
     * No-more-data row, placed under the list when a page returns fewer than 10 items.
     */
    private View footerView;
    private ImageView ivMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_detail3);
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 1f)
                .init();
        statusSize = StatusBarUtil.getStatusBarHeight(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            aId = getIntent().getExtras().getInt("aId");
            canShare = getIntent().getExtras().getBoolean("canShare");
        }
        // Must run before any videoPlayer call below: the player lives in the header that
        // initTopView inflates inside initOtherData, so those calls would hit a null field without
        // it.
        initOtherData();
        detailPresenter = new ClassDetailPresenter(this);
        // Without network the list is hidden and the no-network layout is shown with the title
        // bar; clicking that layout retries the detail request.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            detailPresenter.getMaterialDetail(aId);
        } else {
            layoutRefresh.setVisibility(View.GONE);
            layoutTitle.setVisibility(View.VISIBLE);
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
        videoPlayer.showShare(canShare);
        videoPlayer.setEnlargeImageRes(R.mipmap.img_full_in_screen);
        videoPlayer.setShrinkImageRes(R.mipmap.img_exit_out_screen);
        videoPlayer.getCurrentPlayer().getTitleTextView().setOnClickListener(v -> showShareDialog());
        videoPlayer.getBackId().setOnClickListener(v -> backPressed());
        //init orientation utils
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Automatic rotation is off, so orientation changes only through resolveByClick on the
        // fullscreen button and backToProtVideo on exit.
        orientationUtils.setEnable(false);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            // 横向全屏
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            videoPlayer.startWindowFullscreen(ClassRoomDetail3Act.this, true, false);
            // After startWindowFullscreen, getCurrentPlayer returns the fullscreen player, so the
            // following lines style that window, not the inline player. statusSize serves as a
            // side inset so the back and title controls clear the screen edge in landscape.
            videoPlayer.getCurrentPlayer().getBackButton().setImageResource(R.mipmap.back_white);
            if (canShare) {
                Drawable drawable = getResources().getDrawable(R.mipmap.img_share_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                videoPlayer.getCurrentPlayer().getTitleTextView().setCompoundDrawables(null, null, drawable, null);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getCurrentPlayer().getBackButton().getLayoutParams();
            layoutParams.setMargins(statusSize, PixelUtil.dp2px(20, this), PixelUtil.dp2px(8, this), 0);
            videoPlayer.getCurrentPlayer().getBackButton().setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) videoPlayer.getCurrentPlayer().getTitleTextView().getLayoutParams();
            titleLayoutParams.setMargins(PixelUtil.dp2px(8, this), PixelUtil.dp2px(20, this), statusSize, 0);
            videoPlayer.getCurrentPlayer().getTitleTextView().setLayoutParams(titleLayoutParams);
            videoPlayer.getCurrentPlayer().getStartButton().setPadding(statusSize, 0, 0, 0);
            videoPlayer.getCurrentPlayer().getFullscreenButton().setPadding(0, 0, statusSize, 0);

            // In fullscreen, tapping the title opens the landscape share dialog instead of the
            // portrait one.
            videoPlayer.getCurrentPlayer().getTitleTextView().setOnClickListener(v1 -> showShareLandDialog());
        });
        videoPlayer.setIsTouchWiget(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        rvOtherData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // The title bar fades in between 20dp and 44dp of scroll, with alpha = (scrollY -
                // 20dp) / 24dp; at density 2, scrollY 64px gives (64-40)/48 = 0.5. Below 20dp the
                // bar is hidden and the status-bar icons are light; above 44dp the bar is opaque
                // and the icons are dark.
                if (scrollY <= PixelUtil.dp2px(44, ClassRoomDetail3Act.this)) {
                    if (scrollY >= PixelUtil.dp2px(20, ClassRoomDetail3Act.this)) {
                        float v = (float) (scrollY - PixelUtil.dp2px(20, ClassRoomDetail3Act.this)) / PixelUtil.dp2px(24, ClassRoomDetail3Act.this);
                        layoutTitle.setAlpha(v);
                        layoutTitle.setVisibility(View.VISIBLE);
                        ImmersionBar.with(ClassRoomDetail3Act.this).statusBarDarkFont(true, 1f).init();
                    } else {
                        layoutTitle.setVisibility(View.GONE);
                        ImmersionBar.with(ClassRoomDetail3Act.this).statusBarDarkFont(false, 1f).init();
                    }
                } else {
                    layoutTitle.setAlpha(1f);
                    layoutTitle.setVisibility(View.VISIBLE);
                    ImmersionBar.with(ClassRoomDetail3Act.this).statusBarDarkFont(true, 1f).init();
                }
            }
        });
        ivTopBack.setOnClickListener(v -> backOnClickChild());
    }

    /**
     * Builds the list header that holds author, date, description and player, sizes the player and
     * the title bar, and attaches the header to rvOtherData. It is called from initOtherData
     * before the adapter is set.
     */
    private void initTopView() {
        View topView = LayoutInflater.from(this).inflate(R.layout.item_top_class_room_detail3, null);
        ivAvatar = topView.findViewById(R.id.iv_avatar);
        tvName = topView.findViewById(R.id.tv_name);
        tvDate = topView.findViewById(R.id.tv_date);
        tvContent = topView.findViewById(R.id.tv_content);
        videoPlayer = topView.findViewById(R.id.video_player);
        tvOther = topView.findViewById(R.id.tv_other);
        ivMore = topView.findViewById(R.id.iv_more);
        ivMore.setOnClickListener(v -> {
            // When collapsed, expands to 500 lines and shows the hide icon; otherwise clamps back
            // to two lines and shows the show icon.
            if (overTwoLines) {
                ivMore.setImageResource(R.mipmap.img_hide);
                tvContent.setMaxLines(500);
            } else {
                ivMore.setImageResource(R.mipmap.img_show);
                tvContent.setMaxLines(2);
            }
            overTwoLines = !overTwoLines;
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        // Player height is 16:9 of the screen width; a 1080px width gives 1080*9/16 = 607px after
        // integer division. On notched screens the status bar height is added and padded above the
        // video. Otherwise the back button and title are pushed down by statusSize.
        if (NotchScreenUtils.hasNotchScreen(this)) {
            layoutParams.height = ScreenUtils.getScreenWidth(ClassRoomDetail3Act.this) * 9 / 16 + StatusBarUtil.getStatusBarHeight(this);
            videoPlayer.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else {
            layoutParams.height = ScreenUtils.getScreenWidth(ClassRoomDetail3Act.this) * 9 / 16;
            RelativeLayout.LayoutParams layoutParamsBack = (RelativeLayout.LayoutParams) videoPlayer.getCurrentPlayer().getBackButton().getLayoutParams();
            layoutParamsBack.setMargins(0, statusSize, 0, 0);
            videoPlayer.getCurrentPlayer().getBackButton().setLayoutParams(layoutParamsBack);
            RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) videoPlayer.getCurrentPlayer().getTitleTextView().getLayoutParams();
            layoutParamsTitle.setMargins(0, statusSize, 0, 0);
            videoPlayer.getCurrentPlayer().getTitleTextView().setLayoutParams(layoutParamsTitle);

        }
        videoPlayer.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams rlTitleParams = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
        // Grows the title bar by the status bar height and pads its content below that strip.
        rlTitleParams.height += StatusBarUtil.getStatusBarHeight(this);
        layoutTitle.setLayoutParams(rlTitleParams);
        layoutTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        rvOtherData.addHeaderView(topView);
    }

    private void initOtherData() {
        reqModel = new MaterialRecommendListReqModel();
        reqModel.setPageSize(10);
        reqModel.setArticleId(aId);
        dataList = new ArrayList<>();
        layoutRefresh.setEnableRefresh(false);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvOtherData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        initTopView();
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvOtherData, false);
        adapter = new CommonRecycleviewAdapter<MaterialListRespModel.ListBean>(dataList, this, R.layout.item_item_fragment_class_room) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvDate = holder.getView(R.id.tv_date);
                View viewLine = holder.getView(R.id.view_line);
                String url = "";
                // The thumbnail comes from getPicPath, or from the first getPicVideoPath entry
                // when that is blank; with neither, an empty URL is passed.
                if (!StringUtils.isBlank(dataList.get(position).getPicPath())) {
                    url = dataList.get(position).getPicPath();
                } else if (!dataList.get(position).getPicVideoPath().isEmpty()) {
                    url = dataList.get(position).getPicVideoPath().get(0);
                }
                GlideUtils.showImageView(mContext, url, ivPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                tvTitle.setText(dataList.get(position).getTitle());
                String courseStartTime = dataList.get(position).getCreateTime();
                // Keeps only the text before the first space, so a value like "A B" shows "A".
                tvDate.setText(courseStartTime.contains(" ") ? courseStartTime.split(" ")[0] : courseStartTime);
                //取消分割线
                viewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        };
        rvOtherData.setAdapter(adapter);
    }

    /**
     * Bound as the SmartRefreshLayout load-more listener; the result arrives in successRecommend
     * or failRecommend.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        reqModel.setPageNo(++pageNo);
        detailPresenter.getMaterialRecommendList(reqModel);
    }

    /**
     * Portrait share sheet, opened from the player's title; the selected index goes to
     * shareOrDownload.
     */
    private void showShareDialog() {
        new ShareMaterialDialog.Builder(this)
                .setData(R.string.download_the_video, R.mipmap.icon_download_video)
                .setClose((dialog, which) -> dialog.dismiss())
                .setSelect((dialog, which) -> {
                    dialog.dismiss();
                    shareOrDownload(which);
                }).show();
    }

    private void showShareLandDialog() {
        new ShareLandScapeDialog.Builder(this)
                .setClose((dialog, which) -> dialog.dismiss())
                .setSelect((dialog, which) -> {
                    dialog.dismiss();
                    shareOrDownload(which);
                }).show();
    }

    /**
     * Indexes 0 and 1 pass that same index to WeChatUtils.shareVideo along with source, title,
     * description and thumbnail. Index 4 saves the video to the gallery, passing the MD5 string of
     * source as the third argument. Other indexes do nothing.
     */
    private void shareOrDownload(int which) {
        if (which == 0) {
            WeChatUtils.shareVideo(this, 0, source, title, description, thumbDataUrl, R.mipmap.app_logo);
        } else if (which == 1) {
            WeChatUtils.shareVideo(this, 1, source, title, description, thumbDataUrl, R.mipmap.app_logo);
        } else if (which == 4) {
            RxSaveVideo.saveVideoToGallery(this, source, MD5Utils.get32MD5Str(source));
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    /**
     * 全屏时将对应处理参数逻辑赋给上层Activity
     */
    public void backPressed() {
        // backFromWindowFull returns true when it closed a fullscreen window, and the screen then
        // returns to portrait. Otherwise the back action goes to backOnClickChild.
        if (GSYVideoManager.backFromWindowFull(this)) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        } else {
            backOnClickChild();
        }
    }

    @Override
    public void backOnClick() {
        // Routes the base class's back action through backPressed, so a fullscreen video closes
        // before the screen is left.
        backPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Releases the GSY players, then detaches the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }


    @Override
    public void successDetail(ClassRoomDetailModel data) {
        thumbDataUrl = data.getPicPath();
        title = data.getTitle();
        description = data.getContent();
        // The detail's category scopes the recommend request; reqModel already holds aId and a
        // page size of 10 from initOtherData.
        reqModel.setCategoryId(data.getCategoryId());
        detailPresenter.getMaterialRecommendList(reqModel);

        layoutRefresh.setVisibility(View.VISIBLE);
        layoutTitle.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        layoutNoNetWork.setVisibility(View.GONE);
        dismissLoadingDialog();
        tvName.setText(data.getAuthor());
        String courseStartTime = data.getCreateTime();
        tvDate.setText(courseStartTime.contains(" ") ? courseStartTime.split(" ")[0] : courseStartTime);
        String content = data.getContent();
        String css = data.getContent();
        // Keeps the HTML after the first "</style><p>" and strips "</p>" tags, so
        // "<style>x</style><p>Hi</p>" becomes "Hi". Without that marker the full content is
        // rendered.
        if (data.getContent().contains("</style><p>")) {
            css = content.split("</style><p>")[1];
            css = css.replace("</p>", "");
        }
        tvContent.setText(Html.fromHtml(css));
        GlideUtils.showCircleImageViewToAvatar(data.getIcon(), ivAvatar);
        // Video setup runs only when a video path exists. Otherwise source stays null, and share
        // and download receive null.
        if (data.getPicVideoPath() != null) {
            if (data.getPicVideoPath().size() > 0) {
                source = data.getPicVideoPath().get(0);
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // Plays the first path in a loop from position 0 and hides the controls after 5
                // seconds. The cover is hidden once the video is prepared, and leaving fullscreen
                // restores portrait.
                gsyVideoOption
                        .setAutoFullWithSize(false)
                        .setShowFullAnimation(false)
                        .setLooping(true)
                        .setSeekOnStart(0L)
                        .setDismissControlTime(5000)
                        .setUrl(source)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                videoPlayer.getCoverViewId().setVisibility(View.GONE);
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                if (orientationUtils != null) {
                                    orientationUtils.backToProtVideo();
                                }
                            }
                        })
                        .build(videoPlayer);
                videoPlayer.startPlayLogic();
            }
        }
        // The line count is known only after layout, so the check runs on the next pre-draw. The
        // listener removes itself first so it runs once, and returning true lets that frame draw.
        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = tvContent.getLineCount();
                overTwoLines = lineCount > 2;
                ivMore.setVisibility(overTwoLines ? View.VISIBLE : View.GONE);
                if (lineCount > 2) {
                    tvContent.setMaxLines(2);
                }
                return true;
            }
        });

    }

    @Override
    public void fail(String err) {
        // Hides all content first. The error text "500" then shows the service-error page with the
        // title bar; any other text is only toasted, leaving the content hidden. A null err throws
        // inside the try and is caught there.
        dismissLoadingDialog();
        try {
            layoutRefresh.setVisibility(View.GONE);
            layoutTitle.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
            if (err.equals("500")) {
                layoutTitle.setVisibility(View.VISIBLE);
                layoutServiceError.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShortCenterToast(err);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failRecommend() {
        try {
            // A failed recommend call ends the load-more spinner and hides the whole recommend
            // section, including rows already loaded. The header stays visible.
            layoutRefresh.finishLoadMore();
            tvOther.setVisibility(View.GONE);
            dataList.clear();
            rvOtherData.removeFooterView();
            layoutRefresh.setEnableLoadMore(false);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successRecommend(List<MaterialListRespModel.ListBean> data) {
        layoutRefresh.finishLoadMore();
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
        }
        if (data == null || data.size() < 10) {
            rvOtherData.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            rvOtherData.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }
        adapter.notifyDataSetChanged();
        // When the first page is empty, the recommend heading and the footer are both hidden, so
        // no empty section shows.
        if (pageNo == 1 && dataList.isEmpty()) {
            tvOther.setVisibility(View.GONE);
            rvOtherData.removeFooterView();
        }
    }


    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
            case R.id.layout_service_error:
                // Retries for both error layouts only with network and no double click. It resets
                // pageNo and reloads the detail, whose success reloads the recommendations.
                if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
                    pageNo = 1;
                    detailPresenter.getMaterialDetail(aId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
