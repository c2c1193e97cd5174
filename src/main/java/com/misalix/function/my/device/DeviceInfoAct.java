/*
 * Shows one device's name, model and last login, passed in as a serialized "deviceModel" extra.
 * The delete button is hidden for the current device. Delete sets result code 1001 and leaves the
 * screen.
 */
package com.misalix.function.my.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;

public class DeviceInfoAct extends BaseActivity {

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.tv_last_login_time)
    TextView tvLastLoginTime;
    @BindView(R.id.tv_delete_this_device)
    TextView tvDeleteDevice;

    private Unbinder mUnbinder;

    private DeviceModel deviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        mUnbinder = ButterKnife.bind(this);
        // Without extras, deviceModel stays null and the views keep their layout defaults.
        if (getIntent() != null && getIntent().getExtras() != null)
            deviceModel = (DeviceModel) getIntent().getExtras().getSerializable("deviceModel");

        if (deviceModel != null) {
            // The flag picks both the title and, below, whether the device may be deleted here.
            setTitle(deviceModel.isCurrent ? R.string.current_device : R.string.login_device);
            tvDeviceName.setText(deviceModel.deviceName);
            tvDeviceModel.setText(deviceModel.deviceModel);
            tvLastLoginTime.setText(deviceModel.lastLoginTime);
            tvDeleteDevice.setVisibility(deviceModel.isCurrent ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_delete_this_device})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_this_device: {
                // Result code 1001 tells the caller to remove this device
                setResult(1001);
                // The result is set before leaving so the caller receives it in onActivityResult.
                backOnClick();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreate reached the bind call.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
