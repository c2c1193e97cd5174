/*
 * Lists the platform-recharge entries for one order, lets the user delete them one at a time or in
 * a batch, and collects payment-voucher images that are uploaded to Alibaba Cloud OSS before the
 * recharge is submitted. Three presenters feed it. The list presenter calls onPlatformRechargeList
 * and onPlatformRechargesStatistics, the delete presenter calls the two delete callbacks, which
 * reload page 1, and the STS-token presenter calls onGetAliYunStsToken, which builds the OSS
 * client on a background thread. A voucher travels from camera or gallery through
 * onActivityResult, Luban compression on an io thread and ossUploadVoucher, whose success adds its
 * URL to mAttachments, the list that submit sends. mVoucherKeys and the voucher grid are kept
 * index-aligned so that a deleted grid entry can find its URL.
 */
package com.misalix.function.approval.platform;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.adapter.platform.InitiatePlatformRechargeAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.recharge.AddAgentActivity;
import com.misalix.function.approval.recharge.RechargeDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.approval.InitiatePlatformRechargeContract;
import com.misalix.net.imp.approval.InitiatePlatformRechargePresenterImpl;
import com.misalix.net.imp.approval.PlatformRechargeDelContract;
import com.misalix.net.imp.approval.PlatformRechargeDelPresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.OssUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.SwipeItemLayout;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Description:发起平台充值
 */
