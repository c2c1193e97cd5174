/*
 * Builds a bottom-sheet dialog that walks the user from a province list to a city list to a
 * district list in one RecyclerView, then reports the chosen models through OnSelectListener. The
 * Builder seeds the first level from setData or, when that list is empty, asks ProvincePresenter
 * for it. A tap on a type-2 row, or on a type-3 row unless setType(true) was given, requests the
 * next level. success then fills that level's list and swaps it into the shared shownList that the
 * adapter reads. Tapping the province or city title rebuilds shownList from the stored level so
 * the user can choose again. The clickable flag blocks further level requests until success or
 * fail arrives.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.model.SelectAddressModel;
import com.misalix.net.imp.common.province.IProvinceView;
import com.misalix.net.imp.common.province.ProvincePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址对话框
 */
public class SelectAddressDialog extends Dialog {
    public SelectAddressDialog(Context context) {
        super(context);
    }

    public SelectAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * Receives the chosen province, city and district; any level that was not chosen is passed as
     * a new empty SelectAddressModel rather than null.
     */
    public interface OnSelectListener {
        void onOnSelect(SelectAddressDialog dialog, SelectAddressModel province, SelectAddressModel city, SelectAddressModel area);
    }
    /**
     * Builder for a three-level picker. provinceList, cityList and areaList hold the loaded levels,
     * and shownList is the list the adapter shows. provincePos, cityPos and areaPos are the chosen
     * index in each level, and clickPos marks the row showing the check icon in the current list.
     */
    public static class Builder implements IProvinceView{
        private Context mContext;
        /**
         * The dialog built by create; success skips the selection callback while this is still
         * null.
         */
        private SelectAddressDialog customAlertDialog;
        private TextView tvProvince, tvCity, tvArea;
        private View viewProvince, viewCity, viewArea;
        private RecyclerView rvArea;
        private RelativeLayout rlCity, rlArea;
        private DialogInterface.OnClickListener mCloseClickListener;
        private OnSelectListener mSelectClickListener;
        private CommonRecycleviewAdapter adapter;
        private List<SelectAddressModel> shownList, provinceList, cityList, areaList;
        private int clickPos = -1, provincePos = -1, cityPos = -1, areaPos = -1;
        /**
         * When true, a city-level row completes the choice instead of loading districts.
         */
        private boolean isSecLevel;
        /**
         * Cleared when a level request starts and set again in success or fail, so province rows
         * and further city rows are ignored while a request is pending.
         */
        private boolean clickable = true;
        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * create and success both use shownList and the level lists made here, so this has to run
         * before create; an empty list makes create load the provinces from the presenter instead.
         */
        public SelectAddressDialog.Builder setData(List<SelectAddressModel> provinces) {
            this.shownList = new ArrayList<>();
            provinceList = new ArrayList<>();
            cityList = new ArrayList<>();
            areaList = new ArrayList<>();
            provinceList.addAll(provinces);
            return this;
        }
        /**
         * 如果前两级选择类型一样（城市，区销售等）则每次点击直接跳出
         */
        public SelectAddressDialog.Builder setType(boolean isSecLevel) {
            this.isSecLevel = isSecLevel;
            return this;
        }

