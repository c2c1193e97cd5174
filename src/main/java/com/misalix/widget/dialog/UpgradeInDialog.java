/*
 * Shows an upgrade notice with the user's avatar, current and target level, and a countdown that
 * closes the dialog on its own. create() fills the views from the Builder's fields and starts a
 * one-second timer straight away. Each tick updates the countdown label on the main thread, and
 * the tick that reaches zero dismisses the dialog. The jump-now button dismisses the dialog at
 * once and stops the timer. show() builds the dialog, sizes it to full display width in the
 * centre, and displays it.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.laoluo.shapewidget.RadiusTextView;
import com.orhanobut.logger.Logger;
import com.misalix.R;
import com.misalix.utils.GlideUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradeInDialog extends Dialog {

    public UpgradeInDialog(Context context) {
        super(context);
    }

    public UpgradeInDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private String mUserAvatar;
        private String mCurrentLevel, mTargetLevel;
        private ImageView ivUpgradeUserAvatar;
        private RadiusTextView rtvCurrentLevel, rtvAgentAfterUpgrade, rtvJumpNow;
        private ImageView ivAgentLevelPic;
        private TextView tvAutoAdjust;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The avatar and level setters must run before create(), which reads these fields once.
         */
        public Builder setUserAvatar(String userAvatar) {
            mUserAvatar = userAvatar;
            return this;
        }

        public Builder setUpgradeAgentName(String currentLevel, String targetLevel) {
            mCurrentLevel = currentLevel;
            mTargetLevel = targetLevel;
            return this;
        }

        public UpgradeInDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade_in, null);
            UpgradeInDialog dialog = new UpgradeInDialog(mContext, R.style.CommonAlertDialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ivUpgradeUserAvatar = view.findViewById(R.id.iv_upgrade_user_avatar);
            rtvCurrentLevel = view.findViewById(R.id.rtv_current_level);
            ivAgentLevelPic = view.findViewById(R.id.iv_agent_level_pic);
            rtvAgentAfterUpgrade = view.findViewById(R.id.rtv_agent_after_upgrade);
            tvAutoAdjust = view.findViewById(R.id.tv_auto_adjust);
            rtvJumpNow = view.findViewById(R.id.rtv_jump_now);
            GlideUtils.showCircleImageViewToAvatar(mUserAvatar,ivUpgradeUserAvatar);
            rtvCurrentLevel.setText(mCurrentLevel);
            rtvAgentAfterUpgrade.setText(mTargetLevel);
            // interval(0, 1s).take(4) emits 0, 1, 2 and 3 at 0, 1, 2 and 3 seconds after create(),
            // not after show(). observeOn delivers each value on the main thread, so the label can
            // be updated there.
            Subscription subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // 3 - aLong is evaluated as a number before the string concatenation.
                        // Ticks 0 to 3 therefore show 3, 2, 1 and 0 in front of the auto_adjust
                        // text, and each is also logged.
                        Logger.e(3 - aLong + mContext.getString(R.string.auto_adjust));
                        tvAutoAdjust.setText(3 - aLong +  mContext.getString(R.string.auto_adjust));
                        // At the fourth tick (aLong = 3) the count reaches 0 and the dialog closes
                        // itself; take(4) also ends the sequence there.
                        if (3 - aLong == 0) {
                            dialog.dismiss();
                        }
                    });
            // Unsubscribing stops further ticks, so the label is not updated and dismiss is not
            // called again after the button is pressed.
            rtvJumpNow.setOnClickListener(v -> {
                dialog.dismiss();
                subscription.unsubscribe();
            });
            return dialog;
        }

        public UpgradeInDialog show() {
            UpgradeInDialog dialog = create();
            // Touches outside do not close this dialog; it closes through the countdown, the
            // jump-now button, or a cancel such as back.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // 获取对话框当前的参数值
            window.getAttributes();
            // 获取屏幕宽、高用
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Full width of the default display in pixels, while gravity keeps the window
            // vertically centred.
            lp.width = d.getWidth(); // 宽度占屏幕比例
            window.setAttributes(lp);
            //添加动画
            window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            dialog.show();
            return dialog;
        }
    }
}
