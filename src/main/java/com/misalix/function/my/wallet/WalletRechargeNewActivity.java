/*
 * Runs a wallet top-up screen: it loads the recharge product for the wallet type passed in the
 * launch extras, lets the user enter an amount (wallet 1) or a quantity (other wallets), collects
 * payment-voucher images, and submits an order. onCreate wires the listeners, starts an
 * upload-credential request and fetches the product. Confirming asks for a submit token, and the
 * success callback then builds and sends the order. Each voucher image is compressed off the main
 * thread, shown in the grid, and uploaded to object storage. Only uploads that finish are added to
 * mAttachments; mVoucherKeys keeps each grid entry's key so that deletion can find both its URL
 * and the stored object.
 */
package com.misalix.function.my.wallet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.laoluo.shapewidget.RadiusLinearLayout;
import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.order.OrderConfirmActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.model.resp.wallet.GetRechargeGoodsRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.shops.addorder.AddOrderPresenter;
import com.misalix.net.imp.shops.addorder.IAddOrderView;
import com.misalix.net.imp.wallet.WalletRechargeContract;
import com.misalix.net.imp.wallet.WalletRechargePresenterImpl;
import com.misalix.utils.CashierInputFilter;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.OssUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Serves as the view for three presenters: recharge goods, order submission (token then order) and
 * upload-credential retrieval, each calling back into the matching methods below.
 */
