/*
 * Lists offline-payment orders for the page status passed to newInstance, one page of pageSize
 * rows at a time, with pull-to-refresh and load-more driven by the shared pageNo counter. The user
 * selects orders, photographs payment vouchers that upload to OSS, and submits the selected order
 * numbers together with the uploaded voucher URLs to the platform. An STS token request at
 * start-up builds the OSS client on a background thread, and an upload tried before that client
 * exists is refused with a toast. mVoucherKeys tracks the grid items position by position, while
 * mAttachments holds only the URLs of uploads that finished, and a successful submit removes
 * exactly those items.
 */
package com.misalix.fragment.approval.order.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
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
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.adapter.order.OfflinePaymentUnPayAdapter;
import com.misalix.base.AppManager;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.order.CommonPhotoActivity;
import com.misalix.function.approval.order.OfflinePaymentNoPayOrderDetailActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.BaseModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.model.resp.order.OrderListDetailForSkipRespModel;
import com.misalix.model.resp.order.OrderListForSkipRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.approval.OfflinePaymentContract;
import com.misalix.net.imp.approval.OfflinePaymentPresenterImpl;
import com.misalix.net.imp.platform.PlatformPaymentOperateContract;
import com.misalix.net.imp.platform.PlatformPaymentOperatePresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.OssUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters: the order list, the STS token, and the platform submit,
 * each delivering results to the callbacks below.
 */
public class OfflinePayPlatformUnPayFragment extends BaseLazyFragment implements OfflinePaymentContract.OfflinePaymentView, AliYunStsTokenContract.AliYunStsTokenView, PlatformPaymentOperateContract.PlatformPaymentOperateView {


