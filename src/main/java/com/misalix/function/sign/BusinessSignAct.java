/*
 * Collects a business-registration form (real name, WeChat account, certificate type and number,
 * area and detailed address) for an applicant who was invited by an upgrading agent, then submits
 * it or cancels the upgrade. onCreate reads the inviter, level and phone from intent extras and
 * starts the province and certificate-type requests. When the "Type" extra is non-empty it also
 * starts a detail request whose reply overwrites those values and prefills the form. Presenter
 * replies fill provinceList and certificateList, which the area and certificate dialogs then show.
 * Submit is gated by checkInfo; a 200 reply shows a result dialog whose exits route to
 * MainActivity or AgentUpgradeAct.
 */
package com.misalix.function.sign;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.MainActivity;
import com.misalix.function.agent.AgentUpgradeAct;
import com.misalix.model.CertificateModel;
import com.misalix.model.InviteLevelModel;
import com.misalix.model.PerfectUserInfoModel;
import com.misalix.model.SelectAddressModel;
import com.misalix.model.php.PhpBusinessDetailRespModel;
import com.misalix.model.resp.BusinessDetailRespModel;
import com.misalix.net.imp.common.certificate.CertificatePresenter;
import com.misalix.net.imp.common.certificate.ICertificateView;
import com.misalix.net.imp.common.province.IProvinceView;
import com.misalix.net.imp.common.province.ProvincePresenter;
import com.misalix.net.imp.sign.perfectInfo.IPerfectInfoView;
import com.misalix.net.imp.sign.perfectInfo.PerfectInfoPresenter;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.dialog.SelectAddressDialog;
import com.misalix.widget.dialog.SelectLevelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters, which call back into the success, fail and on... methods
 * below. It is also the single focus listener for the four editable fields.
 */
public class BusinessSignAct extends BaseActivity implements IPerfectInfoView, IProvinceView, ICertificateView, View.OnFocusChangeListener {
    private Unbinder mUnbinder;

