/*
 * Shows a detail screen for one member, filled entirely from fixed values in code. onCreate
 * inflates the layout and binds the annotated view fields through ButterKnife. It then sets the
 * title bar text and fills the avatar and most of the bound text views. Finally it loads six
 * identical rows into a vertical timeline list. The Unbinder returned by the bind call is kept so
 * onDestroy can release the view references, and a tap on the right-hand title text shows a toast.
 */
package com.misalix.function.approval;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.GrowingTimelineAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.GrowingTimelineRespModel;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectDataActivity extends BaseActivity {

    @BindView(R.id.iv_user_avatar_data)
    ImageView ivUserAvatarData;
    @BindView(R.id.rtv_current_level_direct)
    RadiusTextView rtvCurrentLevelDirect;
    @BindView(R.id.tv_user_name_data)
    TextView tvUserNameData;
    @BindView(R.id.tv_phone_number_data)
    TextView tvPhoneNumberData;
    @BindView(R.id.iv_phone_data)
    ImageView ivPhoneData;
    @BindView(R.id.tv_authorize_info)
    TextView tvAuthorizeInfo;
    @BindView(R.id.tv_we_chat_data)
    TextView tvWeChatData;
    @BindView(R.id.tv_authorize_code)
    TextView tvAuthorizeCode;
    @BindView(R.id.tv_superior_name)
    TextView tvSuperiorName;
    @BindView(R.id.tv_referrer)
    TextView tvReferrer;
    @BindView(R.id.tv_under_data)
    TextView tvUnderData;
    @BindView(R.id.tv_indirect_data)
    TextView tvIndirectData;
    @BindView(R.id.tv_monthly_sales)
    TextView tvMonthlySales;
    @BindView(R.id.tv_cumulative_performance)
    TextView tvCumulativePerformance;
    @BindView(R.id.tv_join_team_time)
    TextView tvJoinTeamTime;
    @BindView(R.id.rv_growing)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;

    private GrowingTimelineAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_data);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; init and initAdapter below dereference these fields and would throw if they ran
        // before this line.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.under_info);
        setRightText(R.string.main_sec);
        init();
        initAdapter();
    }

    private void init() {
        // Loads the avatar from a remote image address into a circular crop through the project's
        // Glide helper.
        GlideUtils.showCircleImageViewToAvatar("https://oss.shop.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg", ivUserAvatarData);
        rtvCurrentLevelDirect.setText("1级代理商");
        tvUserNameData.setText("半岛铁盒");
        tvPhoneNumberData.setText("13000000000");
        tvWeChatData.setText("未绑定");
        tvAuthorizeCode.setText("AI0989");
        tvSuperiorName.setText("半岛铁盒店");
        tvReferrer.setText("暂无");
        tvUnderData.setText("10");
        tvIndirectData.setText("1290");
        tvMonthlySales.setText("¥100.01");
        tvCumulativePerformance.setText("¥10000.01");
        tvJoinTeamTime.setText("2020-10-10 10:00:01");
    }

    private void initAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning nested scrolling off makes the list scroll together with its enclosing scroll
        // parent rather than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new GrowingTimelineAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Builds six rows with the same member type and explanation and hands them to the adapter
        // in one addData call, so the timeline shows six identical entries.
        List<GrowingTimelineRespModel> growingTimelineRespList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            GrowingTimelineRespModel  growingTimelineRespModel = new GrowingTimelineRespModel();
            growingTimelineRespModel.setMemberType("普通会员");
            growingTimelineRespModel.setMemberGrowingExplanation("2019-09-09注册账号");
            growingTimelineRespList.add(growingTimelineRespModel);
        }
        mAdapter.addData(growingTimelineRespList);
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        ToastUtils.showShortToast("商铺中心");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy without a completed bind; unbind itself throws if
        // called a second time.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
