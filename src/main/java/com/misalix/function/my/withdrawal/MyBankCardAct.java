/*
 * Shows the user's bank card page and opens AddBankInfoAct with request 1003 when the add-card row
 * is tapped. When that flow reports success with result code 1003, the page reveals the bank info
 * block and divider. It also relabels the add row as a change action and gives it a new icon.
 * These changes are made to the views alone; onCreate does not set them.
 */
package com.misalix.function.my.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;

/**
 * 类描述：我的银行卡
 */

public class MyBankCardAct extends BaseActivity {

    @BindView(R.id.layout_bank_info)
    RelativeLayout layoutBankInfo;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_add_bank)
    ImageView ivAddBank;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        mUnbinder = ButterKnife.bind(this);
        //头部信息
        setTitle(R.string.my_bank_card);
    }

    @OnClick(R.id.layout_add_bank)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_add_bank:
                //添加银行卡
                goToActivityForResult(AddBankInfoAct.class,1003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires a non-null Intent and both codes equal to 1003. AddBankInfoAct sends that only
        // after the phone verification screen returns 1003.
        if(null!=data){
            //添加银行卡成功
            if(requestCode == 1003 && resultCode == 1003){
                layoutBankInfo.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                //修改文字
                tvAddBank.setText(R.string.change_bank_card);
                //修改图片
                ivAddBank.setImageResource(R.mipmap.img_change_bank);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings made in onCreate.
        super.onDestroy();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }
}