    @BindView(R.id.tv_authorized_name)
    TextView tvAuthorizedName;
    @BindView(R.id.tv_authorized_code)
    TextView tvAuthorizedCode;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.tv_certificate_type)
    TextView tvCertificateType;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.iv_clear_wechat)
    ImageView ivClearWechat;
    @BindView(R.id.iv_clear_add)
    ImageView ivClearAdd;
    @BindView(R.id.iv_clear_id)
    ImageView ivClearId;

    private String inviterName;
    private String phoneNum;
    private String inviterCode;
    private String levelName;
    private int levelId;//等级id
    private int applyLevelId;//申请等级id
    private String type;
    private int upgradeFrom;//升级信息填写的来源

    /**
     * -1 means no county chosen yet, and checkInfo rejects any negative value. It becomes a real
     * id only through the area dialog or one of the two prefill callbacks.
     */
    private long addressCode = -1;
    /**
     * The same list object is handed to SelectAddressDialog, so it must stay the one that
     * success(List<SelectAddressModel>, int) appends to.
     */
    private List<SelectAddressModel> provinceList;
    /**
     * Starts at 1, so a certificate type is always sent even if the user never opens the picker.
     * The picker and the prefill callbacks can replace it.
     */
    private int idType = 1;//证件类型

    private PerfectInfoPresenter mPresenter;
    /**
     * Holds the certificate types reshaped as InviteLevelModel so SelectLevelDialog can show them.
     * It carries blank padding entries around the real ones.
     */
    private List<InviteLevelModel> certificateList;

    private CertificatePresenter certificatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the focused field visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_business_sign);
        ButterKnife.bind(this);
        // The Unbinder kept here is the one released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.business_registration);
        if (getIntent() != null && getIntent().getExtras() != null) {
            inviterName = String.valueOf(getIntent().getExtras().getString("inviterName"));
            tvAuthorizedName.setText(inviterName);
            inviterCode = String.valueOf(getIntent().getExtras().getString("inviterCode"));
            tvAuthorizedCode.setText(inviterCode);
            levelName = getIntent().getExtras().getString("levelName");
            // Both level ids fall back to -1 when the extra is absent.
            levelId = getIntent().getExtras().getInt("levelId", -1);
            applyLevelId = getIntent().getExtras().getInt("applyLevelId", -1);
            phoneNum = getIntent().getExtras().getString("phone");
            type = getIntent().getExtras().getString("Type", "");
            // Read straight from the intent under the key "UpgradeForm". A missing key leaves -1,
            // which takes the final else branch in onCancelUpgradeSuccess and the non-2 path of
            // the back handling.
            upgradeFrom = getIntent().getIntExtra("UpgradeForm", -1);//升级信息填写的来源
            tvPhoneNum.setText(phoneNum);
        }
        provinceList = new ArrayList<>();
        certificateList = new ArrayList<>();
        // The reply arrives in success(List<SelectAddressModel>, int). The area dialog shows
        // whatever has arrived by the time it is opened.
        new ProvincePresenter(this).getProvinceData("", 0);
        certificatePresenter = new CertificatePresenter(this);
        // Asynchronous; the list is delivered to success(List<CertificateModel>).
        certificatePresenter.getCertificateList();
        mPresenter = new PerfectInfoPresenter(this);
        // The detail reply, handled in onPhpBusinessDetail, overwrites the phone, inviter and
        // address state taken from the extras above.
        if (!StringUtils.isEmpty(type)) {
            //type 不为空时请求回显数据接口
            mPresenter.phpBusinessDetail("1");
        }
        // Must run after binding, because it attaches filters and listeners to the bound fields.
        init();
    }

    @OnClick({R.id.iv_clear_name, R.id.iv_clear_wechat, R.id.rl_select_certificate_type, R.id.iv_clear_id, R.id.rl_sign_area,
            R.id.iv_clear_add, R.id.tv_cancel_upgrade, R.id.tv_submit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_name:
                // setText("") also fires the field's TextWatcher, which would hide the icon too.
                // The explicit call keeps the icon state correct without relying on that.
                etRealName.setText("");
                ivClearName.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_wechat:
                etWechat.setText("");
                ivClearWechat.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_id:
                etIdNum.setText("");
                ivClearId.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_add:
                etDetailedAddress.setText("");
                ivClearAdd.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cancel_upgrade:
                new CustomDialog.Builder(this)
                        .setTitle("取消升级")
                        .setContent("取消升之后，需要代理重新邀请您！")
                        .setLeftRightStr("我再想想", "确定取消")
                        .setPositiveButton((dialog, which) -> mPresenter.phpCancelUpgrade()).show();
                break;
            case R.id.tv_submit_info:
                // When validation fails, nothing is sent and no message is shown.
                if (checkInfo()) {
                    PerfectUserInfoModel model = new PerfectUserInfoModel();
                    model.setAuthName(etRealName.getText().toString());
                    model.setParentAutoCode(inviterCode);
                    model.setWechatAccount(etWechat.getText().toString());
                    model.setCerType(idType);
                    model.setCerNo(etIdNum.getText().toString());
                    // The county id is sent as text, so for example 110101 becomes "110101". The
                    // -1 sentinel can never reach this line because checkInfo rejects it.
                    model.setCountyCode(String.valueOf(addressCode));
                    model.setAddressDetail(etDetailedAddress.getText().toString());
                    model.setApplyLevelId(applyLevelId);
                    model.setPhone(phoneNum);
                    mPresenter.phpPerfectUserInfo(model);
                }
                break;
            case R.id.rl_select_certificate_type:
                SoftKeyBoardListener.hideInput(BusinessSignAct.this);
                // If the type list is still empty, it is requested again. The dialog below still
                // opens at once with the list's current contents, because the reply refills the
                // same list object asynchronously.
                if (certificateList != null && certificateList.isEmpty()) {
                    certificatePresenter.getCertificateList();//获取证件类型集合
                }
                SelectLevelDialog.Builder certificateTypeDialog = new SelectLevelDialog.Builder(this);
                certificateTypeDialog.setData(certificateList)
                        .setClose((dialog, which) -> dialog.dismiss())
                        .setSelect((dialog, name, type) -> {
                            dialog.dismiss();
                            // Here type is the lambda's int parameter, not the String field of the
                            // same name. It becomes the cerType sent on submit.
                            idType = type;
                            tvCertificateType.setText(name);
                        })
                        .show();
                break;
            case R.id.rl_sign_area:
                SoftKeyBoardListener.hideInput(BusinessSignAct.this);
                new SelectAddressDialog.Builder(this)
                        .setData(provinceList)
                        .setSelect((dialog, province, city, area) -> {
                            // Only the county id is kept for submission. The three names are used
                            // for display only.
                            addressCode = area.getId();
                            tvArea.setText(String.format("%s %s %s", province.getLocationName(), city.getLocationName(), area.getLocationName()));
                            dialog.dismiss();
                        })
                        .setClose((dialog, which) -> dialog.dismiss())
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 检查提交资料的输入信息通过
     */
    private boolean checkInfo() {
        // All six conditions must hold. For example, a form filled in except for the area still
        // has addressCode -1 and fails. The certificate type is not checked, since idType always
        // holds a value.
        return !StringUtils.isBlank(etRealName.getText().toString()) && !StringUtils.isBlank(phoneNum)
                && !StringUtils.isBlank(etWechat.getText().toString()) && !StringUtils.isBlank(etIdNum.getText().toString())
                && addressCode >= 0 && !StringUtils.isBlank(etDetailedAddress.getText().toString());
    }

    /**
     * 初始化输入监听
     */
    private void init() {
        // setFilters replaces the whole filter array, so any length limit set in the layout is
        // dropped in favour of the emoji filter alone.
        etRealName.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etWechat.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etIdNum.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etDetailedAddress.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // The focus listener and the text watchers share control of each clear icon. The watchers
        // show it whenever there is text, and losing focus hides it.
        etRealName.setOnFocusChangeListener(this);
        etWechat.setOnFocusChangeListener(this);
        etIdNum.setOnFocusChangeListener(this);
        etDetailedAddress.setOnFocusChangeListener(this);

        etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs when a prefill callback calls setText. The icon can therefore
                // appear on a field that does not have focus.
                if (s.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClearWechat.setVisibility(View.VISIBLE);
                } else {
                    ivClearWechat.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClearId.setVisibility(View.VISIBLE);
                } else {
                    ivClearId.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClearAdd.setVisibility(View.VISIBLE);

                } else {
                    ivClearAdd.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against onDestroy running before binding completed in onCreate.
        if (this.mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(int requestCode, String msg) {
        // Only 200 counts as a successful submission; any other code just shows msg as a toast.
        if (requestCode == 200) {
            //根据不同的入口区分结果dialog
            new CommonDialog.Builder(this)
                    .setType(3)
                    .setNegativeButton((dialog, which) -> {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("shouldJump", 3);
                        goToActivity(MainActivity.class, bundle);
                    })
                    .setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        // The int levelId is widened and stored as a long under "LevelId". A
                        // missing extra therefore sends -1.
                        bundle.putLong("LevelId", levelId);
                        bundle.putString("LevelName", levelName);
                        bundle.putBoolean("fromSign", true);
                        // Any live AgentUpgradeAct is closed first, so only the newly started
                        // instance receives these extras.
                        if (AppManager.Companion.getInstance().activityClassIsLive(AgentUpgradeAct.class)) {
                            AppManager.Companion.getInstance().killActivity(AgentUpgradeAct.class);
                        }
                        goToActivity(AgentUpgradeAct.class, bundle);
                    })
                    .setFinishListener(dialog -> {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putLong("LevelId", levelId);
                        bundle.putString("LevelName", levelName);
                        bundle.putBoolean("fromSign", true);
                        if (AppManager.Companion.getInstance().activityClassIsLive(AgentUpgradeAct.class)) {
                            AppManager.Companion.getInstance().killActivity(AgentUpgradeAct.class);
                        }
                        goToActivity(AgentUpgradeAct.class, bundle);
                    })
                    .show();
        } else {
            ToastUtils.showShortCenterToast(msg);
        }
    }


    @Override
    public void fail(String msg) {

    }

    //取消升级
    @Override
    public void onCancelUpgradeSuccess(String successMsg) {
        // upgradeFrom 1 goes to MainActivity with shouldJump 3, and 2 goes to MainActivity with no
        // extras. Anything else reopens AgentUpgradeAct after closing a live one.
        if (upgradeFrom == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("shouldJump", 3);
            goToActivity(MainActivity.class, bundle);
        } else if (upgradeFrom == 2) {
            goToActivity(MainActivity.class);
        } else {
            if (AppManager.Companion.getInstance().activityClassIsLive(AgentUpgradeAct.class)) {
                AppManager.Companion.getInstance().killActivity(AgentUpgradeAct.class);
            }
            Bundle bundle = new Bundle();
            bundle.putLong("LevelId", levelId);
            bundle.putString("LevelName", levelName);
            goToActivity(AgentUpgradeAct.class, bundle);
        }
    }

    @Override
    public void onBusinessDetail(BusinessDetailRespModel model) {
        // Overwrites the state from the extras so that a later submit uses the server's values. It
        // does not touch applyLevelId.
        phoneNum = model.getMobile();
        inviterName = model.getParentAuthName();
        inviterCode = model.getParentAutoCode();
        if (!StringUtils.isEmpty(model.getCountyCode())) {
            // Parsed only when non-empty, and then it satisfies the addressCode check in
            // checkInfo. A non-numeric code would make parseLong throw NumberFormatException.
            addressCode = Long.parseLong(model.getCountyCode());
        }
        // The type id is taken from the model, but the label below is a fixed text rather than a
        // lookup in certificateList.
        idType = model.getCerType();
        tvAuthorizedName.setText(model.getParentAuthName());
        tvAuthorizedCode.setText(model.getParentAutoCode());
        etRealName.setText(model.getAuthName());
        tvPhoneNum.setText(model.getMobile());
        etWechat.setText(model.getWechatAccount());
        tvCertificateType.setText("身份证");
        etIdNum.setText(model.getCerNo());
        // The area text is replaced only when a province name is present; otherwise the view keeps
        // its previous text.
        if (!StringUtils.isEmpty(model.getProvinceName())) {
            tvArea.setText(String.format("%s %s %s", model.getProvinceName(), model.getCityName(), model.getCountyName()));
        }
        etDetailedAddress.setText(model.getAddressDetail());
    }

    @Override
    public void onPhpBusinessDetail(PhpBusinessDetailRespModel model) {
        // Every value here comes from model.getInfo(). It replaces the inviter, phone and address
        // state from the extras so that a later submit sends these values.
        phoneNum = model.getInfo().getDsPhone();
        inviterName = model.getInfo().getDsParentName();
        inviterCode = model.getInfo().getDsParentCode();
        if (!StringUtils.isEmpty(model.getInfo().getDsCrId())) {
            addressCode = Long.parseLong(model.getInfo().getDsCrId());
        }
        if (!StringUtils.isEmpty(model.getInfo().getDsIdCardType())) {
            // idType keeps its current value (1 by default) when the type string is empty.
            idType = Integer.parseInt(model.getInfo().getDsIdCardType());
        }
        tvAuthorizedName.setText(model.getInfo().getDsParentName());
        tvAuthorizedCode.setText(model.getInfo().getDsParentCode());
        etRealName.setText(model.getInfo().getDsRealName());
        tvPhoneNum.setText(model.getInfo().getDsPhone());
        etWechat.setText(model.getInfo().getDsWechatName());
        // If the certificate reply has not arrived yet, the lookup returns null and the fixed
        // fallback label is shown. success(List<CertificateModel>) later replaces it because the
        // label is then non-empty.
        String certificateName = findCertificateName(idType);
        tvCertificateType.setText(certificateName != null ? certificateName : "身份证");
        etIdNum.setText(model.getInfo().getDsIdCard());
        PhpBusinessDetailRespModel.InfoBean.CityBean city = model.getInfo().getCity();
        // Unlike the area dialog, these three fields are named country, province and district, and
        // they are shown in that order.
        tvArea.setText(String.format("%s %s %s", city.getCountry(), city.getProvince(), city.getDistrict()));
        // Recolours the area text, which the area dialog path does not do.
        tvArea.setTextColor(GetColorUtil.getColor(this, R.color.black_20));
        etDetailedAddress.setText(model.getInfo().getDsAddressDetail());
    }

    @Override
    public void success(List<SelectAddressModel> result, int code) {
        // Appends rather than replaces, so each reply adds to the list object the area dialog
        // already holds.
        if (result != null && !result.isEmpty()) {
            provinceList.addAll(result);
        }
    }

    @Override
    public void success(List<CertificateModel> data) {
        // The list is cleared in place rather than replaced, so a dialog already holding a
        // reference to it sees the new contents.
        if (certificateList != null) {
            certificateList.clear();
        } else {
            certificateList = new ArrayList<>();
        }
        if (data != null && !data.isEmpty()) {
            // Two blank entries come before the real types and three after them.
            // findCertificateName passes over them because it only matches entries with a
            // non-empty name.
            certificateList.add(new InviteLevelModel());
            certificateList.add(new InviteLevelModel());
            for (int i = 0; i < data.size(); i++) {
                InviteLevelModel certificate = new InviteLevelModel();
                // Each value string is parsed as the int id that the picker later hands back as
                // idType.
                certificate.setId(Integer.parseInt(data.get(i).getValue()));
                certificate.setLevelName(data.get(i).getDesc());
                certificateList.add(certificate);
            }
            certificateList.add(new InviteLevelModel());
            certificateList.add(new InviteLevelModel());
            certificateList.add(new InviteLevelModel());
            String certificateName = findCertificateName(idType);
            // Only a label the prefill already set is corrected; an untouched one keeps its hint.
            if (certificateName != null && tvCertificateType.length() > 0) {
                tvCertificateType.setText(certificateName);
            }
        }
    }

    /**
     * Linear search that returns the name of the first entry with a non-empty name and a matching
     * id. It returns null when there is no match or the list is null, and callers treat null as
     * "keep or use the fallback label".
     */
    private String findCertificateName(int id) {
        if (certificateList != null) {
            for (InviteLevelModel item : certificateList) {
                if (!StringUtils.isEmpty(item.getLevelName()) && item.getId() == id) {
                    return item.getLevelName();
                }
            }
        }
        return null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any exception from the visibility updates is printed and swallowed, so a focus change
        // never crashes the screen.
        try {
            switch (v.getId()) {
                case R.id.et_real_name:
                    // On gaining focus the icon appears only if the field already has text. Losing
                    // focus always hides it.
                    if (hasFocus && etRealName.getText().toString().length() > 0) {
                        ivClearName.setVisibility(View.VISIBLE);
                    } else {
                        ivClearName.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.et_wechat:
                    if (hasFocus && etWechat.getText().toString().length() > 0) {
                        ivClearWechat.setVisibility(View.VISIBLE);
                    } else {
                        ivClearWechat.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.et_id_num:
                    if (hasFocus && etIdNum.getText().toString().length() > 0) {
                        ivClearId.setVisibility(View.VISIBLE);
                    } else {
                        ivClearId.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.et_detailed_address:
                    if (hasFocus && etDetailedAddress.getText().toString().length() > 0) {
                        ivClearAdd.setVisibility(View.VISIBLE);
                    } else {
                        ivClearAdd.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, returning true, so the base implementation never sees it.
        // For upgradeFrom 2 it goes to MainActivity; otherwise it goes to backOnClickChild.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (upgradeFrom == 2) {
                goToActivity(MainActivity.class);
            } else {
                backOnClickChild();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void backOnClick() {
        // Arrivals with upgradeFrom 2 return to MainActivity. All others use the base class's back
        // handling.
        if (upgradeFrom == 2) {
            goToActivity(MainActivity.class);
        } else {
            backOnClickChild();
        }
    }

    @Override
    public Context getContext() {
        // Gives the presenters this activity as their Context.
        return this;
    }

    @Override
    public void fail(String errorMsg, int requestCode) {

    }

}
