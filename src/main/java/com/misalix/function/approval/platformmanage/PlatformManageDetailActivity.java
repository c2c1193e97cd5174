/*
 * Shows the items of one platform-transfer order as a paged list, lets the user select and delete
 * items, and collects payment-voucher photos that are compressed, uploaded to OSS and sent with
 * the order on submit. onCreate requests an STS token, and the token callback builds the OSS
 * client on a background thread; initAdapter issues the first detail request, and each detail
 * callback fills the list and advances the shared pageNo counter. A camera or gallery result
 * returns through onActivityResult, is compressed off the main thread, and then gets an object
 * key, a thumbnail and an upload. Each finished upload adds its URL to mAttachments, which the
 * submit button sends. mVoucherKeys is kept index-aligned with the voucher grid so a delete can
 * find the matching key and URL.
 */
package com.misalix.function.approval.platformmanage;

import android.Manifest;
import android.app.Activity;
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
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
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
import com.misalix.adapter.platform.PlatformManageDetailAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.fee.FeeApprovalDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformSubmitDetail2RespModel;
import com.misalix.model.req.PlatformSubmitReqModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.PlatformManageOrderDetailRespModel;
import com.misalix.model.resp.PlatformSubmitRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.approval.PlatformManageDetailContract;
import com.misalix.net.imp.approval.PlatformManageDetailPresenterImpl;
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
 * Implements both presenter view contracts, so the detail, remove, submit and STS-token results
 * all come back to this activity; fail is the single error callback for both presenters.
 */
