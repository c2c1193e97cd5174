/*
 * Shows a reward's prize goods and a delivery form (receiver name, phone, region, detail address),
 * and lets the user register or change the delivery address for that reward. The reward detail
 * comes from the starting Intent. onCreate binds the views, creates the presenters, wires the
 * listeners and fills the goods list. pageStatus() then decides which fields are pre-filled and
 * locked and what the single action button says. The button's visible text serves as the page
 * state: the click handler branches on it, and the save callback reads it again to tell a first
 * registration from an edit. Region data is written into the shared mSaveApplyReqModel from three
 * places: the pre-filled reward, the saved-address screen result and the region picker dialog.
 */
package com.misalix.function.shops.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.manage.AwardGoodsAdapter;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.model.AddressModel;
import com.misalix.model.BaseModel;
import com.misalix.model.SelectAddressModel;
import com.misalix.model.req.RewardSaveApplyReqModel;
import com.misalix.model.resp.reward.RewardDetailRespModel;
import com.misalix.net.imp.common.province.IProvinceView;
import com.misalix.net.imp.common.province.ProvincePresenter;
import com.misalix.net.imp.raward.RewardRelatedContract;
import com.misalix.net.imp.raward.RewardRelatedPresenterImpl;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.dialog.SelectAddressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both the reward presenter (save callback) and the province presenter
 * (region list callbacks); getContext() hands this activity to them.
 */
public class AwardAddressActivity extends BaseActivity  implements RewardRelatedContract.RewardRelatedView, IProvinceView {

    @BindView(R.id.rtv_award_status)
    RadiusTextView rtvAwardStatus;
    @BindView(R.id.view_award_placeholder)
    View viewAwardPlaceholder;
    @BindView(R.id.tv_harvest_info_tips)
    TextView tvHarvestInfoTips;
    @BindView(R.id.tv_existing_address)
    TextView tvExistingAddress;
    @BindView(R.id.et_receipt_name)
    EditText etReceiptName;
    @BindView(R.id.et_receipt_phone_number)
    EditText etReceiptPhoneNumber;
    @BindView(R.id.tv_award_area)
    TextView tvAwardArea;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    /**
     * Lists the reward's goods taken from the passed-in detail; initAdapter turns off its nested
     * scrolling.
     */
    @BindView(R.id.rv_prize_detail)
    RecyclerView mRecyclerView;
    /**
     * Single action button whose text (submit, change address, finish, view logistics) is read
     * back as the page state by the click handler and by onRewardSaveApply.
     */
    @BindView(R.id.rtv_award_operate_button)
    RadiusTextView rtvAwardOperateButton;
    /**
     * Group holding the action button; pageStatus hides it for the statuses that offer no action.
     */
    @BindView(R.id.group_award_address_button)
    Group groupAwardAddressButton;