        /**
         * The close icon gets a click handler only if this is set before create.
         */
        public SelectAddressDialog.Builder setClose(DialogInterface.OnClickListener listener) {
            this.mCloseClickListener = listener;
            return this;
        }
        public SelectAddressDialog.Builder setSelect(OnSelectListener listener) {
            this.mSelectClickListener = listener;
            return this;
        }
        public SelectAddressDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final View view = inflater.inflate(R.layout.dialog_address_select_country, null);
            customAlertDialog = new SelectAddressDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlCity = view.findViewById(R.id.rl_city);
            rlArea = view.findViewById(R.id.rl_area);
            viewProvince = view.findViewById(R.id.view_province);
            viewCity = view.findViewById(R.id.view_city);
            viewArea = view.findViewById(R.id.view_area);
            tvProvince = view.findViewById(R.id.tv_province);
            tvCity = view.findViewById(R.id.tv_city);
            tvArea = view.findViewById(R.id.tv_area);
            ImageView ivClose = view.findViewById(R.id.iv_address_close);
            rvArea = view.findViewById(R.id.rv_area);
            // The presenter reports back to this Builder through success and fail, so each loaded
            // level lands in the lists made by setData.
            ProvincePresenter mPresenter = new ProvincePresenter(this);
            if (provinceList != null && !provinceList.isEmpty()) {
                shownList.addAll(provinceList);
            } else {
                // Requests the first level with an empty parent id and type 0, which success
                // handles in its default branch by filling provinceList and shownList.
                mPresenter.getProvinceData("", 0);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvArea.setLayoutManager(linearLayoutManager);
            // Rows are bound from shownList directly, so refilling that list and calling
            // notifyDataSetChanged is how the visible level is swapped.
            adapter = new CommonRecycleviewAdapter<SelectAddressModel>(shownList, mContext, R.layout.item_address_select_country) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    TextView tvAreaName = holder.getView(R.id.tv_area_name);
                    ImageView ivAreaCheck = holder.getView(R.id.iv_area_check);
                    tvAreaName.setText(shownList.get(position).getLocationName());
                    // Only the row at clickPos shows the check icon; -1 shows none, which is why
                    // each level change resets it.
                    if (clickPos == position) {
                        ivAreaCheck.setVisibility(View.VISIBLE);
                    } else {
                        ivAreaCheck.setVisibility(View.GONE);
                    }
                }
            };
            rvArea.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Rows of location type 2 belong to the first level, so position indexes
                    // provinceList as well as shownList.
                    if (shownList.get(position).getLocationType() == 2) {
                        if (clickable) {
                            clickable = false;
                            clickPos = -1;
                            // The title changes at once, but the city rows appear only when
                            // success(type 1) arrives.
                            provincePos = position;
                            tvProvince.setText(provinceList.get(position).getLocationName());
                            // Asks for the cities of this province as type 1, passing the id as a
                            // string.
                            mPresenter.getProvinceData(String.valueOf(provinceList.get(position).getId()), 1);
                        }
                    } else if (shownList.get(position).getLocationType() == 3) {
                        // With clickable false a request is pending and the tap does nothing; with
                        // isSecLevel true the city tap ends the choice here without a request.
                        if (!clickable || isSecLevel) {
                            if (clickable) {
                                clickable = false;
                                clickPos = -1;
                                cityPos = position;
                                tvCity.setText(cityList.get(position).getLocationName());
                                // Reports province and city with an empty district, then sets
                                // clickable back because no request was sent.
                                if (mSelectClickListener != null && provincePos >= 0 && cityPos >= 0) {
                                    mSelectClickListener.onOnSelect(customAlertDialog, provinceList.get(provincePos), cityList.get(cityPos), new SelectAddressModel());
                                }
                                clickable = true;
                            }
                        } else {
                            // Records the city and asks for its districts as type 2.
                            clickable = false;
                            clickPos = -1;
                            cityPos = position;
                            tvCity.setText(cityList.get(position).getLocationName());
                            mPresenter.getProvinceData(String.valueOf(cityList.get(position).getId()), 2);
                        }
                    } else if (shownList.get(position).getLocationType() == 4) {
                        // Districts are the last level: the tapped row is checked and the
                        // selection reported with no request and no clickable guard, so each tap
                        // reports again.
                        clickPos = areaPos = position;
                        tvArea.setText(areaList.get(position).getLocationName());
                        rlArea.setVisibility(View.VISIBLE);
                        viewProvince.setVisibility(View.INVISIBLE);
                        viewCity.setVisibility(View.INVISIBLE);
                        if (mSelectClickListener != null && provincePos >= 0 && cityPos >= 0 && areaPos >= 0) {
                            mSelectClickListener.onOnSelect(customAlertDialog, provinceList.get(provincePos), cityList.get(cityPos), areaList.get(areaPos));
                        }
                    }
                    // Redraws so the check icon follows clickPos.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            tvProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns to the province level with the earlier province checked; city and
                    // district choices are reset while cityList and areaList are kept.
                    clickPos = provincePos;
                    cityPos = areaPos = -1;
                    tvCity.setText(R.string.please_select);
                    tvArea.setText(R.string.please_select);
                    viewProvince.setVisibility(View.VISIBLE);
                    rlCity.setVisibility(View.GONE);
                    rlArea.setVisibility(View.GONE);
                    shownList.clear();
                    shownList.addAll(provinceList);
                    adapter.notifyDataSetChanged();
                }
            });
            tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns to the city level, keeping the province choice and cityList; only
                    // the district choice is reset.
                    clickPos = cityPos;
                    areaPos = -1;
                    tvArea.setText(R.string.please_select);
                    viewCity.setVisibility(View.VISIBLE);
                    viewProvince.setVisibility(View.INVISIBLE);
                    rlArea.setVisibility(View.GONE);
                    shownList.clear();
                    shownList.addAll(cityList);
                    adapter.notifyDataSetChanged();
                }
            });
            if (mCloseClickListener != null) {
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The close listener gets -1 as its button argument.
                        mCloseClickListener.onClick(customAlertDialog, -1);
                    }
                });
            }
            return customAlertDialog;
        }

        /**
         * Calls create, then pins the window to the bottom at full display width; mContext must be
         * an Activity for the cast.
         */
        public SelectAddressDialog show() {
            SelectAddressDialog customAlertDialog = create();
            // Taps outside the dialog do not dismiss it.
            customAlertDialog.setCanceledOnTouchOutside(false);
            Window window = customAlertDialog.getWindow();
            if (null != window) {
                Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attrs = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                attrs.width = d.getWidth();
                window.setAttributes(attrs);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }
            customAlertDialog.show();
            return customAlertDialog;
        }

        @Override
        public void success(List<SelectAddressModel> list, int type) {
            // Starts each new level at its first row.
            rvArea.scrollToPosition(0);

            clickable = true;
            shownList.clear();
            switch (type) {
                default:
                    if (list != null && !list.isEmpty()) {
                        provinceList.addAll(list);
                        shownList.addAll(list);
                    }
                    break;
                case 1:
                    cityList.clear();
                    areaList.clear();
                    if (list != null && !list.isEmpty()) {
                        cityList.addAll(list);
                        shownList.addAll(list);
                        if (tvProvince != null && tvCity != null && tvArea != null) {
                            viewProvince.setVisibility(View.INVISIBLE);
                            viewCity.setVisibility(View.VISIBLE);
                            rlCity.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2://最后一层区
                    areaList.clear();
                    if (list != null && !list.isEmpty()) {
                        areaList.addAll(list);
                        shownList.addAll(list);
                        if (tvProvince != null && tvCity != null && tvArea != null) {
                            viewProvince.setVisibility(View.INVISIBLE);
                            viewCity.setVisibility(View.INVISIBLE);
                            viewArea.setVisibility(View.VISIBLE);
                            rlArea.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            adapter.notifyDataSetChanged();
            // A null or empty result means the chosen item has no lower level, so the choice ends
            // here: the deepest non-empty level list decides which positions are reported, and the
            // levels below it are passed as empty models. For example, a province with no cities
            // clears cityList and areaList in case 1, so the province branch reports
            // provinceList.get(provincePos) with two empty models.
            if(mSelectClickListener != null && customAlertDialog != null && (null == list || list.isEmpty())){
                if(!areaList.isEmpty()){
                    mSelectClickListener.onOnSelect(customAlertDialog, provinceList.get(provincePos), cityList.get(cityPos), areaList.get(areaPos));
                }else if(!cityList.isEmpty()){
                    mSelectClickListener.onOnSelect(customAlertDialog, provinceList.get(provincePos), cityList.get(cityPos), new SelectAddressModel());
                }else if(!provinceList.isEmpty()){
                    mSelectClickListener.onOnSelect(customAlertDialog, provinceList.get(provincePos), new SelectAddressModel(), new SelectAddressModel());
                }else {
                    mSelectClickListener.onOnSelect(customAlertDialog, new SelectAddressModel(), new SelectAddressModel(), new SelectAddressModel());
                }
            }
        }

        @Override
        public void fail(String msg, int type) {
            clickable = true;
            if(type == 1){
                cityPos = -1;
            }else if(type == 2){
                areaPos = -1;
            }
        }

        @Override
        public Context getContext() {
            return mContext;
        }
    }
}