public class PlatformManageDetailActivity extends BaseActivity implements
        PlatformManageDetailContract.PlatformManageDetailView,
        AliYunStsTokenContract.AliYunStsTokenView {

    @BindView(R.id.cl_platform_manage_delete)
    ConstraintLayout clPlatformDelete;
    @BindView(R.id.cl_platform_manage_submit)
    ConstraintLayout clPlatformSubmit;

    @BindView(R.id.iv_platform_manage_detail_back)
    ImageView ivBack;
    @BindView(R.id.iv_platform_manage_detail_operate)
    ImageView ivIconOperate;
    @BindView(R.id.tv_platform_manage_num)
    TextView tvPlatformNum;
    @BindView(R.id.tv_transfer_amount_count)
    TextView tvTransferAmountCount;
    @BindView(R.id.tv_platform_manage_select)
    TextView tvInitiateSelect;
    @BindView(R.id.tv_platform_manage_detail_edit)
    TextView tvEdit;
    @BindView(R.id.rv_platform_manage_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.rfl_platform_manage_detail_approval)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rtv_platform_manage_cancel)
    RadiusTextView rtvPlatformCancel;
    @BindView(R.id.rtv_platform_manage_submit)
    RadiusTextView rtvPlatformSubmit;
    @BindView(R.id.rtv_platform_manage_delete)
    RadiusTextView rtvPlatformDelete;

    @BindView(R.id.rv_platform_manage_pay_voucher)
    RecyclerView rvPlatformPayVoucher;
    @BindView(R.id.tv_reject_remarks)
    TextView tvRejectRemarks;

    /**
     * Rows requested per page; it is also the threshold for the last page, since a page with fewer
     * than 10 rows turns off further load-more.
     */
    private static final int pageSize = 10;
    private Unbinder mUnbinder;
    private PlatformManageDetailAdapter mAdapter;
    private PlatformManageDetailPresenterImpl mPlatformManagePresenter;
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;

    private RxPermissions rxPermissions;
    /**
     * Next page to request. refresh and the remove or add handlers reset it to 1, and every detail
     * response increments it, so loadMore only has to reuse the current value.
     */
    private int pageNo = 1;
    /**
     * In EDITOR mode the operate icon adds agents and the submit bar shows; in FINISH mode rows
     * are multi-selectable and the delete bar shows. tvEdit switches between the two.
     */
    private static final int EDITOR = 1;
    private static final int FINISH = 2;
    private int operatingStatus = EDITOR;
    /**
     * Stays null when the intent has no extras; when extras exist but lack "OrderNo", getLongExtra
     * yields 0 instead.
     */
    private Long orderNo = null;
    /**
     * 1 means not every row is selected and 2 means every row is; the select-all label and the
     * row-tap handler keep this in step with the adapter.
     */
    private int selectStatus = 1;
    /**
     * Where the camera writes its photo: mCameraUri is used on Android Q and later,
     * mCameraImagePath on earlier versions. Both are saved and restored across recreation so the
     * result can still be found after the camera returns.
     */
    private Uri mCameraUri;
    private String mCameraImagePath;
    private AnnexUploadAdapter mAnnexUploadAdapter;

    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    /**
     * Full URLs of vouchers whose upload finished. A voucher that is still uploading or that
     * failed is not here, so it is not submitted.
     */
    private List<String> mAttachments = new ArrayList<>();
    //与凭证列表一一对应的上传objectKey
    private List<String> mVoucherKeys = new ArrayList<>();
    /**
     * Null until the background thread in initOSS assigns it; an upload started before then shows
     * a failure toast.
     */
    private OSS oss;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_manage_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.platform_submit_detail);
        // The order number is read only when the intent carries extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getLongExtra("OrderNo", 0);
        }
        // Restores the camera output location after the activity was recreated while the camera
        // app was open.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
        }

        // The token is requested at start so the OSS client can be built before the user picks a
        // photo; nothing enforces that order.
        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");

        initAdapter();
        initVoucherAdapter();
        onClick();
        // When another screen posts ADD_PLATFORM_SUCCESS, the list reloads from page 1. This uses
        // the presenter that initAdapter created above.
        LiveEventBus.get("ADD_PLATFORM_SUCCESS", String.class).observe(this, s -> {
            pageNo = 1;
            mPlatformManagePresenter.getPlatformOrderDetail(orderNo, null, pageNo, pageSize);
        });
    }

    private void onClick() {
        ivBack.setOnClickListener(view -> {
            backOnClick();
        });
        // The same icon opens the add-agent screen in EDITOR mode and the search screen in FINISH
        // mode.
        ivIconOperate.setOnClickListener(view -> {
            if (operatingStatus == EDITOR) {
                goToActivity(PlatformAddAgentActivity.class);
            } else {
                goToActivity(PlatformManageSearchActivity.class);
            }
        });

        // Switches mode: it swaps the label, the icon and the bottom bar, and turns the adapter's
        // row selection on or off.
        tvEdit.setOnClickListener(view -> {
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

        rtvPlatformCancel.setOnClickListener(view -> {
            backOnClick();
        });

        // Sends only the URLs of finished uploads. With none, it shows a toast asking for a
        // payment voucher and makes no request.
        rtvPlatformSubmit.setOnClickListener(view -> {
            if(mAttachments.size() > 0) {
                PlatformSubmitReqModel reqModel = new PlatformSubmitReqModel();
                reqModel.setAttachments(mAttachments);
                mPlatformManagePresenter.platformSubmit(reqModel);
            } else {
                ToastUtils.showShortCenterToast("请上传支付凭证");
            }
        });

        // Select-all toggle. It does nothing on an empty list, and it enables the delete button
        // only while every row is selected.
        tvInitiateSelect.setOnClickListener(view -> {
            if (mAdapter.getData().size() > 0) {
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
            }
        });

        // Asks for confirmation, then removes every row the adapter has marked selected;
        // onRemovePlatform handles the reload.
        rtvPlatformDelete.setOnClickListener(view -> {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("删除后，该代理将进入未审批代理列表，可在审批页面拒绝该代理")
                    .setLeftRightStr(getString(R.string.cancel), getString(R.string.delete))
                    .setPositiveButton((dialog, which) -> {
                        mPlatformManagePresenter.removePlatform(mAdapter.getSelectList());
                        dialog.dismiss();
                    }).show();
        });
    }

    private void initAdapter() {
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh(refreshLayout);
        });

        //加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore(refreshLayout);
        });

        // Creates the presenter and requests the first page using the orderNo read in onCreate.
        mPlatformManagePresenter = new PlatformManageDetailPresenterImpl(this);
        mPlatformManagePresenter.getPlatformOrderDetail(orderNo, null, pageNo, pageSize);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new PlatformManageDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //设置swipe item touch事件
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PlatformManageOrderDetailRespModel.ListBean listBean = (PlatformManageOrderDetailRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                // In select mode a tap toggles the row and recomputes the select-all state. For
                // example, with 3 rows all selected, deselecting one leaves 2 of 3: selectStatus
                // becomes 1, the icon shows unchecked, and delete stays enabled because 2 > 0.
                // Outside select mode a tap opens the fee approval detail with the row's order
                // number.
                case R.id.cl_platform_manage_detail:
                    //编辑
                    if (mAdapter.isSetSelectStatus()) {
                        mAdapter.setSingleSelect(position);
                        selectStatus = mAdapter.getSelectList().size() == adapter.getData().size() ? 2 : 1;
                        rtvPlatformDelete.setEnabled(mAdapter.getSelectList().size() > 0);
                        tvInitiateSelect.setCompoundDrawablesWithIntrinsicBounds(mAdapter.getSelectList().size() == adapter.getData().size() ? getResources().getDrawable(R.mipmap.sign_checked) :
                                getResources().getDrawable(R.mipmap.sign_uncheck), null, null, null);
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("OrderNo", listBean.getOrderNo());
                        goToActivity(FeeApprovalDetailActivity.class, mBundle);
                    }
                    break;
                // Single-row delete: after confirmation it sends a one-element list holding only
                // this row's order number.
                case R.id.tv_initiate_delete:
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("删除后，该代理将进入未审批代理列表，可在审批页面拒绝该代理")
                            .setLeftRightStr(getString(R.string.cancel), getString(R.string.delete))
                            .setPositiveButton((dialog, which) -> {
                                List<String> selectList = new ArrayList<>();
                                selectList.add(listBean.getOrderNo());
                                mPlatformManagePresenter.removePlatform(selectList);
                                dialog.dismiss();
                            }).show();
                    break;

            }
        });
    }

    private void initVoucherAdapter() {
        // Created here and used later by takePhoto and selectPhoto.
        rxPermissions = new RxPermissions(this);
        //支付凭证
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        rvPlatformPayVoucher.setLayoutManager(layoutManager);
        // Nested scrolling is disabled so the four-column voucher grid scrolls with the page
        // rather than by itself.
        rvPlatformPayVoucher.setNestedScrollingEnabled(false);
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        rvPlatformPayVoucher.setAdapter(mAnnexUploadAdapter);
        mAnnexUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks that DoubleClickUtils.check reports are ignored.
            if (!DoubleClickUtils.check()) {
                switch (view.getId()) {
                    case R.id.iv_add_payment_voucher:
                        new TakePhotoDialog.Builder(this).setSelect(new TakePhotoDialog.OnSelectListener() {
                            @Override
                            public void onTakePhoto(TakePhotoDialog dialog) {
                                takePhoto();
                                dialog.dismiss();
                            }

                            @Override
                            public void onSelectPhoto(TakePhotoDialog dialog) {
                                //从手机相册选择
                                selectPhoto();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(TakePhotoDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.iv_delete_voucher:
                        // Removes the thumbnail and the key at the same position, then removes the
                        // URL built from that key. If the upload never finished, the URL is absent
                        // and the list remove does nothing. Because the key is gone, an upload
                        // that finishes later fails the contains check in onSuccess and adds no
                        // URL.
                        mAnnexUploadAdapter.removeData(position);
                        mAttachments.remove("http://oss-uat.shop.example/" + mVoucherKeys.remove(position));
                        break;
                    case R.id.iv_payment_voucher_upload:
                        // Opens the tapped voucher as a large image.
                        CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvPlatformPayVoucher, R.id.iv_payment_voucher_upload, false);
                        break;
                }
            }
        });
    }

    /**
     * 查询订单明细
     *
     * @param model
     */
    @Override
    public void onPlatformManageOrderDetail(PlatformManageOrderDetailRespModel model) {
        // Every detail response resets the select-all state and disables delete, because the rows
        // shown have just been replaced or extended.
        tvPlatformNum.setText(String.format("数量（%s）", model.getItemNum()));
        tvTransferAmountCount.setText(String.format("转交平台共计:￥%s", model.getOrderAmount()));
        rtvPlatformSubmit.setEnabled(true);
        rtvPlatformDelete.setEnabled(false);
        tvInitiateSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sign_uncheck), null, null, null);
        selectStatus = 1;
        mRefreshLayout.finishRefresh();
        List<PlatformManageOrderDetailRespModel.ListBean> list = model.getList();
        //第一次加载或刷新
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        // && binds tighter than ||, so a null list always shows the empty view, while an empty
        // list shows it only on page 1. For example, page 2 returning 4 rows (4 < 10) turns off
        // load-more, and page 1 returning 0 rows shows the empty view.
        if (model.getList() == null || list.size() <= 0 && pageNo == 1) {
            emptyView();
        } else {
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Incremented even after an empty or short page, so the next loadMore asks for the page
        // after this one.
        pageNo++;
    }

    /**
     * 二级提交
     */
    @Override
    public void onPlatformSubmitDetailLevel2(PlatformSubmitDetail2RespModel model) {
        // Same paging and selection handling as the order-detail callback, but the header totals
        // come from this model's total fields.
        tvPlatformNum.setText(String.format("数量（%s）", model.getTotalNum()));
        tvTransferAmountCount.setText(String.format("转交平台共计:￥%s", model.getTotalAmount()));
        rtvPlatformSubmit.setEnabled(true);
        rtvPlatformDelete.setEnabled(false);
        tvInitiateSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sign_uncheck), null, null, null);
        selectStatus = 1;
        mRefreshLayout.finishRefresh();
        List<PlatformManageOrderDetailRespModel.ListBean> list = model.getList();
        //第一次加载或刷新
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        if (model.getList() == null || list.size() <= 0 && pageNo == 1) {
            emptyView();
        } else {
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        pageNo++;
    }

    /**
     * Refresh starts again from page 1; the response replaces the list.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        mPlatformManagePresenter.getPlatformOrderDetail(orderNo, null, pageNo, pageSize);
    }

    /**
     * Reuses pageNo, which the previous response has already advanced.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        mPlatformManagePresenter.getPlatformOrderDetail(orderNo, null, pageNo, pageSize);
    }

    /**
     * Builds the OSS client from the STS credentials on a new thread and assigns oss from that
     * thread; uploads started on the main thread read it later.
     */
    private void initOSS(String AccessKeyId, String AccessKeySecret, String SecurityToken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId,
                        AccessKeySecret, SecurityToken);

                oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com",
                        ossCredentialProvider, OssUtils.getClientConfiguration());
                OssUtils.getOssList(oss);
            }
        }).start();
    }

    /**
     * 删除代理
     *
     * @param model
     */
    @Override
    public void onRemovePlatform(BaseModel model) {
        // After a delete, the first page is reloaded here and two other screens are told to
        // refresh.
        pageNo = 1;
        mPlatformManagePresenter.getPlatformOrderDetail(orderNo, null, pageNo, pageSize);
        //刷新平台充值审批页面
        LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("");
        //刷新平台充值充值代理页面
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("");
    }

    /**
     * 提交
     *
     * @param model
     */
    @Override
    public void onPlatformSubmit(PlatformSubmitRespModel model) {
        // Leaves the screen, confirms with a toast, and broadcasts the success so listening
        // screens can update.
        backOnClick();
        ToastUtils.showShortCenterToast("提交成功");
        LiveEventBus.get("SUBMIT_PLATFORM_RECHARGE_SUCCESS").post("SubmitPlatformRechargeSuccess");
    }

    /**
     * Uploads one compressed voucher under the given key and logs progress. If oss is still null
     * it only shows a toast, and the key and thumbnail stay, but no URL is added, so that voucher
     * is not submitted.
     */
    private void ossUploadVoucher(String ossObjectKey, String filePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-oss-bucket",
                ossObjectKey, filePath);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        if (oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The SDK reports completion off the main thread, so the list update moves to the
                // UI thread. The contains check skips the URL when the user deleted the voucher
                // while it was uploading.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(ossObjectKey)) {
                        mAttachments.add("http://oss-uat.shop.example/" + ossObjectKey);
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
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

                // On failure the key and thumbnail remain but no URL is recorded; the toast is
                // posted to the UI thread.
                runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    /**
     * 获取AliyunOss
     *
     * @param model
     */
    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel model) {
        // Without token data no client is built, and every later upload ends in the failure toast.
        if (model.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean dataBean = model.getData();
            initOSS(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());
        }
    }

    /**
     * Requests camera and storage together and continues only if both are granted. On Android Q
     * and later it writes to a new image content Uri; before that, to an app file shared through
     * FileProvider, with the path kept for compression. Nothing happens if no camera app resolves
     * or no Uri could be created; the result arrives with request code 11.
     */
    final void takePhoto() {
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE)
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
                            mCameraUri = uri;
                            if (mCameraUri != null) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, 11);
                            }
                        }
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {

                        } else {

                        }
                    }
                });
    }

    /**
     * Opens the gallery picker once storage read access is granted; its result arrives with
     * request code 10.
     */
    final void selectPhoto() {
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
                        startActivityForResult(intent, 10);
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {

                        } else {

                        }
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera or picker leaves the vouchers
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                // Picks the photo source to match takePhoto: on Android Q and later the saved Uri
                // is converted to a path, and earlier versions use the saved file path.
                Observable.just(FileProvider7.isAndroidQ() ?
                        UriUtils.uriToPath(this, mCameraUri) :
                        mCameraImagePath).observeOn(Schedulers.io()).map(new Func1<String, List<File>>() {
                    @Override
                    public List<File> call(String photoPath) {
                        List<File> listFiles = null;
                        try {
                            listFiles = Luban.with(PlatformManageDetailActivity.this).load(photoPath).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return listFiles;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // The screen may have been left while the picture was compressed.
                        if (isDestroyed()) {
                            return;
                        }
                        // 压缩失败时没有文件可上传
                        if (files == null || files.isEmpty()) {
                            return;
                        }
                        // A new key is appended together with the thumbnail so key index and grid
                        // position stay aligned for deletion. It is registered before the upload
                        // starts so onSuccess finds it.
                        String objectKey = OssUtils.getOssObjectKey();
                        mVoucherKeys.add(objectKey);
                        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
                        ossUploadVoucher(objectKey, files.get(0).getPath());
                    }
                });
            }
            // Gallery result: it needs a returned content Uri, then follows the same compress,
            // register and upload path as the camera branch.
            if (requestCode == 10 && null != data && data.getData() != null && resultCode == -1) {
                Observable.just(UriUtils.uriToPath(PlatformManageDetailActivity.this,
                        data.getData())).observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String photoPath) {
                                List<File> listFiles = null;
                                try {
                                    listFiles = Luban.with(PlatformManageDetailActivity.this).load(photoPath).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return listFiles;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        if (isDestroyed()) {
                            return;
                        }
                        // 压缩失败时没有文件可上传
                        if (files == null || files.isEmpty()) {
                            return;
                        }
                        String objectKey = OssUtils.getOssObjectKey();
                        mVoucherKeys.add(objectKey);
                        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
                        ossUploadVoucher(objectKey, files.get(0).getPath());
                    }
                });
            }
        }

    }

    /**
     * Disables submit and shows the empty-state view. It runs before pageNo is incremented, so an
     * empty first page turns off load-more, while a null list on a later page leaves it on.
     */
    private void emptyView() {
        rtvPlatformSubmit.setEnabled(false);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmpty = view.findViewById(R.id.iv_empty_image);
        TextView tvEmpty = view.findViewById(R.id.tv_empty_title_tips);
        ivEmpty.setImageResource(R.mipmap.icon_upgrade_empty);
        tvEmpty.setText("您还没有加入平台充值的订单");
        mAdapter.setEmptyView(view);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    /**
     * Keeps the camera output location so a recreated activity can still read the photo in
     * onActivityResult.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", mCameraUri);
        outState.putString("camera_image_path", mCameraImagePath);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shared error callback for both presenters: it stops both refresh and load-more spinners
     * before showing the message.
     */
    @Override
    public void fail(String error) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtils.showShortToast(error);
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife view bindings made in onCreate.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
