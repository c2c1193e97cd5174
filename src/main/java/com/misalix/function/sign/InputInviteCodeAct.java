/*
 * Lets the user enter an inviter's code, choose a level and move on to SignAct. A text watcher
 * resets the level label to its prompt on every edit and empties the cached level list, so a
 * chosen level always belongs to the current code. Tapping the level row fetches levels through
 * the presenter while the label still shows the prompt, and otherwise reopens the dialog from the
 * cache. Tapping next asks the presenter to look up the code. The presenter answers through the
 * two success overloads and fail, and the confirm dialog then sends the inviter, the level and any
 * passed-through sign-up extras to SignAct.
 */
package com.misalix.function.sign;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.InputInviteCodeModel;
import com.misalix.model.InviteLevelModel;
import com.misalix.net.imp.sign.inputInviteCode.IInputInviteCodeView;
import com.misalix.net.imp.sign.inputInviteCode.InputInviteCodePresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.SelectLevelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :输入邀请码
 */
public class InputInviteCodeAct extends BaseActivity implements IInputInviteCodeView {
    /**
     * These views are assigned by the generated binder in onCreate and set back to null in
     * onDestroy.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_belong_level)
    TextView tvBelongLevel;

    /**
     * Copied from the launch intent's extras; without extras they stay null and false. They are
     * sent on only when jumpToSignStep2 is true.
     */
    private String jumpPhone;
    private String jumpCountry;
    private String bindId;
    private boolean jumpToSignStep2;

    private Unbinder mUnbinder;
    private InputInviteCodePresenter mPresenter;
    /**
     * Levels shown in the level dialog: padded with blank entries when fetched, and emptied on any
     * edit to the code.
     */
    private List<InviteLevelModel> levelList;

