/*
 * Shows one member's profile, stats and level history. The member id comes from the launch extras
 * and is sent as text to CompInfoPresenter. success fills the header fields and turns each grow-up
 * entry into one step in GrowingTimelineAdapter. The dial button reads whatever number is shown,
 * and isUnder only chooses the title.
 */
package com.misalix.function.shops.set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.adapter.GrowingTimelineAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.PhpCompInfoRespModel;
import com.misalix.model.resp.GrowingTimelineRespModel;
import com.misalix.net.imp.php.business.team.CompInfoContract;
import com.misalix.net.imp.php.business.team.CompInfoPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺成员信息: one member's profile ("id"), loaded with CompInfoPresenter, on the member-data layout
 * that DirectDataActivity fills with sample values: avatar, level, name, phone, WeChat,
 * authorisation code, superior, referrer, team numbers, sales, joining time and the level
 * timeline. "isUnder" (direct member) and "From_Other" (opened from an approval) pick the title.
 */
public class ShopsCompositionInfoAct extends BaseActivity implements CompInfoContract.IView {

    private ImageView ivAvatar;
    private TextView tvLevel;
    private TextView tvUserName;
    private TextView tvPhoneNumber;
    private TextView tvWeChat;
    private TextView tvAuthorizeCode;
    private TextView tvSuperiorName;
    private TextView tvReferrer;
    private TextView tvUnderData;
    private TextView tvIndirectData;
    private TextView tvMonthlySales;
    private TextView tvCumulativePerformance;
    private TextView tvJoinTeamTime;
    private GrowingTimelineAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_data);
        // Defaults when there are no extras: id 0, which is still requested as "0", and the member
        // title.
        long id = 0;
        boolean isUnder = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getLong gives 0 when "id" is missing, and getBoolean gives false when "isUnder" is
            // missing.
            id = getIntent().getExtras().getLong("id");
            isUnder = getIntent().getExtras().getBoolean("isUnder");
        }
        if (isUnder) {
            setTitle(R.string.under_info);
        } else {
            setTitle(R.string.member_info_title);
        }
        ivAvatar = findViewById(R.id.iv_user_avatar_data);
        tvLevel = findViewById(R.id.rtv_current_level_direct);
        tvUserName = findViewById(R.id.tv_user_name_data);
        tvPhoneNumber = findViewById(R.id.tv_phone_number_data);
        tvWeChat = findViewById(R.id.tv_we_chat_data);
        tvAuthorizeCode = findViewById(R.id.tv_authorize_code);
        tvSuperiorName = findViewById(R.id.tv_superior_name);
        tvReferrer = findViewById(R.id.tv_referrer);
        tvUnderData = findViewById(R.id.tv_under_data);
        tvIndirectData = findViewById(R.id.tv_indirect_data);
        tvMonthlySales = findViewById(R.id.tv_monthly_sales);
        tvCumulativePerformance = findViewById(R.id.tv_cumulative_performance);
        tvJoinTeamTime = findViewById(R.id.tv_join_team_time);
        // 拨打电话
        findViewById(R.id.iv_phone_data).setOnClickListener(v -> {
            // Uses the phone text as shown at tap time; a blank value opens nothing.
            String phone = tvPhoneNumber.getText().toString();
            if (!StringUtils.isBlank(phone)) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission. The user still has to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });

        RecyclerView recyclerView = findViewById(R.id.rv_growing);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the timeline moves with its scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new GrowingTimelineAdapter();
        recyclerView.setAdapter(mAdapter);

        showLoadingDialog();
        // String.valueOf sends the id as decimal text; for example, 42 becomes "42".
        new CompInfoPresenter(this).getCompInfo(String.valueOf(id));
    }

    @Override
    public void success(PhpCompInfoRespModel model) {
        dismissLoadingDialog();
        GlideUtils.showCircleImageViewToAvatar(model.getMHeadImg(), ivAvatar);
        tvLevel.setText(model.getLevelName());
        tvUserName.setText(model.getMNikeName());
        tvPhoneNumber.setText(model.getMMobile());
        // A blank WeChat shows 未绑定 and a blank referrer shows 暂无. The other fields are set as
        // received.
        tvWeChat.setText(StringUtils.isBlank(model.getMWeixin()) ? "未绑定" : model.getMWeixin());
        tvAuthorizeCode.setText(model.getSpreadCode());
        tvSuperiorName.setText(model.getUpperUser());
        tvReferrer.setText(StringUtils.isBlank(model.getFriendUser()) ? "暂无" : model.getFriendUser());
        tvUnderData.setText(model.getDirectlyUnder());
        tvIndirectData.setText(model.getNoDirectlyUnder());
        // A yen sign is put in front of the value as received; for example, 1200.5 shows as
        // ¥1200.5, with no rounding or grouping.
        tvMonthlySales.setText(String.format("¥%s", model.getMonthSale()));
        tvCumulativePerformance.setText(String.format("¥%s", model.getTotalSale()));
        tvJoinTeamTime.setText(model.getMCreateTime());

        // One timeline step per level reached: the level's name and when it was approved.
        List<GrowingTimelineRespModel> steps = new ArrayList<>();
        // A null grow-up list gives an empty timeline. setList still runs, so earlier steps are
        // replaced.
        if (model.getGrowUp() != null) {
            for (PhpCompInfoRespModel.GrowUpBean growUp : model.getGrowUp()) {
                GrowingTimelineRespModel step = new GrowingTimelineRespModel();
                step.setMemberType(growUp.getMlName());
                // A blank approval time is stored as an empty string rather than null.
                step.setMemberGrowingExplanation(StringUtils.isBlank(growUp.getVerifyTime()) ? "" : growUp.getVerifyTime());
                steps.add(step);
            }
        }
        mAdapter.setList(steps);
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
