/*
 * Shows an authorization certificate screen. onCreate binds the views, installs a long-press save
 * handler and asks the presenter to load the certificate. The presenter reports back through
 * onPhpAuthorizeBook, which fills the text fields and draws a QR code for the auth code.
 * Long-pressing the root layout opens a save dialog; once storage write permission is granted, the
 * root layout is saved as an image. Bindings made in onCreate are released in onDestroy through
 * the stored Unbinder.
 */
package com.misalix.function.shops.authorize;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.AuthorizeBookRespModel;
import com.misalix.net.imp.php.authorize.AuthorizeBookContract;
import com.misalix.net.imp.php.authorize.AuthorizeBookPresenterImpl;
import com.misalix.utils.PermissionUtils;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.ViewUtils;
import com.misalix.widget.dialog.SaveImageDialog;

/**
 * <pre>
 *     desc  : 授权书
 * </pre>
 */
public class AuthorizeBookActivity extends BaseActivity implements AuthorizeBookContract.AuthorizeBookView {
    @BindView(R.id.cl_authorize_root)
    ConstraintLayout clAuthorizeRoot;
    @BindView(R.id.cl_authorize_book)
    ConstraintLayout clAuthorizeBook;
    @BindView(R.id.iv_authorize_qr_code)
    ImageView ivAuthorizeQrCode;
    @BindView(R.id.tv_authorized_person)
    TextView tvAuthorizedPerson;
    @BindView(R.id.tv_authorize_id_number)
    TextView tvAuthorizeIdNumber;
    @BindView(R.id.tv_authorize_phone_number)
    TextView tvAuthorizePhoneNumber;
    @BindView(R.id.tv_authorize_wechat_number)
    TextView tvAuthorizeWechatNumber;
    @BindView(R.id.tv_authorize_deadline)
    TextView tvAuthorizeDeadline;
    @BindView(R.id.tv_authorize_number)
    TextView tvAuthorizeNumber;

    private Unbinder mUnbinder;
    private AuthorizeBookPresenterImpl authorizeBookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_book);
        // Binding must come before onLongClickSaveImage, which dereferences clAuthorizeRoot and
        // would throw a NullPointerException if it were still unbound.
        mUnbinder = ButterKnife.bind(this);
        setTitle(getString(R.string.author_book));
        onLongClickSaveImage();
        // The presenter receives this activity as its view, so results arrive in
        // onPhpAuthorizeBook. The request goes out last, after every view is bound.
        authorizeBookPresenter = new AuthorizeBookPresenterImpl(this);
        authorizeBookPresenter.phpAuthorizeBook();
    }

    private void onLongClickSaveImage() {
        // The lambda returns true, which consumes the long press so no other click handling
        // follows it.
        clAuthorizeRoot.setOnLongClickListener(it -> {
            RxPermissions rxPermissions = new RxPermissions(this);
            new SaveImageDialog.Builder(this)
                    .setSelect(it1 -> {
                        it1.dismiss();
                        // requestEach emits one result per permission. If granted, the snapshot is
                        // saved. If denied with the rationale flag false, which means the user
                        // chose not to be asked again, the app settings page is opened. A plain
                        // denial does nothing.
                        rxPermissions
                                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        ViewUtils.saveView(this, clAuthorizeRoot);//截屏保存图片
                                        ToastUtils.showShortCenterToast("图片已保存");
                                    } else if (!permission.shouldShowRequestPermissionRationale) {
                                        PermissionUtils.getAppDetailSettingIntent(this, getString(R.string.permission_storage_image));
                                    }
                                });
                    })
                    .show();
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder stays null if onCreate never reached the bind call, so the check avoids
        // calling unbind on null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onPhpAuthorizeBook(AuthorizeBookRespModel model) {
        tvAuthorizedPerson.setText(model.getAuthName());
        tvAuthorizeIdNumber.setText(model.getIdNo());
        tvAuthorizePhoneNumber.setText(model.getMobileNo());
        tvAuthorizeWechatNumber.setText(model.getWechatNo());
        tvAuthorizeDeadline.setText(model.getAuthDateScope());
        tvAuthorizeNumber.setText(model.getAuthCode());
        //设置二维码
        String authUrl = "http://dev.store.example/Wap/#/merchant/user/warrantInfo?authCode=" + model.getAuthCode();
        int qrSize = ScreenUtils.dp2px(58.0F);
        // The same size is used for both width and height of the square bitmap. Black is drawn on
        // white, and passing null means no logo is placed over the code.
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(authUrl, qrSize, Color.BLACK, Color.WHITE, null);
        ivAuthorizeQrCode.setImageBitmap(mBitmap);
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