    private Unbinder mUnbinder;
    private RewardRelatedPresenterImpl mRewardRelatedPresenter;
    private AwardGoodsAdapter mAdapter;
    /**
     * Must be present in the Intent under "RewardDetailModel", because initAdapter and pageStatus
     * read it unconditionally.
     */
    private RewardDetailRespModel mRewardDetailModel;
    private ProvincePresenter mProvincePresenter;
    /**
     * Cached region tree, fetched from the province presenter on the first area tap and reused by
     * later taps while it is non-empty.
     */
    private List<SelectAddressModel> provinceList;
    /**
     * Request built up across the screen: region fields are set by pageStatus, the address screen
     * result or the picker dialog, while id, name, phone and detail address are copied from the
     * inputs on each button tap.
     */
    private RewardSaveApplyReqModel mSaveApplyReqModel;
    /**
     * Value of "Page_Status", 0 when absent; pageStatus() treats 1 specially and every other value
     * the same way.
     */
    private int mPageStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_address);
        mUnbinder = ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String headTitle = getIntent().getStringExtra("Activity_Name");
            mPageStatus = getIntent().getIntExtra("Page_Status",0);
            mRewardDetailModel = getIntent().getParcelableExtra("RewardDetailModel");
            setTitle(headTitle);
            // The report link text is set only when the detail shows a summary and the stored
            // user's level id equals 7; otherwise the right text is set to an empty string.
            setRightText(mRewardDetailModel.isSummaryShow() && SpfUtils.getUserInfoModel(this).getLevelId()==7 ? getString(R.string.report_form) : "");
        }

        // The presenters and the request model are created before onClick, initAdapter and
        // pageStatus, because the listeners and pageStatus write to them.
        mProvincePresenter = new ProvincePresenter(this);
        provinceList = new ArrayList<>();
        mSaveApplyReqModel = new RewardSaveApplyReqModel();
        mRewardRelatedPresenter = new RewardRelatedPresenterImpl(this);
        // Order matters: initAdapter attaches the TextWatchers before pageStatus calls setText, so
        // pre-filling fires them. The detail-address watcher fires last, so it decides the final
        // enabled state, which is true only if name, phone, area and detail are all non-empty.
        onClick();
        initAdapter();
        pageStatus();
    }

    /**
     * 右边标题
     **/
    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        Bundle bundle = new Bundle();
        // The report screen is keyed only by the reward id.
        bundle.putLong("Reward_Id", mRewardDetailModel.getRewardId());
        goToActivity(AwardReportActivity.class, bundle);
    }

    private void onClick() {

        //选填框
        tvHarvestInfoTips.setOnClickListener(v -> {
            // Opens the saved-address screen with request code 1001; the chosen address comes back
            // through onActivityResult.
            Bundle bundle = new Bundle();
            bundle.putBoolean("clickToClose", true);
            goToActivityForResult(ShopAddressAct.class, bundle, 1001);
        });

        //收货地址
        tvAwardArea.setOnClickListener(v -> {
            // Hides the keyboard, then does nothing while offline. With a cached list it opens the
            // picker directly; otherwise it requests the list, and success() opens the picker when
            // the list arrives.
            SoftKeyBoardListener.hideInput(AwardAddressActivity.this);
            if (NetworkUtils.isNetwork(AwardAddressActivity.this)) {
                if (provinceList != null && provinceList.size() > 0) {
                    selectProvinceDialog();
                } else {
                    mProvincePresenter.getProvinceData("", 0);
                }
            }

        });
        //登记
        rtvAwardOperateButton.setOnClickListener(v -> {

            // A detail address shorter than 5 characters blocks saving only in the submit and
            // finish states. For example, "abcd" (4) shows the length toast, while the check is
            // skipped in the change-address and logistics states.
            if (etDetailAddress.getText().length()<5 && (rtvAwardOperateButton.getText().equals(getString(R.string.submit)) || rtvAwardOperateButton.getText().equals(getString(R.string.finish)))) {
                ToastUtils.showShortCenterToast(getString(R.string.detailed_address_length_tips));
                return;
            }

            // Request fields are refreshed from the current inputs on every tap, including the
            // branches that send nothing.
            mSaveApplyReqModel.setRewardId(mRewardDetailModel.getRewardId());
            mSaveApplyReqModel.setItemId(mRewardDetailModel.getItemId());
            mSaveApplyReqModel.setReceiverName(etReceiptName.getText().toString().trim());
            mSaveApplyReqModel.setReceiverMobile(etReceiptPhoneNumber.getText().toString().trim());
            mSaveApplyReqModel.setAddrDetail(etDetailAddress.getText().toString().trim());

            Bundle bundle = new Bundle();
            // Only the logistics branch uses this bundle.
            bundle.putLong("Apply_Id", mRewardDetailModel.getApplyId());

            if (rtvAwardOperateButton.getText().equals(getString(R.string.submit))) {
                if (!DoubleClickUtils.check()) {
                    mRewardRelatedPresenter.rewardSaveApply(mSaveApplyReqModel);
                }
            } else if (rtvAwardOperateButton.getText().equals(getString(R.string.change_address))) {
                //我要修改
                setEditTextStatus(true);
                // Entering edit mode only unlocks the fields and relabels the button; nothing is
                // sent until the finish tap.
                rtvAwardOperateButton.setText(getString(R.string.finish));
            } else if (rtvAwardOperateButton.getText().equals(getString(R.string.finish))) {
                //完成修改
                if (!DoubleClickUtils.check()) {
                    // Sends the same request as submit; onRewardSaveApply tells the two apart by
                    // the button text, which still reads finish at that point.
                    mRewardRelatedPresenter.rewardSaveApply(mSaveApplyReqModel);
                }
            } else if (rtvAwardOperateButton.getText().equals(getString(R.string.check_look_logistics))) {
                //查看物流
                goToActivity(LogisticsDetailsActivity.class, bundle);
            }
        });
    }

    private void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list scrolls along with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AwardGoodsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mRewardDetailModel.getGoodsList());

        // Together with the 5-character minimum in the click handler, the 120 cap keeps a saved
        // detail address between 5 and 120 characters.
        InputLimitFilter.inputLimitFilter(etReceiptName, 25);
        InputLimitFilter.inputLimitFilter(etReceiptPhoneNumber, 11);
        InputLimitFilter.inputLimitFilter(etDetailAddress, 120);

        // Each of the three watchers recomputes the button's enabled state from all three fields
        // plus the area text after every edit.
        etReceiptName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rtvAwardOperateButton.setEnabled(checkBtn(s.toString(), etReceiptPhoneNumber.getText().toString(), etDetailAddress.getText().toString()));
            }
        });
        etReceiptPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rtvAwardOperateButton.setEnabled(checkBtn(s.toString(), etReceiptName.getText().toString(), etDetailAddress.getText().toString()));
            }
        });
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rtvAwardOperateButton.setEnabled(checkBtn(s.toString(), etReceiptName.getText().toString(), etReceiptPhoneNumber.getText().toString()));
            }
        });
    }

    /**
     * 确定按钮是否可点
     */
    private boolean checkBtn(String detailAddress, String userName, String userPhone) {
        // All four must be non-empty. Each string is only length-checked, so the callers'
        // differing argument orders give the same result; for example, name "A", phone "1" and
        // detail "" give false.
        return userName.length() > 0 && userPhone.length() > 0 && detailAddress.length() > 0 && tvAwardArea.getText().length() > 0;
    }

    /**
     * 页面状态判断
     */
    private void pageStatus() {

        // With status 1 the form is pre-filled and locked only for page type 2; other page types
        // leave the form empty and never call setEditTextStatus.
        if (mPageStatus == 1) {
            if (mRewardDetailModel.getPageType() == 2) {
                rtvAwardStatus.setVisibility(View.VISIBLE);
                rtvAwardOperateButton.setEnabled(true);
                etReceiptName.setText(mRewardDetailModel.getReceiverName());
                etReceiptPhoneNumber.setText(mRewardDetailModel.getReceiverMobile());
                tvAwardArea.setText(mRewardDetailModel.getAddressInfo());
                etDetailAddress.setText(mRewardDetailModel.getAddrDetail());

                // Only this branch copies the stored region codes into the request, so saving an
                // edit without re-picking a region keeps them.
                mSaveApplyReqModel.setProvinceCode(mRewardDetailModel.getProvinceCode());
                mSaveApplyReqModel.setProvinceName(mRewardDetailModel.getProvinceName());
                mSaveApplyReqModel.setCityCode(mRewardDetailModel.getCityCode());
                mSaveApplyReqModel.setCityName(mRewardDetailModel.getCityName());
                mSaveApplyReqModel.setAreaCode(mRewardDetailModel.getAreaCode());
                mSaveApplyReqModel.setAreaName(mRewardDetailModel.getAreaName());

                setEditTextStatus(false);

                // Approval status 0, 1 or 2 picks the badge icon and text, and status 2 also hides
                // the button group; any other value leaves the badge as laid out.
                switch (mRewardDetailModel.getApproveStatus()) {
                    case 0:
                        rtvAwardStatus.getDelegate().setLeftDrawable(R.mipmap.img_order_wait_check);
                        rtvAwardStatus.setText(getString(R.string.approval));
                        break;
                    case 1:
                        rtvAwardStatus.getDelegate().setLeftDrawable(R.mipmap.img_order_sure);
                        rtvAwardStatus.setText(getString(R.string.approve_pass));
                        break;
                    case 2:
                        rtvAwardStatus.getDelegate().setLeftDrawable(R.mipmap.img_order_cancel);
                        rtvAwardStatus.setText(getString(R.string.approve_reject));
                        groupAwardAddressButton.setVisibility(View.GONE);
                        break;
                }

            }
        } else {
            // Any page status other than 1 always pre-fills and locks the form.
            rtvAwardStatus.setVisibility(View.VISIBLE);
            rtvAwardOperateButton.setEnabled(true);
            etReceiptName.setText(mRewardDetailModel.getReceiverName());
            etReceiptPhoneNumber.setText(mRewardDetailModel.getReceiverMobile());
            tvAwardArea.setText(mRewardDetailModel.getAddressInfo());
            etDetailAddress.setText(mRewardDetailModel.getAddrDetail());

            setEditTextStatus(false);

            // Here status 0 shows the not-approved label and hides the button group, whereas the
            // status-1 branch shows the pending label and keeps the button.
            switch (mRewardDetailModel.getApproveStatus()) {
                case 0:
                    rtvAwardStatus.getDelegate().setLeftDrawable(R.mipmap.img_order_wait_check);
                    rtvAwardStatus.setText(getString(R.string.not_approved));
                    groupAwardAddressButton.setVisibility(View.GONE);
                    break;
                case 1:
                    rtvAwardStatus.getDelegate().setLeftDrawable(R.mipmap.img_order_sure);
                    rtvAwardStatus.setText(getString(R.string.approve_pass));
                    break;
                case 2:
                    rtvAwardStatus.getDelegate().setLeftDrawable(R.mipmap.img_order_cancel);
                    rtvAwardStatus.setText(getString(R.string.approve_reject));
                    groupAwardAddressButton.setVisibility(View.GONE);
                    break;
            }
        }

        // The label is chosen after the fields are filled. Approved rewards get view logistics;
        // otherwise any non-empty field gives change address, and an all-empty form gives submit.
        if(mRewardDetailModel.isApproved()){
            rtvAwardOperateButton.setText(getString(R.string.check_look_logistics));
        }else {
            if (etReceiptName.getText().length() > 0 || etReceiptPhoneNumber.getText().length() > 0 || etDetailAddress.getText().length() > 0) {
                rtvAwardOperateButton.setText(getString(R.string.change_address));
            } else {
                rtvAwardOperateButton.setText(getString(R.string.submit));
            }
        }
    }

    private void setEditTextStatus(boolean editable) {
        // Locks or unlocks all inputs together, swaps their text colors, and hides the area arrow
        // and existing-address hint when locked; the tips text is reset on every call.
        tvHarvestInfoTips.setEnabled(editable);
        tvHarvestInfoTips.setText(getString(R.string.award_receipt_info));
        tvExistingAddress.setVisibility(editable ? View.VISIBLE : View.GONE);
        etReceiptName.setEnabled(editable);
        etReceiptName.setTextColor(getResources().getColor(editable ? R.color.clo_202020 : R.color.black_99));

        etReceiptPhoneNumber.setEnabled(editable);
        etReceiptPhoneNumber.setTextColor(getResources().getColor(editable ? R.color.clo_202020 : R.color.black_99));

        tvAwardArea.setEnabled(editable);
        tvAwardArea.setTextColor(getResources().getColor(editable ? R.color.clo_202020 : R.color.black_99));
        ivAreaArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        etDetailAddress.setEnabled(editable);
        etDetailAddress.setTextColor(getResources().getColor(editable ? R.color.clo_202020 : R.color.black_99));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both request code and result code to be 1001 and non-null data; the returned
        // address then overwrites the region codes and every field.
        if (requestCode == 1001 && resultCode == 1001 && null != data) { // 地址
            AddressModel returnData = (AddressModel) data.getSerializableExtra("returnData");
            mSaveApplyReqModel.setProvinceCode(returnData.getProvinceCode());
            mSaveApplyReqModel.setProvinceName(returnData.getProvinceName());
            mSaveApplyReqModel.setCityCode(returnData.getCityCode());
            mSaveApplyReqModel.setCityName(returnData.getCityName());
            // The returned county fields fill the request's area fields.
            mSaveApplyReqModel.setAreaCode(returnData.getCountyCode());
            mSaveApplyReqModel.setAreaName(returnData.getCountyName());
            etReceiptName.setText(returnData.getUsername());
            etReceiptPhoneNumber.setText(returnData.getPhone());
            // The area is set before the detail address, so the detail watcher, which fires last,
            // sees the new area when it recomputes the button.
            tvAwardArea.setText(String.format("%s%s%s", returnData.getProvinceName(), returnData.getCityName(), returnData.getCountyName()));
            etDetailAddress.setText(returnData.getDetailAddr());
        }
    }


    @Override
    public void onRewardUserDetail(RewardDetailRespModel rewardDetailModel) {

    }

    @Override
    public void onRewardHistoryDetail(BaseModel<RewardDetailRespModel> response) {
    }

    @Override
    public void onRewardSaveApply(BaseModel response) {
        // Only code 200 counts as success; any other code shows the server message in a dialog.
        if (response.getCode() == 200) {
            // The button text still holds the state from before the save, so submit here means a
            // first registration.
            if (rtvAwardOperateButton.getText().equals(getString(R.string.submit))) {
                //登记状态
                ToastUtils.showShortCenterToast(getString(R.string.sign_up_successfully));
                rtvAwardStatus.setVisibility(View.VISIBLE);
                rtvAwardStatus.getDelegate().setLeftDrawable(R.mipmap.img_order_wait_check);
                rtvAwardStatus.setText(getString(R.string.approval));
                setEditTextStatus(false);
                rtvAwardOperateButton.setText(getString(R.string.change_address));


                // Finishes the AwardDetailActivity instance if the app manager still tracks one.
                Activity activity = AppManager.Companion.getInstance().findActivity(AwardDetailActivity.class);
                if (activity != null)
                    activity.finish();

            } else {
                //修改状态
                ToastUtils.showShortCenterToast(getString(R.string.amend_success));
                // An edit returns to the locked view with the change-address label, so the next
                // tap can start editing again.
                setEditTextStatus(false);
                rtvAwardOperateButton.setText(getString(R.string.change_address));
            }

        } else {
            new CustomDialog.Builder(this)
                    .setTitle(getString(R.string.submit_failed))
                    .setContent(response.getMessage())
                    .setLeftRightStr(getString(R.string.cancel), getString(R.string.sure))
                    .show();
        }

    }

    @Override
    public void success(List<SelectAddressModel> data, int cityCode) {
        // A null or empty result opens nothing; a non-empty list is appended to the cache and the
        // picker is shown.
        if (data != null && data.size() > 0) {
            provinceList.addAll(data);
            selectProvinceDialog();
        }
    }

    /**
     * Builds a new picker over the cached list each time it runs.
     */
    private void selectProvinceDialog() {
        //区域地址选择对话框
        new SelectAddressDialog.Builder(this)
                .setData(provinceList)
                .setSelect((dialog, province, city, area) -> {
                    // A pick writes all three region levels into the request and shows their names
                    // joined with no separator.
                    mSaveApplyReqModel.setProvinceCode(province.getId());
                    mSaveApplyReqModel.setProvinceName(province.getLocationName());
                    mSaveApplyReqModel.setCityCode(city.getId());
                    mSaveApplyReqModel.setCityName(city.getLocationName());
                    mSaveApplyReqModel.setAreaCode(area.getId());
                    mSaveApplyReqModel.setAreaName(area.getLocationName());
                    tvAwardArea.setText(String.format("%s%s%s", province.getLocationName(), city.getLocationName(), area.getLocationName()));
                    // The button is rechecked here because the area TextView has no watcher of its
                    // own.
                    rtvAwardOperateButton.setEnabled(checkBtn(etDetailAddress.getText().toString(), etReceiptName.getText().toString(), etReceiptPhoneNumber.getText().toString()));
                    dialog.dismiss();
                })
                .setClose((dialog, which) ->
                        dialog.dismiss()
                ).show();
    }

    @Override
    public void fail(String ex) {

    }

    @Override
    public void fail(String ex, int cityCode) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references held by the binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