    @BindView(R.id.rfl_op_platform_un_payment)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_op_platform_un_payment)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.tv_op_order_num)
    TextView tvSelectOrderNum;
    @BindView(R.id.tv_op_transfer_amount_count)
    TextView tvTransferAmountCount;
    @BindView(R.id.rv_op_platform_pay_voucher)
    RecyclerView rvPaymentVoucherUpload;
    @BindView(R.id.rtv_op_one_click_submit_platform)
    RadiusTextView rtvOneClickSubmitPlatform;
    @BindView(R.id.cl_op_one_key_submit_platform)
    ConstraintLayout clOneKeySubmitPlatform;
    private Unbinder mUnbinder;

    private OfflinePaymentPresenterImpl offlinePaymentPresenter;
    private OfflinePaymentUnPayAdapter mAdapter;
    private int mPageStatus;
    /**
     * Next page to request, starting at 1; raised after every successful list response and reset
     * to 1 by refresh, the refresh event and a successful submit.
     */
    private int pageNo = 1;
    /**
     * A page with fewer rows than this marks the end of the list.
     */
    private static final int pageSize = 10;
    private AnnexUploadAdapter mAnnexUploadAdapter;
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    private PlatformPaymentOperatePresenterImpl platformPaymentOperatePresenter;
    private OSS oss;
    /**
     * URLs of vouchers whose upload finished, in completion order; this list is what the submit
     * sends.
     */
    private List<String> mAttachments = new ArrayList<>();
    private List<String> mVoucherKeys = new ArrayList<>(); // 与图片列表一一对应的上传objectKey

    /**
     * The status stored here is read back in onCreate and sent as the status of every list
     * request.
     */
    public static OfflinePayPlatformUnPayFragment newInstance(int orderStatus) {
        OfflinePayPlatformUnPayFragment fragment = new OfflinePayPlatformUnPayFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_STATUS", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_offline_pay_platform_un_pay;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUnbinder = ButterKnife.bind(this, view);

        tvSelectOrderNum.setText("数量（0）");
        tvTransferAmountCount.setText("转交平台共计:￥0.00");

        initAdapter();

        initPaymentVoucherUploadAdapter();

        //平台提交
        platformPaymentOperatePresenter = new PlatformPaymentOperatePresenterImpl(this);
        // Checks run in this order, and the first to fail shows its toast: nothing selected, no
        // finished upload, more than 100 orders, amount too high.
        rtvOneClickSubmitPlatform.setOnClickListener(v -> {
            int selectListSize = mAdapter.getSelectListSize();
            if (selectListSize <= 0) {
                ToastUtils.showShortCenterToast("请选择订单");
                return;
            }
            if (mAttachments.size() <= 0) {
                ToastUtils.showShortCenterToast("请上传支付凭证");
                return;
            }
            if (selectListSize > 100) {
                ToastUtils.showShortCenterToast("订单数量超过上限100");
                return;
            }
            BigDecimal maxAmount = new BigDecimal("300000.00");
            int i = mAdapter.getSelectTotalAmount().compareTo(maxAmount);
            // compareTo returns -1, 0 or 1, so i > -1 rejects any amount at or above the cap:
            // 300000.00 is refused and 299999.99 passes.
            if (i > -1) {
                ToastUtils.showShortCenterToast("金额超过上限¥300000.00");
                return;
            }

            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("一键提交平台")
                    .setGravity(Gravity.LEFT)
                    .setContent("本次提交订单：" + mAdapter.getSelectListSize() + "\n向平台支付费用总计：￥" + mAdapter.getSelectTotalAmount())
                    .setLeftRightStr(getString(R.string.i_am_thinking), "确认提交")
                    .setPositiveButton((dialog, which) -> {
                        //平台提交接口
                        platformPaymentOperatePresenter.platformPaymentOrderSubmit(mAdapter.getSelectNos(), mAttachments);
                        // The dialog closes as soon as the request is sent; the outcome arrives in
                        // onPlatformPaymentOrderSubmit.
                        dialog.dismiss();
                    })
                    .show();
        });

        // Other screens post this event to reload from page 1, and the selection counters are
        // zeroed before the reload.
        LiveEventBus.get("refresh_offline_payment_un_page", String.class).observe(this, value -> {
            pageNo = 1;
            tvSelectOrderNum.setText("数量（0）");
            tvTransferAmountCount.setText("转交平台共计:￥0.00");
            offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageStatus, pageNo, pageSize));
        });

        /** 接收相机拍照（画廊）返回图片路径回调 */
        LiveEventBus.get("PHOTO_RESULT", String.class).observe(this, s -> {
            // The key goes into mVoucherKeys before the upload starts, at the same index as the
            // new grid item, so onSuccess can find it and a delete can find it by position.
            String objectKey = OssUtils.getOssObjectKey();
            mVoucherKeys.add(objectKey);
            mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, s));
            // If the OSS client is not ready yet, the grid item and key stay but no URL is ever
            // added for them.
            ossUploadVoucher(objectKey, s);
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The overlay stays until the first list response or fail hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        // The presenter must exist before the first request, and before the refresh, load-more and
        // event handlers, which all call it.
        offlinePaymentPresenter = new OfflinePaymentPresenterImpl(this);
        //离线支付列表
        offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageStatus, pageNo, pageSize));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new OfflinePaymentUnPayAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListForSkipRespModel.ListBean item = (OrderListForSkipRespModel.ListBean) adapter.getData().get(position);
            if (view.getId() == R.id.tv_op_un_payment_details) {
                Bundle bundle = new Bundle();
                bundle.putInt("Status", mPageStatus);
                //订单号
                bundle.putStringArrayList("OrderNos", (ArrayList<String>) item.getOrderNoList());
                goToActivity(OfflinePaymentNoPayOrderDetailActivity.class, bundle);
            }
            if (view.getId() == R.id.iv_op_select_icon) {
                // After each selection toggle, the count and total are re-read from the adapter,
                // not tracked here.
                mAdapter.setSingleSelect(position);
                tvSelectOrderNum.setText("数量（" + mAdapter.getSelectListSize() + "）");
                tvTransferAmountCount.setText("转交平台共计:￥" + mAdapter.getSelectTotalAmount());
            }
        });
    }

    /**
     * Zeroes the counters and asks for page 1; onListConfirmForOffline then replaces the whole
     * list because pageNo is 1.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        tvSelectOrderNum.setText("数量（0）");
        tvTransferAmountCount.setText("转交平台共计:￥0.00");
        offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageStatus, pageNo, pageSize));

    }

    /**
     * pageNo already points past the last loaded page, because each response raised it.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageStatus, pageNo, pageSize));
    }

/**************** 离线支付列表 ****************/

    @Override
    public void onListConfirmForOffline(OrderListForSkipRespModel bean) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();

        mRefreshLayout.finishRefresh();
        clOneKeySubmitPlatform.setVisibility(View.VISIBLE);

        List<OrderListForSkipRespModel.ListBean> datas = bean.getList();

        // Page 1 replaces the rows and turns load-more back on, undoing an earlier emptyView or
        // no-more-data state; later pages append, and a null list is skipped.
        if (pageNo == 1) {
            mAdapter.setList(datas);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (datas != null) {
                mAdapter.addData(datas);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        // The null test comes first, so size() is never called on null. An empty first page shows
        // the empty view, while a later page with fewer than 10 rows (7, for example, or 0) ends
        // load-more.
        if (bean.getList() == null || (datas.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (datas.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        tvSelectOrderNum.setText("数量（" + mAdapter.getSelectListSize() + "）");
        tvTransferAmountCount.setText("转交平台共计:￥" + mAdapter.getSelectTotalAmount());
        // Raised even for an empty or short page, so the next load-more asks for the following
        // page number.
        pageNo++;
    }

    @Override
    public void fail(String message) {
        // Both the refresh and load-more indicators are stopped, since the failed request could
        // have come from either one.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        // Rows already shown stay on failure; the empty view appears only when the list holds
        // nothing.
        if (mAdapter.getData().isEmpty()) {
            emptyView();
        }
    }

    @Override
    public void onOrderListDetailForSkip(OrderListDetailForSkipRespModel bean) {
    }

    /**
     * Runs before pageNo++, so pageNo here is the page just requested; load-more stays on only
     * when that page was not the first. The submit bar is hidden until the next list response
     * shows it again.
     */
    private void emptyView() {
        View noDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = noDataView.findViewById(R.id.iv_empty_image);
        TextView emptyTitleTips = noDataView.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_order_empty);
        emptyTitleTips.setText(R.string.no_unpaid_offline_payment);

        mAdapter.setEmptyView(noDataView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
        clOneKeySubmitPlatform.setVisibility(View.GONE);

    }

    /**************** 支付凭证图片选择 ****************/

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel bean) {
        // With no token data the client is never built, and every voucher upload then ends in the
        // failure toast.
        if (bean.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean data = bean.getData();
            String accessKeyId = data.getAccessKeyId();
            String accessKeySecret = data.getAccessKeySecret();
            String securityToken = data.getSecurityToken();
            //初始化OSS
            initOSS(accessKeyId, accessKeySecret, securityToken);
        }
    }

    private void initPaymentVoucherUploadAdapter() {
        // The token reply arrives in onGetAliYunStsToken, which starts building the OSS client.
        new AliYunStsTokenPresenterImpl(this).getAliYunStsToken("oss");

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        rvPaymentVoucherUpload.setLayoutManager(layoutManager);
        rvPaymentVoucherUpload.setNestedScrollingEnabled(false);

        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        rvPaymentVoucherUpload.setAdapter(mAnnexUploadAdapter);

        mAnnexUploadAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            List<?> data = baseQuickAdapter.getData();
            // Taps are handled only when DoubleClickUtils.check() returns false.
            if (!DoubleClickUtils.check()) {
                switch (view.getId()) {
                    case R.id.iv_add_payment_voucher:
                        //跳转相机页面
                        startActivity(new Intent(mContext, CommonPhotoActivity.class));
                        break;
                    case R.id.iv_payment_voucher_upload:
                        //跳转查看大图页面
                        CheckBigImageUtils.checkBigImage(mContext, data, position,
                                rvPaymentVoucherUpload,
                                R.id.iv_payment_voucher_upload, false);
                        break;
                    case R.id.iv_delete_voucher:
                        //删除图片
                        mAnnexUploadAdapter.removeData(position);
                        rvPaymentVoucherUpload.setEnabled(data.size() > 1);

                        // The object key kept for this grid position finds its URL, if its
                        // upload has finished.
                        OssUtils.deleteOssVoucher(mVoucherKeys.remove(position), oss, mAttachments, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initOSS(String accessKeyId, String accessKeySecret, String securityToken) {
        // The client is built off the main thread, and the oss field stays null until this thread
        // assigns it.
        new Thread(new Runnable() {
            @Override
            public void run() {//STS 获取到的临时用户
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                //初始化OSS
                oss = new OSSClient(mContext, "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
            }
        }).start();
    }

    /**
     * @param uploadFilePath 上传文件的地址
     */
    private void ossUploadVoucher(String objectKey, String uploadFilePath) {
        // Without a client, no request is made and only a toast is shown.
        if (oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The object key generated in the photo handler names the stored file, and its URL in
        // mAttachments is built from the same key.
        PutObjectRequest putObjectRequest = new PutObjectRequest("example-oss-uat", objectKey, uploadFilePath);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Attachment order follows the order in which uploads complete, not the order in
                // which photos were taken. A grid entry deleted meanwhile is not added.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add("http://oss-uat.example/" + objectKey);
                    }
                });

                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestId", request.getUploadFilePath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {// 请求异常

                if (clientException != null) {// 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {// 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

                // When the fragment is detached, getActivity() returns null and the toast is
                // skipped.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> ToastUtils.showShortToast(activity.getString(R.string.image_upload_failed)));
                }
            }
        });

    }


    /**
     * 提交离线支付
     */
    @Override
    public void onPlatformPaymentOrderSubmit(BaseModel bean) {
        // Only code 200 counts as success; any other code shows the server's message and leaves
        // the selection and vouchers as they were.
        if (bean.getCode() == 200) {
            ToastUtils.showShortCenterToast("操作成功");
            tvSelectOrderNum.setText("数量（0）");
            tvTransferAmountCount.setText("转交平台共计:￥0.00");
            pageNo = 1;
            // Always asks for page 1, and because pageNo was set to 1 the response replaces the
            // list.
            offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageStatus, 1, pageSize));

            // Removes the grid items whose uploads were submitted, with their object keys, from
            // the end so the positions left to visit stay put. mAttachments is cleared only after
            // the loop.
            for (int i = mVoucherKeys.size() - 1; i >= 0; i--) {
                // Example: keys [a, b, c] with finished URLs for a and c. At i=2, c is removed; at
                // i=1, b stays; at i=0, a is removed. The grid is left with b alone, and b's key
                // is kept so its later upload can still add its URL.
                if (mAttachments.contains("http://oss-uat.example/" + mVoucherKeys.get(i))) {
                    mVoucherKeys.remove(i);
                    mAnnexUploadAdapter.removeData(i);
                }
            }
            // Redraws the whole grid once after the per-item removals.
            mAnnexUploadAdapter.notifyDataSetChanged();
            mAttachments.clear();

            //关闭订单详情页面
            AppManager.Companion.getInstance().killActivity(OrderDetailAct.class);
            //刷新列表红点标识
            LiveEventBus.get("REFRESH_RED_NODE").post("");

        } else {
            ToastUtils.showShortCenterToast(bean.getMessage());
        }

    }

    @Override
    public void onPlatformPaymentOrderCancel(BaseModel bean) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null when initView never ran; unbinding clears every bound view field.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }
}
