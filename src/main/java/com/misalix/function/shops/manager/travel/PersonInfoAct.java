/*
 * Shows a participant's submitted information for the activity named by the activityId extra,
 * fetched through TravelPersonInfoPresenter. onCreate binds the views, reads the extras, prepares
 * status icons and builds three read-only lists whose adapters wrap lists this class owns. On
 * every onResume with a network connection, it asks the presenter for fresh data. success() then
 * clears and refills those same lists before notifying the adapters. When the data has approval
 * status 1, a right-hand title action opens ParticipateAct for the same activity, and both
 * unsubmitted data and failures show the same empty view.
 */
package com.misalix.function.shops.manager.travel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.TravelUserInfoModel;
import com.misalix.net.imp.shops.manage.travel.person.TravelPersonInfoContract;
import com.misalix.net.imp.shops.manage.travel.person.TravelPersonInfoPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PersonInfoAct extends BaseActivity implements TravelPersonInfoContract.IView {

    /**
     * ButterKnife.bind fills these fields through PersonInfoAct_ViewBinding, which assigns them
     * directly. They must therefore stay non-private, and they are null after onDestroy unbinds.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.layout_refuse_reason)
    ConstraintLayout layoutRefuseReason;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.rv_id)
    XCRecyclerView rvId;
    @BindView(R.id.layout_id)
    LinearLayout layoutId;
    @BindView(R.id.rv_other)
    XCRecyclerView rvOther;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_detailed_address)
    TextView tvDetailedAddress;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;

    private TravelPersonInfoPresenter personInfoPresenter;
    /**
     * Read from the extras, and stays 0 when the intent carries none. The same value goes to the
     * presenter request and to the edit screen.
     */
    private long activityId;
    /**
     * These backing lists are handed to the adapters by reference. success() must mutate these
     * same instances, not replace them, or the adapters would keep showing the old lists.
     */
    private List<TravelUserInfoModel.ApplyContentListBean> contentList;
    private List<TravelUserInfoModel.ApplyFileListBean> idList, otherList;
    private CommonRecycleviewAdapter adapterContent, adapterId, adapterOther;
    /**
     * Prepared once in onCreate with their bounds set, because setCompoundDrawables draws nothing
     * for a drawable whose bounds are empty.
     */
    private Drawable drawableWait, drawableRefuse, drawablePass;
    /**
     * Optional rejection text from the extras. When it is blank, the refusal section keeps the
     * visibility its layout defines.
     */
    private String refuseRemark;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_travel_person_info);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.personal_info);
        // Without extras both values keep their defaults, so the request still goes out, with
        // activityId 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
            refuseRemark = getIntent().getExtras().getString("refuseRemark");
        }
        tvAuthor.setText(SpfUtils.getRealName(this));
        drawableWait = getResources().getDrawable(R.mipmap.img_order_wait_check);
        drawableWait.setBounds(0, 0, drawableWait.getMinimumWidth(), drawableWait.getMinimumHeight());
        drawableRefuse = getResources().getDrawable(R.mipmap.img_order_cancel);
        drawableRefuse.setBounds(0, 0, drawableRefuse.getMinimumWidth(), drawableRefuse.getMinimumHeight());
        drawablePass = getResources().getDrawable(R.mipmap.img_order_sure);
        drawablePass.setBounds(0, 0, drawablePass.getMinimumWidth(), drawablePass.getMinimumHeight());

        // initWidget must run before the presenter can deliver data, since success() relies on the
        // lists and adapters it creates.
        initWidget();

        personInfoPresenter = new TravelPersonInfoPresenter(this);
    }

    private void initWidget() {
        if (!StringUtils.isBlank(refuseRemark)) {
            layoutRefuseReason.setVisibility(View.VISIBLE);
            tvRefuseReason.setText(refuseRemark);
        }
        idList = new ArrayList<>();
        otherList = new ArrayList<>();
        contentList = new ArrayList<>();

        // All three layout managers turn off vertical scrolling, so no list scrolls vertically by
        // itself.
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapterContent = new CommonRecycleviewAdapter<TravelUserInfoModel.ApplyContentListBean>(contentList, this, R.layout.item_content_participate) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                EditText etContent = holder.getView(R.id.et_content);
                // Values are shown in disabled EditTexts, which keeps content rows read-only on
                // this screen.
                etContent.setEnabled(false);

                tvContent.setText(contentList.get(position).getFieldName());
                etContent.setText(contentList.get(position).getFieldValue());
            }
        };
        rvContent.setAdapter(adapterContent);
        // Uses two columns, so for example three files take two rows, with the third alone in the
        // second row.
        rvId.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapterId = new CommonRecycleviewAdapter<TravelUserInfoModel.ApplyFileListBean>(idList, this, R.layout.item_pic_participate) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView iv = holder.getView(R.id.iv_picture);
                TextView tvAgain = holder.getView(R.id.tv_again);
                tvAgain.setVisibility(View.GONE);
                // A non-blank value is loaded as an image with corner radius 8. A blank value
                // falls back to a placeholder chosen by field type 101 or 102, and any other type
                // sets no image here.
                if (!StringUtils.isBlank(idList.get(position).getFieldValue())) {
                    GlideUtils.showImageView(mContext, idList.get(position).getFieldValue(), iv, 8, RoundedCornersTransformation.CornerType.ALL);
                } else {
                    if (idList.get(position).getFieldType() == 101)
                        iv.setImageResource(R.mipmap.img_travel_up);
                    else if (idList.get(position).getFieldType() == 102){
                        iv.setImageResource(R.mipmap.img_travel_down);
                    }
                }
            }
        };
        rvId.setAdapter(adapterId);

        rvOther.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapterOther = new CommonRecycleviewAdapter<TravelUserInfoModel.ApplyFileListBean>(otherList, this, R.layout.item_pic_participate) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView iv = holder.getView(R.id.iv_picture);
                TextView tvAgain = holder.getView(R.id.tv_again);
                tvAgain.setVisibility(View.GONE);
                // Unlike the id list, every blank value here gets the same placeholder whatever
                // its field type.
                if (StringUtils.isBlank(otherList.get(position).getFieldValue())) {
                    iv.setImageResource(R.mipmap.img_travel_other);
                } else {
                    GlideUtils.showImageView(mContext, otherList.get(position).getFieldValue(), iv, 8, RoundedCornersTransformation.CornerType.ALL);
                }
            }
        };
        rvOther.setAdapter(adapterOther);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up edits made in ParticipateAct once the user returns.
        // With no network nothing is requested, and the screen keeps what it had.
        if (NetworkUtils.isNetwork(this)) {
            personInfoPresenter.getTravelUserInfo(activityId, 1);
        }
    }

    /**
     * Reached through the right title text, which success() sets only for approval status 1. The
     * fromPersonInfo flag tells ParticipateAct it was opened from here.
     */
    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        Bundle bundle = new Bundle();
        bundle.putLong("activityId", activityId);
        bundle.putBoolean("fromPersonInfo", true);
        goToActivity(ParticipateAct.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unbinding if onCreate never reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(TravelUserInfoModel model) {
        // Unsubmitted data replaces the content with the empty view and skips every status, list
        // and address update.
        if (!model.getSubmitted()) {
            showEmpty(R.mipmap.img_travel_person_info_empty, R.string.have_no_personal_info_o);
        } else {
            showContentView();
            // Statuses 1 and 2 have their own text and icon. Any other value, including 0 or an
            // unknown code, falls to the third text with drawableRefuse.
            if (model.getApproveStatus() == 1) {
                setRightText(R.string.modify);
                tvStatus.setText("待审核");
                tvStatus.setCompoundDrawables(drawableWait, null, null, null);
            } else if (model.getApproveStatus() == 2) {
                tvStatus.setText("审批通过");
                tvStatus.setCompoundDrawables(drawablePass, null, null, null);
            } else {
                tvStatus.setText("审批拒绝");
                tvStatus.setCompoundDrawables(drawableRefuse, null, null, null);
            }
            // Clearing and notifying first means repeated loads from onResume replace rows instead
            // of appending duplicates. A section whose list is null in the new data ends up empty.
            contentList.clear();
            idList.clear();
            otherList.clear();
            adapterContent.notifyDataSetChanged();
            adapterId.notifyDataSetChanged();
            adapterOther.notifyDataSetChanged();

            // A null content list leaves rvContent at its current visibility; this code only ever
            // makes it visible.
            if (model.getApplyContentList() != null) {
                rvContent.setVisibility(View.VISIBLE);
                contentList.addAll(model.getApplyContentList());
                adapterContent.notifyDataSetChanged();
            }
            if (model.getApplyFileList() != null) {
                // Files are split by type: 101 and 102 go to the id grid, and everything else goes
                // to the other grid. For example, types 101, 102 and 7 give two id cells and one
                // other cell. Each section is shown as soon as it gets one item.
                for (TravelUserInfoModel.ApplyFileListBean item : model.getApplyFileList()) {
                    if (item.getFieldType() == 101 || item.getFieldType() == 102) {
                        layoutId.setVisibility(View.VISIBLE);
                        idList.add(item);
                    } else {
                        layoutOther.setVisibility(View.VISIBLE);
                        otherList.add(item);
                    }
                }
                adapterId.notifyDataSetChanged();
                adapterOther.notifyDataSetChanged();
            }
            if (model.getAddressInfo() != null) {
                tvName.setText(model.getAddressInfo().getReceiverName());
                tvPhone.setText(model.getAddressInfo().getReceiverMobile());
                tvDetailedAddress.setText(model.getAddressInfo().getAddressDetail());
                // Province, city and county are joined with no separator, so parts A, B and C
                // become ABC. String.format writes a null part as the text null.
                tvArea.setText(String.format("%s%s%s", model.getAddressInfo().getProvinceName(),
                        model.getAddressInfo().getCityName(), model.getAddressInfo().getCountyName()));
            }
        }
    }

    @Override
    public void fail(String msg) {
        // Shows the same empty view as unsubmitted data, so a load failure looks the same as
        // having no submitted information.
        showEmpty(R.mipmap.img_travel_person_info_empty, R.string.have_no_personal_info_o);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