public class WalletRechargeNewActivity extends BaseActivity implements WalletRechargeContract.WalletRechargeView, IAddOrderView,
        AliYunStsTokenContract.AliYunStsTokenView {

    private Unbinder mUnbinder;

    /**
     * Read once in onCreate; with extras but no "Wallet_Type" key it becomes 1, and without extras
     * it stays 0, so no title or order type is set.
     */
    private int walletType; //1-普通钱包,2-特价钱包,3-保证金钱包

    @BindView(R.id.iv_wallet_img)
    ImageView ivWalletImg;     //图片

    @BindView(R.id.tv_wallet_recharge_name)
    TextView tvWalletRechargeName; //名称

    @BindView(R.id.tv_wallet_recharge_num_money)
    TextView tvWalletRechargeNumMoney; //数量，价格

    @BindView(R.id.tv_wallet_recharge_total_num)
    TextView tvWalletRechargeTotalNum; //共？件商品，合计

    @BindView(R.id.tv_wallet_recharge_total_money)
    TextView tvWalletRechargeMoney; //合计金额

    @BindView(R.id.rll_ordinary_wallet)
    RadiusLinearLayout rllOrdinaryWallet; //普通钱包

    @BindView(R.id.rll_other_wallet)
    RadiusLinearLayout rllOtherWallet; //特价钱包、保证金

    @BindView(R.id.et_wallet_recharge_amount)
    EditText etRechargeAmount; //充值金额

    @BindView(R.id.tv_wallet_subtract)
    TextView tvWalletSubtract; //减（充值数量）

    @BindView(R.id.et_recharge_num)
    EditText etRechargeNum; //充值数量

    @BindView(R.id.tv_wallet_add)
    TextView tvWalletAdd; //加（充值数量）

    @BindView(R.id.rv_recharge_annex)
    RecyclerView rvRechargeAnnex; //下单附件

    @BindView(R.id.rtv_confirm_recharge)
    RadiusTextView rtvConfirmRecharge; //充值确认

    /**
     * goodsId, pdtId and price stay null until onGetRechargeGoods fills them from the server
     * response.
     */
    private Long goodsId; //商品的id
    private Long pdtId; //产品id
    /**
     * Unit price; the quantity handlers and watcher multiply it by the typed count to get the
     * total, e.g. 9.90 × 3 = 29.70.
     */
    private BigDecimal price; //价格

    /**
     * Assigned on a background thread by initOSS once the upload token arrives; until then
     * ossUploadVoucher shows the failure toast and uploads nothing.
     */
    private OSS oss;
    /**
     * Kept between launching the camera and onActivityResult, because the camera writes to this
     * location and the result intent need not carry the image; read on Android Q and later.
     */
    private Uri mCameraUri;
    /**
     * Absolute file path of the camera output, used instead of mCameraUri before Android Q.
     */
    private String mCameraImagePath;

    private RxPermissions rxPermissions;
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    /**
     * Holds only URLs of uploads that succeeded while their key was still in mVoucherKeys; its
     * size gates confirmation and it is sent as the order's payment vouchers.
     */
    private List<String> mAttachments = new ArrayList<>();//下单附件
    private List<String> mVoucherKeys = new ArrayList<>(); // 与图片列表一一对应的上传objectKey
    private AnnexUploadAdapter mAnnexUploadAdapter;

    /**
     * Derived from walletType in onCreate (1→4, 2→6, 3→5) and sent as the order type; stays 0 if
     * no extras arrive.
     */
    private int newWalletType; //4、普通钱包充值 5、保证金充值 6、特价钱包充值

    private AddOrderPresenter addOrderPresenter;
    private WalletRechargePresenterImpl walletRechargePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before click, initAdapter and initViews run, since all three use the
        // injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge_new);
        mUnbinder = ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // The switch below is the only place that maps the incoming wallet type to a title and
            // an order type; a value outside 1–3 leaves both unset.
            walletType = getIntent().getExtras().getInt("Wallet_Type", 1);
            switch (walletType) {
                case 1:
                    setTitle("普通钱包充值");
                    newWalletType = 4;
                    break;
                case 2:
                    setTitle("特价钱包充值");
                    newWalletType = 6;
                    break;
                case 3:
                    setTitle("保证金钱包");
                    newWalletType = 5;
                    break;
            }
        }
        // Listeners are attached before the goods request in initViews, so the quantity watcher is
        // already registered when onGetRechargeGoods later writes "1" into the count field.
        click();
        initAdapter();
        initViews();

    }

    /**
     * Starts the product fetch for the current walletType and creates the order presenter used by
     * the confirm button; the attachment grid is hidden when the stored member level is 7.
     */
    private void initViews() {
        walletRechargePresenter = new WalletRechargePresenterImpl(this);
        walletRechargePresenter.getRechargeGoods(walletType);

        addOrderPresenter = new AddOrderPresenter(this);

        //等级为7的会员不用上传附件
        rvRechargeAnnex.setVisibility(Integer.parseInt(SpfUtils.getLevelId(this)) == 7 ? View.GONE : View.VISIBLE);
    }

    /**
     * Attaches every input listener: confirm validation, the quantity minus and plus buttons, and
     * text watchers that keep the total label in sync with the amount or quantity fields.
     */
    private void click() {
        //确认充值
        rtvConfirmRecharge.setOnClickListener(v -> {
            // For wallet 1 the total mirrors the typed amount and falls back to "0" when empty, so
            // parseDouble always gets a number. Other wallets check the quantity instead.
            if (walletType == 1 && Double.parseDouble(tvWalletRechargeMoney.getText().toString()) <= 0) {
                ToastUtils.showShortCenterToast("请输入充值金额");
                return;
            }
            // The pattern accepts only a positive integer with optional leading zeros: "3" and
            // "03" pass, while "", "0" and "00" fail.
            if (walletType != 1 && !etRechargeNum.getText().toString().matches("0*[1-9][0-9]*")) {
                ToastUtils.showShortCenterToast("请输入充值数量");
                return;
            }
            // Level-7 members skip this check; everyone else needs at least one finished upload,
            // not just an image shown in the grid.
            if (mAttachments.size() <= 0 && Integer.parseInt(SpfUtils.getLevelId(this)) != 7) {
                ToastUtils.showShortCenterToast("请上传附件");
                return;
            }
            // Validation passes only hand off the token request; the order itself is built in
            // success once the token arrives.
            addOrderPresenter.submitToken();
        });

        //减（充值数量）
        tvWalletSubtract.setOnClickListener(v -> {
            // Enabled state is computed from the count before it drops, e.g. 3 gives (3−1)>1 true;
            // the setText below then fires the quantity watcher, which sets the enabled state
            // again from the new count.
            tvWalletSubtract.setEnabled((Integer.parseInt(etRechargeNum.getText().toString()) - 1) > 1);
            etRechargeNum.setText((Integer.parseInt(etRechargeNum.getText().toString()) - 1) + "");
            tvWalletRechargeMoney.setText(price.multiply(new BigDecimal(etRechargeNum.getText().toString())).toString());
            tvWalletRechargeTotalNum.setText("共" + etRechargeNum.getText().toString() + "件商品，合计：");
        });
        //加（充值数量）
        tvWalletAdd.setOnClickListener(v -> {
            tvWalletSubtract.setEnabled(true);
            // Raising the count always re-enables minus; setText triggers the watcher, so the
            // total is recomputed there as well as on the next lines.
            etRechargeNum.setText((Integer.parseInt(etRechargeNum.getText().toString()) + 1) + "");
            tvWalletRechargeMoney.setText(price.multiply(new BigDecimal(etRechargeNum.getText().toString())).toString());
            tvWalletRechargeTotalNum.setText("共" + etRechargeNum.getText().toString() + "件商品，合计：");
        });

        //充值金额变化
        InputFilter[] filters = {new CashierInputFilter()};
        etRechargeAmount.setFilters(filters);
        etRechargeAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For wallet 1 the total label mirrors the typed amount directly; clearing the
                // field shows "0" so the confirm check can still parse it.
                tvWalletRechargeMoney.setText(editable);
                if (editable.length() <= 0) {
                    tvWalletRechargeMoney.setText("0");
                }
            }
        });
        //充值件数变化
        etRechargeNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied quantity field is reset to "1" and the total to one unit's price;
                // that setText re-enters this watcher with "1", which disables minus via (1−1)>=1
                // false.
                if (editable.toString().length() <= 0) {
                    tvWalletRechargeMoney.setText(price.toString());
                    etRechargeNum.setText("1");
                } else {
                    // Total is price × count with BigDecimal, e.g. price 12.50 and count 4 give
                    // 50.00; minus stays enabled only while the count is at least 2.
                    tvWalletRechargeMoney.setText(price.multiply(new BigDecimal(editable.toString())).toString());
                    tvWalletSubtract.setEnabled((Integer.parseInt(etRechargeNum.getText().toString()) - 1) >= 1);
                }
                tvWalletRechargeTotalNum.setText("共" + editable.toString() + "件商品，合计：");
            }
        });
    }

    /**
     * Fills the product card and stores the ids and price used later by success; wallet 1 shows
     * the amount panel with total "0", other wallets show the quantity panel starting at one unit.
     */
    @Override
    public void onGetRechargeGoods(GetRechargeGoodsRespModel getRechargeGoodsRespModel) {
        GlideUtils.showImageView(getRechargeGoodsRespModel.getSpuImage(), ivWalletImg);
        tvWalletRechargeName.setText(getRechargeGoodsRespModel.getSkuName());

        price = getRechargeGoodsRespModel.getPrice();
        goodsId = getRechargeGoodsRespModel.getGoodsId();
        pdtId = getRechargeGoodsRespModel.getPdtId();

        if (walletType == 1) { //普通钱包充值
            rllOrdinaryWallet.setVisibility(View.VISIBLE);
            tvWalletRechargeNumMoney.setText("x 1");
            tvWalletRechargeMoney.setText("0");
        } else {        //其他状态充值
            rllOtherWallet.setVisibility(View.VISIBLE);
            tvWalletRechargeNumMoney.setText(getString(R.string.yuan_symbol) + getRechargeGoodsRespModel.getPrice());
            // Writing "1" fires the quantity watcher, which needs price, so price must be assigned
            // above before this line.
            etRechargeNum.setText("1");
            tvWalletRechargeMoney.setText(getRechargeGoodsRespModel.getPrice().toString());
        }

        tvWalletRechargeTotalNum.setText("共1件商品，合计：");
    }

    /**
     * Called with the submit token; builds a one-item order whose type is newWalletType and passes
     * it to the order presenter, which answers through successAdd or failAdd.
     */
    @Override
    public void success(int resultCode, String code) { //获取防重复提交令牌后提交订单
        List<SubmitOrderReqModel.ParamsBean.GoodsBean> goods = new ArrayList<>();
        SubmitOrderReqModel.ParamsBean.GoodsBean good = new SubmitOrderReqModel.ParamsBean.GoodsBean();
        good.setGoodsId(goodsId);
        good.setPdtId(pdtId);
        // Wallet 1 always sends quantity 1; other wallets parse the count field, already validated
        // positive by the confirm handler.
        good.setNum(walletType == 1 ? 1 : Integer.parseInt(etRechargeNum.getText().toString()));
        // The item price sent is the displayed total, not the unit price: wallet 1 with 150 typed
        // sends 150, and wallet 2 with 9.90 × 3 sends 29.70 together with quantity 3.
        good.setPrice(new BigDecimal(tvWalletRechargeMoney.getText().toString()));
        goods.add(good);

        SubmitOrderReqModel submitOrderReqModel = new SubmitOrderReqModel();
        submitOrderReqModel.setCode(code);

        SubmitOrderReqModel.ParamsBean paramsBean = new SubmitOrderReqModel.ParamsBean();

        paramsBean.setOrderType(newWalletType);
        paramsBean.setGoods(goods);
        // Voucher URLs are attached only for members whose level is not 7, matching the hidden
        // grid and the skipped attachment check.
        if (Integer.parseInt(SpfUtils.getLevelId(this)) != 7) {
            paramsBean.setPaymentVouchers(mAttachments);
        }

        submitOrderReqModel.setParams(paramsBean);

        addOrderPresenter.submitOrder(submitOrderReqModel);
    }

    /**
     * On result code 200 it leaves this screen: non-level-7 members go to the order detail for the
     * returned order id, level-7 members to the confirmation list at page index 1. Any other code
     * shows the server message and keeps the form.
     */
    @Override
    public void successAdd(int resultCode, String msg, SubmitOrderRespModel submitOrderRespModel) {
        if (resultCode == 200) {
            Bundle bundle = new Bundle();
            if (Integer.parseInt(SpfUtils.getLevelId(this)) != 7) {
                bundle.putString("orderNo", submitOrderRespModel.getOrderId());
                goToActivityForResult(OrderDetailAct.class, bundle, 1001);
            } else { //等级为7的会员跳转到订单确认页
                bundle.putInt("PageIndex", 1);
                goToActivity(OrderConfirmActivity.class, bundle);
            }
            // Runs right after the new screen is started, in both branches.
            finish();
        } else {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void failAdd(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void failToken(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void fail(String msg) {

    }

    /**
     * Starts the upload-credential request here, so the storage client can be ready before the
     * first image is picked, then builds the four-column voucher grid and its click handling.
     */
    private void initAdapter() {
        new AliYunStsTokenPresenterImpl(this).getAliYunStsToken("oss");
        rxPermissions = new RxPermissions(this);
        //附件
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvRechargeAnnex.setLayoutManager(gridLayoutManager);
        // 设置不滚动
        rvRechargeAnnex.setNestedScrollingEnabled(false);
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        rvRechargeAnnex.setAdapter(mAnnexUploadAdapter);
        // 监听附件和添加凭证图的点击事件
        mAnnexUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps that DoubleClickUtils.check flags are ignored, so one tap does not open the
            // dialog twice.
            if (DoubleClickUtils.check()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_add_payment_voucher: //添加支付凭证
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
                            })
                            .show();
                    break;
                case R.id.iv_payment_voucher_upload: //支付凭证图
                    // Opens the full-size viewer over the adapter's data, starting at the tapped
                    // position.
                    CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvRechargeAnnex, R.id.iv_payment_voucher_upload, false);
                    break;
                case R.id.iv_delete_voucher: //删除支付凭证图
                    // The object key kept for this grid position finds its URL, if its upload
                    // has finished, and the stored object.
                    mAnnexUploadAdapter.removeData(position);
                    mAttachments.remove("http://oss-uat.shop.example/" + mVoucherKeys.get(position));
                    // mVoucherKeys is appended in addVoucher together with addImageData and
                    // removed here together with removeData, which keeps a key's index equal to
                    // its grid position.
                    OssUtils.deleteOssVoucher(mVoucherKeys.remove(position), oss, mAttachments, position);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Requests camera and storage permission as one combined result; when granted and a camera app
     * exists, it launches capture into a prepared location with request code 11. If no location
     * can be created, nothing is launched.
     */
    final void takePhoto() {
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) { // 有权限处理

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    // 创建文件、拍照后存储，保存成功后才进行其他操作
                    Uri photoUri = null;
                    if (FileProvider7.isAndroidQ()) {
                        photoUri = FileProvider7.createImageUri(this);
                    } else {
                        File photoFile = FileProvider7.createImageFile(this);
                        if (photoFile != null) {
                            mCameraImagePath = photoFile.getAbsolutePath();
                            photoUri = FileProvider7.getUriForFile(this, photoFile);
                        }
                    }
                    // Saved even when null; onActivityResult reads it for code 11 on Android Q and
                    // later.
                    mCameraUri = photoUri;
                    if (photoUri != null) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        // Lets the camera app write to the content Uri supplied as the output
                        // target.
                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(cameraIntent, 11);
                    }
                }

            } else { // 无权限处理
                boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
            }
        });
    }

    /**
     * Requests storage read permission and, when granted, opens the system image picker with
     * request code 10.
     */
    final void selectPhoto() {
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).
                subscribe(permission -> {
                    if (permission.granted) { // 有权限处理
                        // 跳转图片库
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        photoPickerIntent.putExtra("orientation", 0);
                        startActivityForResult(photoPickerIntent, 10);
                    } else { // 无权限处理
                        boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                    }
                });
    }

    /**
     * Handles only successful results: code 11 takes the image from the saved camera location,
     * code 10 from the picked Uri. Both are compressed on the io scheduler and passed to
     * addVoucher on the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                //文件压缩
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String s) {
                                List<File> files = null;
                                try {
                                    // Compression failure leaves files null, which addVoucher
                                    // turns into the upload-failed toast.
                                    files = Luban.with(WalletRechargeNewActivity.this).load(s).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return files;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> files) {
                                addVoucher(files);
                            }
                        });
            }
            // A picker result without data or without a Uri is ignored.
            if (requestCode == 10 && data != null && data.getData() != null) {
                //文件压缩
                Observable.just(UriUtils.uriToPath(this, data.getData()))
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String s) {
                                List<File> files = null;
                                try {
                                    files = Luban.with(WalletRechargeNewActivity.this).load(s).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return files;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> files) {
                                addVoucher(files);
                            }
                        });
            }
        }
    }

    /**
     * Builds the storage client from the temporary key id, secret and token on a new thread and
     * stores it in oss; until that thread finishes, uploads are refused.
     */
    private void initOSS(final String keyId, final String keySecret, final String stsToken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, keySecret, stsToken);
                oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider,
                        OssUtils.getClientConfiguration());
                OssUtils.getOssList(oss);
            }
        }).start();
    }

    /**
     * Receives the compressed files on the main thread; the activity may have been destroyed
     * during compression, so it stops then. It uses only the first file, records a fresh object
     * key, shows the image and starts its upload.
     */
    private void addVoucher(List<File> files) {
        if (isDestroyed()) {
            return;
        }
        if (files == null || files.isEmpty()) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The key is recorded before the upload begins, so a delete during the upload removes it
        // and onSuccess then skips adding the URL.
        String objectKey = OssUtils.getOssObjectKey();
        mVoucherKeys.add(objectKey);
        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
        ossUploadVoucher(objectKey, files.get(0).getPath());
    }

    /**
     * Uploads one local file under objectKey asynchronously; progress only goes to the log, and
     * the URL is added to mAttachments solely in onSuccess.
     */
    private void ossUploadVoucher(String objectKey, String path) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("shop-oss-uat", objectKey, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // If the client is not ready, the grid entry and key added in addVoucher remain, but no
        // URL ever reaches mAttachments.
        if (oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The stored URL is the fixed prefix plus objectKey. Deletion adds the same
                // prefix to the kept key to find the URL, so both strings must stay identical. A
                // grid entry deleted meanwhile is not added.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add("http://oss-uat.shop.example/" + objectKey);
                    }
                });
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                Log.d("RequestId", request.getUploadFilePath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Storage callbacks arrive off the main thread, so the toast is posted to the UI
                // thread; the entry stays in the grid without a URL.
                runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    /**
     * Response data that is absent leaves oss null, so every later upload shows the failure toast.
     */
    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel aliYunStsTokenRespModel) {
        if (aliYunStsTokenRespModel.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean stsToken = aliYunStsTokenRespModel.getData();
            initOSS(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken());
        }
    }

    /**
     * Releases the view bindings made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
