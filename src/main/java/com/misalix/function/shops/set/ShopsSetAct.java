/*
 * Runs a shop settings screen that shows the stored author name and, when a user profile is
 * stored, the avatar, referees and upper user name and code. It sends each of three taps to its
 * own screen. View fields are filled by the ButterKnife binding made in onCreate and cleared in
 * onDestroy, so they are usable only between those calls.
 */
package com.misalix.function.shops.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.authorize.AuthorizeBookActivity;
import com.misalix.model.NewUserInfoModel;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;

public class ShopsSetAct extends BaseActivity {

    /**
     * Handle from ButterKnife.bind, kept so onDestroy can clear the bound views and click
     * listeners.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.iv_shops_set_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_shops_set_author)
    TextView tvAuthor;
    @BindView(R.id.tv_shops_set_referees)
    TextView tvReferees;
    @BindView(R.id.tv_shops_set_last_author_name)
    TextView tvLastAuthorName;
    @BindView(R.id.tv_shops_set_last_author_code)
    TextView tvLastAuthorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_set);
        // Binding must follow setContentView because views are looked up in the layout just set;
        // before this line every bound field is null.
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.shops_set);
        // The name comes from its own stored value, so it shows even when no profile model is
        // stored.
        tvAuthor.setText(SpfUtils.getRealName(this));
        NewUserInfoModel model = SpfUtils.getUserInfoModel(this);
        // With no stored model, the avatar and the three text views keep what the layout gives
        // them.
        if (model != null) {
            GlideUtils.showCircleImageViewToAvatar(model.getmHeadImg(), ivAvatar);
            tvReferees.setText(model.getFriendUser());
            tvLastAuthorName.setText(model.getUpperUser());
            tvLastAuthorCode.setText(model.getUpperCode());
        }
    }

    @OnClick({R.id.tv_shops_set_author_book, R.id.tv_shops_set_author_info, R.id.tv_shops_set_receiving_notes})
    public void onViewClicked(View view) {
        // Only the three ids named in @OnClick reach here, and each opens one screen.
        switch (view.getId()) {
            case R.id.tv_shops_set_author_book:
                goToActivity(AuthorizeBookActivity.class);
                break;
            case R.id.tv_shops_set_author_info:
                goToActivity(ShopsAuthorizationInfoAct.class);
                break;
            case R.id.tv_shops_set_receiving_notes:
                goToActivity(ReceivingNotesAct.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields and removes the click listeners from their views.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