public class InitiatePlatformRechargeActivity extends BaseActivity implements InitiatePlatformRechargeContract.InitiatePlatformRechargeView, PlatformRechargeDelContract.RechargeDelView, AliYunStsTokenContract.AliYunStsTokenView {
    @BindView(R.id.iv_initiate_platform_recharge_back)
    ImageView ivBack;
    /**
     * Its text switches between editor and finish as the screen toggles between normal mode and
     * selection mode.
     */
    @BindView(R.id.tv_initiate_platform_recharge_edit)
    TextView tvEdit;
    /**
     * Shows the add icon in normal mode and the search icon in selection mode; its click handler
     * branches on the same operatingStatus.
     */
    @BindView(R.id.iv_initiate_platform_recharge_operate)
    ImageView ivIconOperate;
    @BindView(R.id.tv_initiate_select)
    TextView tvInitiateSelect;
    @BindView(R.id.tv_platform_num)
    TextView tvPlatformNum;
    @BindView(R.id.tv_transfer_amount_count)
    TextView tvTransferAmountCount;
    @BindView(R.id.tv_reject_remarks)
    TextView tvRejectRemarks;
    @BindView(R.id.rv_platform_pay_voucher)
    RecyclerView rvPlatformPayVoucher;
    /**
     * The delete bar is visible only in selection mode and the submit bar only in normal mode; the
     * tvEdit handler swaps them.
     */
    @BindView(R.id.cl_platform_delete)
    ConstraintLayout clPlatformDelete;
    @BindView(R.id.rtv_platform_delete)
    RadiusTextView rtvPlatformDelete;
    @BindView(R.id.cl_platform_submit)
    ConstraintLayout clPlatformSubmit;
    @BindView(R.id.rtv_platform_cancel)
    RadiusTextView rtvPlatformCancel;
    @BindView(R.id.rtv_platform_submit)
    RadiusTextView rtvPlatformSubmit;
    @BindView(R.id.rv_initiate_platform_recharge)
    RecyclerView mRecyclerView;
    @BindView(R.id.rfl_initiate_platform_approval)
    SmartRefreshLayout mRefreshLayout;
    private InitiatePlatformRechargeAdapter mAdapter;
    private InitiatePlatformRechargePresenterImpl mPlatformRechargePresenter;
    /**
     * Page size sent with each list request; a page shorter than this marks the end of the list in
     * onPlatformRechargeList.
     */
    private static final int pageSize = 10;
    /**
     * Next page to request. It is reset to 1 for a reload and incremented after every list
     * response, so once page 1 has arrived a load-more asks for page 2.
     */
    private int pageNo = 1;
    //编辑状态 1:编辑 2:完成
    private static final int EDITOR = 1;
    private static final int FINISH = 2;
    /**
     * EDITOR is normal mode (add icon, submit bar); FINISH is selection mode (search icon, delete
     * bar, selection shown by the adapter).
     */
    private int operatingStatus = EDITOR;
    /**
     * Stays 0 when no "OrderNo" extra is passed; the delete calls send null instead of 0 in that
     * case.
     */
    private Long orderNo = 0L;
    private int selectStatus = 1;//1.全选2.取消全选
    private PlatformRechargeDelPresenterImpl mPlatformRechargeDelPresenter;
    private Unbinder mUnbinder;
    //上传凭证
    private AnnexUploadAdapter mAnnexUploadAdapter;
    /**
     * Backing list handed to AnnexUploadAdapter for the voucher grid.
     */
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    //阿里云存储
    private volatile OSS oss;
    /**
     * Public URLs of vouchers whose upload has finished. Submit sends only this list, so an image
     * still uploading, or whose upload failed, is not included.
     */
    private List<String> mAttachments = new ArrayList<>();
    //与凭证列表一一对应的上传objectKey
    private List<String> mVoucherKeys = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * Camera output target: a file path on systems before Android Q, a content Uri on Q and later.
     * Both are saved in onSaveInstanceState because the activity can be recreated while the camera
     * app is open, before the result arrives.
     */
    private String mCameraImagePath;
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiate_platform_recharge);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.initiate_platform_recharge);
        // orderNo must be read before initAdapter, which sends the first list and statistics
        // requests with it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getLongExtra("OrderNo", 0);
        }
        // Restores the camera target saved in onSaveInstanceState so that the request-11 result
        // can still locate the photo.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
        }
        mPlatformRechargeDelPresenter = new PlatformRechargeDelPresenterImpl(this);
        initAdapter();
        initVoucherAdapter();
        onClick();
        // The observer is bound to this activity's lifecycle. Only the "AddAgentJoinSuccess"
        // message reloads page 1 and the statistics; the delete handlers here post an empty string
        // on the same key, which fails the equals check.
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE", String.class).observe(this, msg -> {
            if (msg.equals("AddAgentJoinSuccess")) {
                pageNo = 1;
                mPlatformRechargePresenter.platformRechargeList(orderNo, pageNo, pageSize);
                mPlatformRechargePresenter.platformRechargesStatistics(orderNo);
            }
        });
    }

    /**
     * Wires every button. ivIconOperate, the select-all row and the row clicks each branch on the
     * operatingStatus and selectStatus values set here.
     */
    private void onClick() {
        ivBack.setOnClickListener(v -> backOnClick());
        ivIconOperate.setOnClickListener(v -> {
            // In normal mode the icon adds an agent to this order; in selection mode
            // it shows the search icon and opens search.
            if (operatingStatus == EDITOR) {
                Bundle bundle = new Bundle();
                bundle.putLong("OrderNo", orderNo);
                goToActivity(AddAgentActivity.class, bundle);
            } else {
                goToActivity(SearchPlatformRechargeActivity.class);
            }
        });
        // Switching modes swaps the bottom bars and the operate icon, and tells the adapter
        // whether to show selection state.
        tvEdit.setOnClickListener(v -> {
            if (operatingStatus == EDITOR) {
                tvEdit.setText(getString(R.string.finish));
                ivIconOperate.setImageResource(R.mipmap.search_black);
                clPlatformSubmit.setVisibility(View.GONE);
                clPlatformDelete.setVisibility(View.VISIBLE);
                operatingStatus = FINISH;
                mAdapter.setSetSelectStatus(true);
            } else {
                tvEdit.setText(getString(R.string.editor));
                ivIconOperate.setImageResource(R.mipmap.icon_add);
                clPlatformSubmit.setVisibility(View.VISIBLE);
                clPlatformDelete.setVisibility(View.GONE);
                operatingStatus = EDITOR;
                mAdapter.setSetSelectStatus(false);
            }
        });
        rtvPlatformCancel.setOnClickListener(v -> backOnClick());
        // Submission needs at least one finished upload.
        rtvPlatformSubmit.setOnClickListener(v -> {
            if (mAttachments.size() > 0) {
                mPlatformRechargePresenter.submitPlatformRecharge(null, mAttachments);
            } else {
                ToastUtils.showShortCenterToast("请上传支付凭证");
            }
        });
        // Does nothing on an empty list. Otherwise it toggles between selecting all rows
        // (selectStatus 2, delete enabled) and clearing them (selectStatus 1, delete disabled).
        tvInitiateSelect.setOnClickListener(v -> {
            if (mAdapter.getData().size() <= 0) {
                return;
            }
            if (selectStatus == 1) {
                tvInitiateSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sign_checked), null, null, null);
                mAdapter.setAllSelect();
                rtvPlatformDelete.setEnabled(true);
                selectStatus = 2;
            } else {
                tvInitiateSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sign_uncheck), null, null, null);
                mAdapter.setCancelAllSelect();
                rtvPlatformDelete.setEnabled(false);
                selectStatus = 1;
            }
        });
        // Batch delete sends the adapter's current selection, with an orderNo of 0 sent as null;
        // the result arrives in onPlatformRechargesBatchDel.
        rtvPlatformDelete.setOnClickListener(v -> new CustomDialog.Builder(this)
                .setTitle("删除后，该代理将进入未审批代理列表，可在审批页面拒绝该代理")
                .setLeftRightStr(getString(R.string.cancel), getString(R.string.delete))
                .setPositiveButton((dialog, which) -> {
                    mPlatformRechargeDelPresenter.platformRechargesBatchDel(mAdapter.getSelectList(), orderNo == 0 ? null : orderNo);
                    dialog.dismiss();
                }).show()
        );
    }

    /**
     * Requests the STS token for OSS uploads first, then wires pull-to-refresh and load-more, asks
     * for page pageNo and the statistics for orderNo, and builds the recharge list.
     */
    private void initAdapter() {
        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        mPlatformRechargePresenter = new InitiatePlatformRechargePresenterImpl(this);
        mPlatformRechargePresenter.platformRechargeList(orderNo, pageNo, pageSize);
        mPlatformRechargePresenter.platformRechargesStatistics(orderNo);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new InitiatePlatformRechargeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Lets SwipeItemLayout rows handle swipe gestures inside this list.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            InitiatePlatformRechargeRespModel.ListBean rechargeResp = (InitiatePlatformRechargeRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cl_platform_recharge_detail:
                    // In selection mode a tap toggles that row, and the select-all state is then
                    // derived from counts. With 3 rows all selected, selectStatus becomes 2 and
                    // the icon is checked; with 2 of 3 it becomes 1 and unchecked, while delete
                    // stays enabled for any non-empty selection.
                    if (mAdapter.isSetSelectStatus()) {
                        mAdapter.setSingleSelect(position);
                        selectStatus = mAdapter.getSelectList().size() == adapter.getData().size() ? 2 : 1;
                        rtvPlatformDelete.setEnabled(mAdapter.getSelectList().size() > 0);
                        tvInitiateSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(mAdapter.getSelectList().size() == adapter.getData().size() ? R.mipmap.sign_checked : R.mipmap.sign_uncheck), null, null, null);
                    } else {
                        // Outside selection mode the row opens its detail screen, keyed by its
                        // TprSn.
                        Bundle bundle = new Bundle();
                        bundle.putString("TprSn", rechargeResp.getTprSN());
                        goToActivity(RechargeDetailActivity.class, bundle);
                    }
                    break;
                case R.id.tv_initiate_delete:
                    // Single delete by the row's id; the result is handled by
                    // onPlatformRechargesDel.
                    new CustomDialog.Builder(InitiatePlatformRechargeActivity.this)
                            .setTitle("删除后，该代理将进入未审批代理列表，可在审批页面拒绝该代理")
                            .setLeftRightStr(getString(R.string.cancel), getString(R.string.delete))
                            .setPositiveButton((dialog, which) -> {
                                mPlatformRechargeDelPresenter.platformRechargesDel(rechargeResp.getId(), orderNo == 0 ? null : orderNo);
                                dialog.dismiss();
                            }).show();
                    break;
                default:
                    break;
            }
        });
    }

    private void initVoucherAdapter() {
        rxPermissions = new RxPermissions(this);
        // Four-column voucher grid; nested scrolling is turned off so the grid moves with the
        // surrounding page.
        rvPlatformPayVoucher.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvPlatformPayVoucher.setNestedScrollingEnabled(false);
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        rvPlatformPayVoucher.setAdapter(mAnnexUploadAdapter);
        mAnnexUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final int id = view.getId();
            // Taps for which DoubleClickUtils.check() reports true are dropped.
            if (DoubleClickUtils.check()) {
                return;
            }
            if (id == R.id.iv_add_payment_voucher) {
                // The add tile offers camera (takePhoto) or gallery (selectPhoto); both finish in
                // onActivityResult.
                new TakePhotoDialog.Builder(this)
                        .setSelect(new TakePhotoDialog.OnSelectListener() {
                            @Override
                            public void onTakePhoto(TakePhotoDialog dialog) {
                                takePhoto();
                                dialog.dismiss();
                            }

                            @Override
                            public void onSelectPhoto(TakePhotoDialog dialog) {
                                selectPhoto();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(TakePhotoDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (id == R.id.iv_payment_voucher_upload) {
                // Opens the large-image viewer over the grid's data, starting at the tapped
                // position.
                CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvPlatformPayVoucher, R.id.iv_payment_voucher_upload, false);
            } else if (id == R.id.iv_delete_voucher) {
                // The grid entry is removed at its position, and its uploaded URL, if any, is
                // removed through the object key kept for that entry.
                mAnnexUploadAdapter.removeData(position);
                // If the upload has not finished, the URL is not yet in mAttachments and remove
                // changes nothing. Removing the key also makes the later onSuccess skip the URL,
                // because it checks mVoucherKeys first.
                mAttachments.remove("http://files.example/" + mVoucherKeys.remove(position));
            }
        });
    }

    @Override
    public void onPlatformRechargeList(InitiatePlatformRechargeRespModel respModel) {
        // Every response resets the selection UI (delete disabled, select-all unchecked,
        // selectStatus 1), since the rows it referred to may have changed.
        rtvPlatformSubmit.setEnabled(true);
        rtvPlatformDelete.setEnabled(false);
        tvInitiateSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sign_uncheck), null, null, null);
        selectStatus = 1;
        mRefreshLayout.finishRefresh();
        List<InitiatePlatformRechargeRespModel.ListBean> rechargeRespList = respModel.getList();
        // Page 1 replaces the list and re-enables load-more; later pages append and close the
        // load-more spinner after 100 ms.
        if (pageNo == 1) {
            mAdapter.setList(rechargeRespList);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (rechargeRespList != null) {
                mAdapter.addData(rechargeRespList);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // The null check comes first, so size() is never called on a null list. An empty first
        // page shows the empty view, and a short page, for example 7 of 10, marks no more data. A
        // null list on a later page also goes to emptyView, where load-more stays enabled because
        // pageNo is not 1.
        if (respModel.getList() == null || (rechargeRespList.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (rechargeRespList.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Advanced even for empty or short pages, so the next load-more asks for the page after
        // this one.
        pageNo++;
    }

    @Override
    public void onSearchPlatformRechargeList(InitiatePlatformRechargeRespModel respModel) {

    }

    @Override
    public void onPlatformRechargesStatistics(BaseModel<PlatformRechargesStatisticsRespModel> respModel) {
        // Fills the member count and the transfer total from the statistics data.
        tvPlatformNum.setText(String.format("数量（%s人）", respModel.getData().getTradeNumber()));
        tvTransferAmountCount.setText(String.format("转交平台共计:￥%s", respModel.getData().getMoneySum()));
    }

    @Override
    public void onSubmitPlatformRecharge(BaseModel respModel) {
        // Leaves the screen, then posts the submit event for any screen listening on that key.
        backOnClick();
        ToastUtils.showShortCenterToast("提交成功");
        LiveEventBus.get("SUBMIT_PLATFORM_RECHARGE_SUCCESS").post("SubmitPlatformRechargeSuccess");
    }

    @Override
    public void onPlatformRechargesDel(BaseModel respModel) {
        // After a delete, the list is reloaded from page 1 with fresh statistics, and an empty
        // message is posted on two refresh keys for other screens.
        pageNo = 1;
        mPlatformRechargePresenter.platformRechargeList(orderNo, pageNo, pageSize);
        mPlatformRechargePresenter.platformRechargesStatistics(orderNo);
        LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("");
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("");
    }

    @Override
    public void onPlatformRechargesBatchDel(BaseModel respModel) {
        // Same reload and notifications as single delete.
        pageNo = 1;
        mPlatformRechargePresenter.platformRechargeList(orderNo, pageNo, pageSize);
        mPlatformRechargePresenter.platformRechargesStatistics(orderNo);
        LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("");
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("");
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1; the statistics are not fetched again here.
        pageNo = 1;
        mPlatformRechargePresenter.platformRechargeList(orderNo, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Requests pageNo, which onPlatformRechargeList has already advanced past the last page
        // received.
        mPlatformRechargePresenter.platformRechargeList(orderNo, pageNo, pageSize);
    }

    private void emptyView() {
        // Submit is disabled because there are no entries to submit. This runs before pageNo++ in
        // onPlatformRechargeList, so an empty first page disables load-more and a later one keeps
        // it on.
        rtvPlatformSubmit.setEnabled(false);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = view.findViewById(R.id.iv_empty_image);
        TextView emptyTitle = view.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_no_report_empty);
        emptyTitle.setText("您还没有加入平台充值的订单");
        mAdapter.setEmptyView(view);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel model) {
        // Without token data no client is built, and every upload stops at the null check in
        // ossUploadVoucher.
        if (model.getData() != null){
            AliYunStsTokenRespModel.StsTokenDataBean dataBean = model.getData();
            initOSS(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());
        }
    }

    private void initOSS(String accessKeyId, String accessKeySecret, String securityToken) {
        // The client is built off the main thread; until this thread assigns oss, uploads are
        // refused with the failure toast.
        new Thread(() -> {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    accessKeyId, accessKeySecret, securityToken);
            oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
            OssUtils.getOssList(oss);
        }).start();
    }

    @Override
    public void fail(String msg) {
        // Shared failure handler for all three presenters: it stops both spinners whichever
        // request failed, then shows the message.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtils.showShortCenterToast(msg);
    }

    /**
     * description: 上传图片至阿里OSS
     *
     * @Title: ossUploadVoucher
     */
    private void ossUploadVoucher(final String objectKey, final String filePath) {
        // oss stays null until the STS token has arrived and the thread started in initOSS has
        // finished.
        if (oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, filePath);
        //添加上传的进度
        put.setProgressCallback((request, currentSize, totalSize) -> {
            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        });
        //添加异步上传的任务
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The callbacks run off the main thread. The list update is posted to the main
                // thread so that mAttachments and mVoucherKeys are only touched there, and the
                // contains check drops the URL when the entry was deleted during the upload.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add("http://files.example/" + objectKey);
                    }
                });
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestId", request.getUploadFilePath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Toasts must be shown on the main thread, hence the post.
                runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    /**
     * description: 拍照
     */
    final void takePhoto() {
        // Camera and storage permission are combined into one result. On Android Q and later the
        // photo target is a content Uri; before that a file is created and its path kept for
        // onActivityResult. Nothing starts if no camera app resolves or no target could be
        // created.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            Uri uri = null;
                            if (FileProvider7.isAndroidQ()) {
                                uri = FileProvider7.createImageUri(this);
                            } else {
                                File imageFile = FileProvider7.createImageFile(this);
                                if (imageFile != null) {
                                    mCameraImagePath = imageFile.getAbsolutePath();
                                    uri = FileProvider7.getUriForFile(this, imageFile);
                                }
                            }
                            // Assigned even when null, so onActivityResult reads the target of
                            // this attempt rather than an older one.
                            mCameraUri = uri;
                            if (uri != null) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Request code 11 marks a camera result in onActivityResult.
                                startActivityForResult(intent, 11);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {

                    }
                });
    }

    /**
     * description: 选择照片
     */
    final void selectPhoto() {
        // Gallery pick after storage permission, using request code 10.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
                        startActivityForResult(intent, 10);
                    } else if (permission.shouldShowRequestPermissionRationale) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches turn the image into a path, compress it with Luban on an io thread, then
        // return to the main thread to register and upload the first compressed file.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                Observable<String> observable;
                // Mirrors how takePhoto chose its target: Q and later read the saved Uri, older
                // systems the saved file path.
                if (FileProvider7.isAndroidQ()) {
                    // Observable.just evaluates its argument at once, so the path lookup runs on
                    // the main thread; only the compression moves to io.
                    observable = Observable.just(UriUtils.uriToPath(this, mCameraUri));
                } else {
                    observable = Observable.just(mCameraImagePath);
                }
                observable.observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String filePath) {
                                // On IOException the list stays null, and the subscriber below
                                // skips the image.
                                List<File> list = null;
                                try {
                                    //Luban鲁班：压缩图片的第三方框架，可以使用它简单而高效的压缩
                                    list = Luban.with(InitiatePlatformRechargeActivity.this).load(filePath).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return list;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> list) {
                                // The screen may have been left while the picture was compressed.
                                if (isDestroyed()) {
                                    return;
                                }
                                if (list == null || list.isEmpty()) {
                                    return;
                                }
                                // The key is added in the same step as the grid entry, which keeps
                                // mVoucherKeys index-aligned with the grid; the upload then starts
                                // under that key.
                                String objectKey = OssUtils.getOssObjectKey();
                                mVoucherKeys.add(objectKey);
                                mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, list.get(0).getPath()));
                                //向服务器发起请求
                                ossUploadVoucher(objectKey, list.get(0).getPath());
                            }
                        });
            }
            if (requestCode == 10) {
                // Nothing happens for a gallery result without a returned Uri.
                if (data != null && data.getData() != null) {
                    Observable.just(UriUtils.uriToPath(this, data.getData()))
                            .observeOn(Schedulers.io())
                            .map(new Func1<String, List<File>>() {
                                @Override
                                public List<File> call(String filePath) {
                                    List<File> list = null;
                                    try {
                                        //Luban鲁班：压缩图片的第三方框架，可以使用它简单而高效的压缩
                                        list = Luban.with(InitiatePlatformRechargeActivity.this).load(filePath).get();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return list;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<File>>() {
                                @Override
                                public void call(List<File> list) {
                                    // Same guard as the camera branch: nothing is added once the
                                    // activity is destroyed or compression produced no file.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (list == null || list.isEmpty()) {
                                        return;
                                    }
                                    String objectKey = OssUtils.getOssObjectKey();
                                    mVoucherKeys.add(objectKey);
                                    mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, list.get(0).getPath()));
                                    //向服务器发起请求
                                    ossUploadVoucher(objectKey, list.get(0).getPath());
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation; onCreate reads it back.
        outState.putParcelable("camera_uri", mCameraUri);
        outState.putString("camera_image_path", mCameraImagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        // Returns this activity as the Context the view contracts require.
        return this;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }
}