    /**
     * Set by the code lookup and by the level dialog; levelId stays 0 and levelName null until a
     * level is chosen.
     */
    private String inviterName, inviterCode;
    private int levelId;
    private String levelName;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_invite_code);
        // Binding must follow setContentView because the binder searches the decor view; the view
        // fields are usable only after this line.
        mUnbinder = ButterKnife.bind(this);
        // The close icon's top padding equals the status bar height, which pushes it below the
        // bar; the sides get 8 dp converted to pixels.
        ivClose.setPadding(PixelUtil.dp2px(8, this), StatusBarUtil.getStatusBarHeight(this), PixelUtil.dp2px(8, this), 0);
        mPresenter = new InputInviteCodePresenter(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            jumpPhone = getIntent().getExtras().getString("jumpPhone");
            jumpCountry = getIntent().getExtras().getString("jumpCountry");
            bindId = getIntent().getExtras().getString("bindId");
            jumpToSignStep2 = getIntent().getExtras().getBoolean("jumpToSignStep2");
        }

        // Created before init so the watcher can clear it from the first edit on.
        levelList = new ArrayList<>();

        init();
    }

    private void init() {
        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

                // Any change to the code makes the chosen level stale: the label returns to the
                // prompt in grey and the cache is emptied, so the next tap on the level row
                // fetches again.
                tvBelongLevel.setText(R.string.choose_belong_level);
                tvBelongLevel.setTextColor(GetColorUtil.getColor(InputInviteCodeAct.this, R.color.black_4D));

                levelList.clear();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged, so it sees the label that was just reset there; the
                // next button gets the dark background only for a non-blank code and a label that
                // differs from the literal prompt.
                if (StringUtils.isBlank(editable.toString()) || tvBelongLevel.getText().toString().equals("请选择你的所属等级")) {
                    tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                }
            }
        });
    }

    /**
     * One handler serves all five views and branches on the id; the binder sends every click here.
     */
    @OnClick({R.id.iv_close, R.id.iv_clear, R.id.tv_next_step, R.id.tv_belong_level, R.id.iv_level_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                // The slide-out animation is set right after finish and replaces the default exit
                // transition.
                overridePendingTransition(R.anim.into_right, R.anim.out_right);
                break;
            case R.id.iv_clear:
                // setText("") fires the watcher, which already hides the icon with GONE and resets
                // the level; the next line then makes it INVISIBLE, so the icon keeps its layout
                // space.
                etInviteCode.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);

                tvBelongLevel.setText(R.string.choose_belong_level);
                tvBelongLevel.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
                levelList.clear();
                break;
            case R.id.tv_next_step:
                // Needs a non-empty code and a chosen level; the lookup runs only when
                // DoubleClickUtils.check returns false, and it sends the trimmed code.
                if (etInviteCode.getText().toString().length() > 0) {
                    if (tvBelongLevel.getText().toString().equals("请选择你的所属等级")) {
                        ToastUtils.showShortCenterToast("请选择你的所属等级");
                    } else {
                        if (!DoubleClickUtils.check())
                            mPresenter.getInviteCodeData(etInviteCode.getText().toString().trim());
                    }
                } else {
                    ToastUtils.showShortCenterToast("请填写你的邀请码");
                }
                break;
            case R.id.tv_belong_level:
            case R.id.iv_level_more:
                // The keyboard is hidden before any dialog or toast appears.
                SoftKeyBoardListener.hideInput(this);
                if (etInviteCode.getText().toString().length() > 0) {
                    // While the label still shows the prompt, levels are fetched and the dialog
                    // opens from the success callback; after a choice, the cached list is reused.
                    if (tvBelongLevel.getText().toString().equals("请选择你的所属等级")) {
                        mPresenter.getLevelData(etInviteCode.getText().toString().trim());
                    } else {
                        showLevelDialog();
                    }
                } else {
                    ToastUtils.showShortCenterToast("请填写你的邀请码");
                }
                break;
        }
    }

    //选择会员等级弹框
    private void showLevelDialog() {
        // The dialog shows levelList as it stands; a choice stores its id and name, shows the name
        // in a darker color and turns on the next button.
        new SelectLevelDialog.Builder(this).setData(levelList)
                .setClose((dialog, which) -> {
                    dialog.dismiss();
                })
                .setSelect((dialog, levelName, levelId) -> {
                    dialog.dismiss();
                    // Qualified with the outer class because the lambda parameters levelId and
                    // levelName hide the fields of the same names.
                    InputInviteCodeAct.this.levelId = levelId;
                    InputInviteCodeAct.this.levelName = levelName;
                    tvBelongLevel.setText(levelName);
                    tvBelongLevel.setTextColor(GetColorUtil.getColor(InputInviteCodeAct.this, R.color.black_20));
                    tvNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                })
                .show();
    }

    @Override
    public void success(InputInviteCodeModel model) {
        // Kept on the activity and later sent as inviterName and inviterCode.
        inviterName = model.getUserName();
        inviterCode = model.getInvitationCode();

        new CommonDialog.Builder(this).setType(1).setMessage(model.getHeadPic(), model.getUserName(), String.format("邀请码：%s", model.getInvitationCode()))

                .setNegativeButton((dialog, which) -> dialog.dismiss())
                .setPositiveButton((dialog, which) -> {
                    dialog.dismiss();

                    // With jumpToSignStep2, the sign-up extras from the launch intent go along;
                    // otherwise only the inviter and level data do. Both branches take
                    // invitationId from the model.
                    if (jumpToSignStep2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("jumpPhone", jumpPhone);
                        bundle.putString("jumpCountry", jumpCountry);
                        bundle.putBoolean("jumpToSignStep2", jumpToSignStep2);
                        bundle.putString("bindId", bindId);

                        bundle.putString("inviterName", inviterName);
                        bundle.putString("inviterCode", inviterCode);
                        bundle.putInt("invitationId", model.getInvitationId());
                        bundle.putInt("levelId", levelId);
                        bundle.putString("levelName", levelName);

                        goToActivity(SignAct.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();

                        bundle.putString("inviterName", inviterName);
                        bundle.putString("inviterCode", inviterCode);
                        bundle.putInt("invitationId", model.getInvitationId());
                        bundle.putInt("levelId", levelId);
                        bundle.putString("levelName", levelName);

                        goToActivity(SignAct.class, bundle);
                    }
                })
                .show();
    }

    @Override
    public void success(String msg, List<InviteLevelModel> list) {
        if (list != null && !list.isEmpty()) {
            // Cleared first so that repeated fetches never stack entries.
            levelList.clear();
            // Pads with two blank models before the fetched levels and four after; for example,
            // three levels give nine entries, with the real ones at indexes 2 to 4.
            levelList.add(new InviteLevelModel());
            levelList.add(new InviteLevelModel());
            levelList.addAll(list);
            levelList.add(new InviteLevelModel());
            levelList.add(new InviteLevelModel());
            levelList.add(new InviteLevelModel());
            levelList.add(new InviteLevelModel());

            showLevelDialog();
        } else {
            // A null or empty list shows the presenter's message instead of the dialog.
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's context.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that ended before binding; unbind clears the bound
        // views and their listeners.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
