/*
 * Shows a full-screen loading overlay that plays a looping Lottie animation without dimming what
 * is behind it. create() builds the dialog and ties the animation to its lifecycle: playback
 * starts when the dialog is shown and is cancelled when it is dismissed. The two show() variants
 * differ only in placement. One centres the overlay over the whole screen; the other aligns it to
 * the bottom and shrinks its height by a given top offset.
 */
package com.misalix.widget.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.misalix.R;
import com.misalix.utils.ScreenUtils;

public class ShopsLoadingDialog extends Dialog {

    public ShopsLoadingDialog(Context context) {
        super(context);
    }

    public ShopsLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public ShopsLoadingDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            LottieAnimationView lottieView = view.findViewById(R.id.lottie_view_loading);
            ShopsLoadingDialog dialog = new ShopsLoadingDialog(mContext, R.style.LoadingDialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Repeat count and playback are set on show rather than at creation, so the animation
            // runs only while the dialog is visible.
            dialog.setOnShowListener(v -> {
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.playAnimation();
            });

            // Cancelling here stops the infinite loop from running on after the dialog is gone.
            dialog.setOnDismissListener(dialog1 -> {
                lottieView.cancelAnimation();
                DetachableClickListener.wrap((dialog11, which) -> {
                }).clearOnDetach(dialog);
            });
            return dialog;
        }

        public ShopsLoadingDialog show() {
            ShopsLoadingDialog dialog = create();
            // Touches outside the content do not close this overlay, so it closes only through a
            // dismiss() call or a cancel such as back.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ScreenUtils.getScreenWidth(mContext);
                lp.height = ScreenUtils.getScreenHeight(mContext);
                window.setAttributes(lp);
                // Clears the dim-behind flag so the screen under the overlay is not darkened.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // 添加动画
                window.setWindowAnimations(R.style.LoadingDialogAnim);
            }
            dialog.show();
            return dialog;
        }

        /**
         * top is subtracted from the screen height. On a 1920-pixel-tall screen with top = 200,
         * the window is 1720 pixels tall. Because it is bottom-aligned, the top 200 pixels stay
         * uncovered.
         */
        public ShopsLoadingDialog show(int top) {
            ShopsLoadingDialog dialog = create();
            dialog.setCanceledOnTouchOutside(false);
            Window w = dialog.getWindow();
            if (w != null) {
                w.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.width = ScreenUtils.getScreenWidth(mContext);
                lp.height = ScreenUtils.getScreenHeight(mContext) - top;
                w.setAttributes(lp);
                w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                //添加动画
                w.setWindowAnimations(R.style.LoadingDialogAnim);
            }
            dialog.show();
            return dialog;
        }
    }
}
