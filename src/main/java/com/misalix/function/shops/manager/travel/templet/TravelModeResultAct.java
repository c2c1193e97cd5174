/*
 * Shows a submitted travel record read-only. It fetches the record by the applyId from the
 * launching intent through ModeDetailPresenter and fills the labels and picture in successDetail.
 * Tapping the picture opens a large view of picList, which stays empty until the detail has
 * loaded.
 */
package com.misalix.function.shops.manager.travel.templet;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.TravelDetailModel;
import com.misalix.net.imp.shops.manage.travel.templet.ModeDetailContract;
import com.misalix.net.imp.shops.manage.travel.templet.ModeDetailPresenter;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TravelModeResultAct extends BaseActivity implements ModeDetailContract.IView {

    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_departure)
    TextView tvDeparture;
    @BindView(R.id.tv_arrival_address)
    TextView tvArrivalAddress;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_travel_mode)
    TextView tvTravelMode;
    @BindView(R.id.tv_train_flight)
    TextView tvTrainFlight;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    private Unbinder mUnbinder;
    /**
     * Stays 0 when the intent has no extras, and 0 is then still requested.
     */
    private long applyId;
    /**
     * Passed to the large-image viewer; the click listener reads it at tap time, so it sees
     * entries added after creation.
     */
    private List<String> picList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_mode_result);
        mUnbinder = ButterKnife.bind(this);
        picList = new ArrayList<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            applyId = getIntent().getExtras().getLong("applyId");
            setTitle(getIntent().getExtras().getString("templateName"));
        }
        tvAuthor.setText(SpfUtils.getRealName(this));
        ModeDetailPresenter presenter = new ModeDetailPresenter(this);
        // Offline, no request is sent and the screen keeps its empty labels.
        if (NetworkUtils.isNetwork(this)) {
            presenter.travelDetail(applyId);
        }
        // A tap before the detail arrives passes an empty list to the image viewer.
        ivPicture.setOnClickListener(v -> CheckBigImageUtils.checkBigImageNoView(TravelModeResultAct.this, picList, false));
    }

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

    @Override
    public void successDetail(TravelDetailModel model) {
        // Null parts become empty strings but the separating space stays: province "A" with a null
        // city shows "A " and null for both shows a single space.
        tvDeparture.setText(String.format("%s %s", (model.startProvince == null ? "" : model.startProvince),
                (model.startCity == null ? "" : model.startCity)));
        tvArrivalAddress.setText(String.format("%s %s", (model.endProvince == null ? "" : model.endProvince),
                (model.endCity == null ? "" : model.endCity)));
        tvArrivalTime.setText((model.arriveTime == null ? "" : model.arriveTime));
        // The travel mode is shown exactly as received, with no mapping from a stored id to a mode
        // name.
        tvTravelMode.setText((model.tripMode == null ? "" : model.tripMode));
        tvTrainFlight.setText((model.number == null ? "" : model.number));
        // An entry is appended on every call, and a null evidence URL adds an empty string rather
        // than nothing, so the viewer always gets at least one entry once loaded.
        picList.add(model.evidence == null ? "" : model.evidence);
        GlideUtils.showImageView(this, model.evidence != null ? model.evidence : "", ivPicture, 8,
                RoundedCornersTransformation.CornerType.ALL);
    }
}
