/*
 * Offers three entries for a travel activity: its description, logistics info and personal info.
 * The activity id, user status, name and remarks arrive as extras from TravelDetailAct's more
 * entry and are forwarded to whichever screen is clicked. Only click handlers are bound here, with
 * no view fields.
 */
package com.misalix.function.shops.manager.travel;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;

/**
 * 描述: 更多信息
 */

public class TravelDetailMoreAct extends BaseActivity {

    private Unbinder mUnbinder;
    private long activityId;
    private int userStatus;
    private String travelName, reasonDesc, reasonRemark, refuseRemark;       //未通过原因、备注，审核不通过备注


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail_more);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.more_information);

        // Missing extras leave activityId and userStatus at 0 and the strings null, and those
        // values are forwarded as they are.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
            userStatus = getIntent().getExtras().getInt("userStatus");
            travelName = getIntent().getExtras().getString("travelName");
            reasonDesc = getIntent().getExtras().getString("reasonDesc");
            // The "remark" key carries the detail's reasonRemark, matching how TravelDetailAct
            // fills it.
            reasonRemark = getIntent().getExtras().getString("remark");
            refuseRemark = getIntent().getExtras().getString("refuseRemark");
        }
    }

    @OnClick({R.id.tv_activity_description, R.id.tv_logistics_info, R.id.tv_personal_info})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_activity_description:
                bundle.putLong("activityId", activityId);
                bundle.putString("travelName", travelName);
                goToActivity(TravelIntroduceAct.class, bundle);
                break;
            case R.id.tv_logistics_info:
                bundle.putLong("activityId", activityId);
                // Logistics receives the user status along with the id.
                bundle.putInt("userStatus", userStatus);
                goToActivity(LogisticsInfoAct.class, bundle);
                break;
            case R.id.tv_personal_info:
                // A user who did not pass (2) goes to NotParticipateAct, opened with goToActivity
                // rather than for a result as in TravelDetailAct. Any other status opens
                // PersonInfoAct with the rejection remark.
                if (userStatus == 2) {      //未通过
                    bundle.putInt("userStatus", userStatus);
                    bundle.putLong("activityId", activityId);
                    goToActivity(NotParticipateAct.class, bundle);
                } else {
                    bundle.putString("refuseRemark", refuseRemark);
                    bundle.putLong("activityId", activityId);
                    goToActivity(PersonInfoAct.class, bundle);
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind only when the bind in onCreate has run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
