/*
 * Lists the current user's registration details as label and value rows. onCreate shows a loading
 * dialog and calls AuthorInfoPresenter. onPhpGetAuthorInfo rebuilds the rows from the info bean,
 * and fail closes the dialog and shows the message as a toast.
 */
package com.misalix.function.shops.set;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.PhpAuthorInfoRespModel;
import com.misalix.model.resp.BusinessDetailRespModel;
import com.misalix.net.imp.php.business.team.AuthorInfoContract;
import com.misalix.net.imp.php.business.team.AuthorInfoPresenter;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * 授权信息 (from ShopsSetAct): the signed-in dealer's registered business data, loaded with
 * AuthorInfoPresenter for the user's own id, one labelled row per item.
 */
public class ShopsAuthorizationInfoAct extends BaseActivity implements AuthorInfoContract.IView {

    private LinearLayout layoutRows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_authorization_info);
        setTitle(R.string.author_info_title);
        layoutRows = findViewById(R.id.layout_author_rows);
        showLoadingDialog();
        // Without a superior id the presenter asks for the signed-in user's own data.
        new AuthorInfoPresenter(this).phpGetAuthorInfo(null);
    }

    @Override
    public void onPhpGetAuthorInfo(PhpAuthorInfoRespModel model) {
        dismissLoadingDialog();
        // Rows are cleared before the null check, so an answer without info leaves an empty list
        // instead of old rows.
        layoutRows.removeAllViews();
        PhpAuthorInfoRespModel.InfoBean info = model.getInfo();
        if (info == null) {
            return;
        }
        // Rows appear in this fixed order. A blank value still gets a row, with empty text.
        addRow("姓名", info.getDsRealName());
        addRow("手机号", info.getDsPhone());
        addRow("证件类型", info.getDsIdCardType());
        addRow("证件号码", info.getDsIdCard());
        addRow("微信号", info.getDsWechatName());
        addRow("所在地区", info.getCitys());
        addRow("详细地址", info.getDsAddressDetail());
        addRow("上级", info.getDsParentName());
        addRow("上级授权码", info.getDsParentCode());
    }

    private void addRow(String label, String value) {
        // Inflated with the container as parent but not attached, so the row's layout params apply
        // and addView attaches it exactly once.
        View row = LayoutInflater.from(this).inflate(R.layout.item_author_info_row, layoutRows, false);
        ((TextView) row.findViewById(R.id.tv_row_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_row_value)).setText(StringUtils.isBlank(value) ? "" : value);
        layoutRows.addView(row);
    }

    @Override
    public void onGetAuthorInfo(BusinessDetailRespModel businessDetailRespModel) {
    }

    @Override
    public void fail(String s) {
        dismissLoadingDialog();
        ToastUtils.showShortCenterToast(s);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
