/*
 * Menu screen for an activity's registration records. It offers three entries: team performance,
 * registration details and registration approval. Each entry opens another screen and passes an id
 * under the key "activityId". The team performance entry is shown only to users whose stored level
 * is 5 or higher.
 */
package com.misalix.function.shops.manager.panic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.utils.SpfUtils;

/**
 * 报名记录审批
 */

public class RegRecordsApprovalsAct extends BaseActivity {

    @BindView(R.id.tv_team_performance)
    TextView tvTeamPerformance;
    private Unbinder mUnbinder;
    /**
     * Both ids stay 0 if the intent carries no extras.
     */
    private long detailId;
    private long activityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_record_and_approval);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.registration_record_and_approval);
        if (getIntent() != null && getIntent().getExtras() != null){
            detailId = getIntent().getExtras().getLong("detailId");
            activityId = getIntent().getExtras().getLong("activityId");
        }
        // The level is stored as text and parsed here. Only at level 5 or higher does the code
        // make the entry visible; otherwise it keeps the visibility set by the layout.
        if (Integer.parseInt(SpfUtils.getLevelId(RegRecordsApprovalsAct.this)) >= 5) {
            tvTeamPerformance.setVisibility(View.VISIBLE);
        }
    }



    @OnClick({R.id.tv_team_performance, R.id.tv_registration_details, R.id.tv_registration_approval})
    public void onViewClicked(View view) {
        // A new bundle is built for each tap, so an id from an earlier tap is never carried over.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_team_performance://团队业绩
                // The team performance and approval screens receive detailId under "activityId",
                // while the details screen receives activityId.
                bundle.putLong("activityId", detailId);
                goToActivity(MyTeamPerformAct.class, bundle);
                break;
            case R.id.tv_registration_details://报名详情
                bundle.putLong("activityId", activityId);
                goToActivity(ApplyDetailAct.class, bundle);
                break;
            case R.id.tv_registration_approval://报名审批
                bundle.putLong("activityId", detailId);
                goToActivity(ApplyApprovalAct.class, bundle);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null){
            // Releases the binding made in onCreate.
            mUnbinder.unbind();
        }
    }
}
