/*
 * Lists the current device above a swipeable list of other devices, all built in memory from fixed
 * entries. Tapping a row or the current-device area opens DeviceInfoAct with request code 1001 and
 * the chosen model in a shared Bundle. A 1001 result removes the row whose index was recorded as
 * clickPosition. A row's own delete button removes it directly. clickPosition survives recreation
 * through the saved state.
 */
package com.misalix.function.my.device;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.widget.SwipeItemLayout;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerAct extends BaseActivity {

    @BindView(R.id.tv_cur_device_name)
    TextView tvCurDeviceName;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;

    private Unbinder mUnbinder;
    private Bundle bundle;
    private CommonRecycleviewAdapter<DeviceModel> adapter;
    private List<DeviceModel> dataList;

    private DeviceModel currentDeviceModel;

    private int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the list is built, so a result that arrives after recreation removes the
        // row tapped before it.
        if (savedInstanceState != null)
            clickPosition = savedInstanceState.getInt("clickPosition");
        setContentView(R.layout.activity_device_manager);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.device_management);
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        // The current device's name joins the brand and device strings with a space; its flag
        // hides the delete button on the info screen.
        currentDeviceModel = new DeviceModel(String.format("%s %s", Build.BRAND, Build.DEVICE), Build.DEVICE, "2020-11-13 13:24:23", true);
        dataList.add(new DeviceModel("Honor Note 10", "HUAWEI-RVE-AL09", "2020-11-10 13:24:23", false));
        dataList.add(new DeviceModel("Honor 8", "HUAWEI-AL100", "2020-10-13 13:24:23", false));
        tvCurDeviceName.setText(currentDeviceModel.deviceName);
        // The layout manager refuses vertical scrolling, so the list never scrolls by itself.
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new CommonRecycleviewAdapter<DeviceModel>(dataList, this, R.layout.item_device_manager) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int i) {
                RelativeLayout layout = holder.getView(R.id.layout);
                TextView tvDeviceName = holder.getView(R.id.tv_device_name);
                TextView tvDelete = holder.getView(R.id.tv_delete);
                tvDeviceName.setText(DeviceManagerAct.this.dataList.get(i).deviceName);
                // The handler captures i at bind time. The full notifyDataSetChanged rebinds every
                // row, so the captured indexes are refreshed: removing row 0 of 2 moves the old
                // row 1 to 0, and its handler then gets 0.
                tvDelete.setOnClickListener(v -> {
                    DeviceManagerAct.this.dataList.remove(i);
                    notifyDataSetChanged();
                });

                layout.setOnClickListener(v -> {
                    // Recorded before launching so onActivityResult knows which row to drop.
                    clickPosition = i;
                    if (bundle == null)
                        bundle = new Bundle();
                    bundle.putSerializable("deviceModel", DeviceManagerAct.this.dataList.get(i));
                    goToActivityForResult(DeviceInfoAct.class, bundle, 1001);
                });
            }
        };
        rvContent.setAdapter(adapter);
        rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @OnClick({R.id.layout_current})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_current: {
                if (bundle == null)
                    bundle = new Bundle();
                bundle.putSerializable("deviceModel", currentDeviceModel);
                goToActivityForResult(DeviceInfoAct.class, bundle, 1001);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The device was deleted on the info screen
        if (requestCode == 1001 && resultCode == 1001) {
            // Removes by the recorded index: tapping the second of two rows records 1, and a
            // delete result removes that entry.
            dataList.remove(clickPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending row index in case the activity is recreated while the info screen is
        // open.
        outState.putInt("clickPosition", clickPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
