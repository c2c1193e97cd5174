/*
 * Shows a notice as HTML in a web view and keeps its confirm button disabled until two things
 * hold. A countdown of the notice's showSeconds must have run out, and the content must have been
 * scrolled to its end or fit without scrolling. create() posts the page load to the main looper,
 * and a pre-draw listener then sizes the dialog from the rendered content height and starts the
 * timer once; a scroll listener detects the bottom and stops further resizing. The timer, the web
 * view and the pre-draw listener are static fields shared by every Builder. The dialog's dismiss()
 * calls the static Builder.dismiss() to cancel and release them.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.model.resp.NoticeDetailRespModel;
import com.misalix.utils.PixelUtil;
import com.misalix.widget.MyWebView;

public class ReceivingNoteDialog extends Dialog {

    public ReceivingNoteDialog(Context context) {
        super(context);
    }

    public ReceivingNoteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Builder.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public static class Builder {
        private Context mContext;
        private NoticeDetailRespModel noticeModel;
        private DialogInterface.OnClickListener mPositiveButtonClickListener;
        /**
         * Static, like wvContent and onPreDrawListener, so a later create() overwrites the
         * references held for an earlier dialog.
         */
        private static CountDownTimer timer;
        /**
         * toBottom means the content fits or has been scrolled to within 100 px of its end, and
         * timeOver means the countdown has finished. Every place that changes the confirm button
         * sets it enabled exactly when both are true.
         */
        private boolean toBottom;
        private boolean timeOver;
        private static MyWebView wvContent;
        /**
         * Guards timer.start() so that repeated pre-draw passes start the countdown only once.
         */
        private boolean timerStart;
        /**
         * Rendered content height in screen pixels, recomputed on each measuring pre-draw pass and
         * compared with the scroll position.
         */
        private int measuredHeight;
        private int measureNumber;
        private static ViewTreeObserver.OnPreDrawListener onPreDrawListener;

        /*
         * @mContext dialog的上下文
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setMessage(NoticeDetailRespModel noticeModel) {
            this.noticeModel = noticeModel;
            return this;
        }

        /*
         * @param listener 确定按钮监听
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            mPositiveButtonClickListener = listener;
            return this;
        }

        @SuppressWarnings({"unused", "deprecation"})
        public ReceivingNoteDialog create() {
            // 获取LayoutInflater对象
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 自定义Dialog布局
            View layout = inflater.inflate(R.layout.dialog_receiving_notes, null);
            LinearLayout layoutRoot = layout.findViewById(R.id.layout_root);
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            wvContent = layout.findViewById(R.id.wv_content);
            final TextView tvEnsure = layout.findViewById(R.id.tv_ensure);
            // Hidden until the first pre-draw pass that finds content height, so the dialog is not
            // seen at its unsized height.
            layoutRoot.setAlpha(0);
            tvTitle.setText(noticeModel.getTitle());
            //自适应屏幕
            WebSettings webSettings = wvContent.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Handler() binds to the calling thread's looper. Posting defers the load until after
            // create() returns, and by then the timer field below has been assigned.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Removes every literal "width:" from the notice HTML, e.g.
                    // style="width:600px" becomes style="600px", so fixed widths no longer apply
                    // and the injected CSS scales images and video to the view.
                    String html = noticeModel.getContent().replaceAll("width:", "");
                    //限制图片和视频宽度以适配屏幕
                    String resultHtml = "<html><header>" +
                            "<meta charset='utf-8'>" +
                            "<style type='text/css'>" +
                            " img {max-width: 100%;width:100%;height:auto;}" +
                            "video {max-width:100%;height:auto}" +
                            "body {word-wrap:normal|break-word;}" +
                            "</style>" +
                            "</header>" + html + "</html>";
                    wvContent.loadDataWithBaseURL(null, resultHtml, "text/html", "utf-8", null);
                    final ViewGroup.LayoutParams layoutRootParams = layoutRoot.getLayoutParams();
                    wvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public boolean onPreDraw() {
                            // Taking the smaller of the view height and the content height means
                            // both must be non-zero before the block below runs.
                            int height = Math.min(wvContent.getHeight(), wvContent.getContentHeight());
                            // Measuring waits until the content has a height, which means the page
                            // has laid out.
                            if (height > 0) {
                                measureNumber++;
                                // The countdown starts here rather than in create(), so it begins
                                // only once the content is visible.
                                if (timer != null && !timerStart) {
                                    timerStart = true;
                                    timer.start();
                                }
                                layoutRoot.setAlpha(1);
                                // getContentHeight() is in CSS pixels; multiplying by getScale()
                                // gives screen pixels, e.g. 800 × 2.75 = 2200 px.
                                measuredHeight = (int) (wvContent.getContentHeight() * wvContent.getScale());
                                // Content shorter than 340 dp fits without scrolling, so it counts
                                // as read and the root wraps it plus 152 dp. Longer content gets a
                                // 340 dp web view inside a 492 dp root, which is 340 + 152.
                                if (measuredHeight < PixelUtil.dp2px(340, mContext)) {
                                    toBottom = true;
                                    layoutRootParams.height = measuredHeight + PixelUtil.dp2px(152, mContext);
                                } else {
                                    toBottom = false;
                                    LinearLayout.LayoutParams webviewParams = (LinearLayout.LayoutParams) wvContent.getLayoutParams();
                                    webviewParams.height = PixelUtil.dp2px(340, mContext);
                                    wvContent.setLayoutParams(webviewParams);
                                    layoutRootParams.height = PixelUtil.dp2px(492, mContext);
                                }
                                layoutRoot.setLayoutParams(layoutRootParams);
                                tvEnsure.setEnabled(timeOver && toBottom);
                                tvEnsure.setBackgroundResource(timeOver && toBottom ? R.drawable.bg_221e1f_2dp : R.drawable.bg_d3d2d2_2dp);
                                // Scrollbar fading is turned on only when everything fits; longer
                                // content keeps its scrollbar shown.
                                wvContent.setScrollbarFadingEnabled(toBottom);
                            }
                            // 保存监听以便滚动或关闭时移除
                            onPreDrawListener = this;
                            // Returning true lets the frame draw. The listener stays registered
                            // and reruns before every frame until a scroll or dismiss removes it.
                            return true;
                        }
                    });
                }
            });
            //滚动监听
            wvContent.setOnScrollListener(scrollY -> {
                // The first scroll event removes the pre-draw listener, which freezes the sizes
                // computed so far.
                if (wvContent != null && onPreDrawListener != null) {
                    wvContent.getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
                    onPreDrawListener = null;
                }
                // Being within 100 px of the end counts as the bottom. With measuredHeight 2200
                // and a 935 px view, scrollY 1165 gives 1165 + 935 + 100 = 2200. toBottom is never
                // reset, so scrolling back up keeps the button state.
                if ((scrollY + wvContent.getHeight() + 100) >= measuredHeight) {
                    toBottom = true;
                    tvEnsure.setEnabled(timeOver);
                    if (timeOver) {
                        tvEnsure.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                    }
                }
            });
            // 创建自定义样式的Dialog
            final ReceivingNoteDialog customAlertDialog = new ReceivingNoteDialog(mContext, R.style.CommonAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // showSeconds × 1000 ms. A value of 0 or less makes start() call onFinish at once,
            // which leaves the scroll condition as the only gate on the button.
            timer = new CountDownTimer(noticeModel.getShowSeconds() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 1 rounds the truncated seconds up, so 4998 ms left reads 5s instead
                    // of 4s.
                    tvEnsure.setText("我知道了" + "(" + (millisUntilFinished / 1000 + 1) + "s)");
                }

                @Override
                public void onFinish() {
                    timer.cancel();
                    timeOver = true;
                    tvEnsure.setEnabled(toBottom);
                    if (toBottom) {
                        tvEnsure.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                    }
                    tvEnsure.setText(R.string.i_know);
                    // Nulling the field makes the static dismiss() skip cancelling and keeps later
                    // pre-draw passes from starting the timer again.
                    timer = null;
                }
            };
            // Nothing here dismisses the dialog; the listener is given the dialog to close, and
            // its dismiss() runs the static cleanup. While tvEnsure is disabled, taps do not reach
            // this listener.
            if (mPositiveButtonClickListener != null) {
                tvEnsure.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPositiveButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                );
            }
            return customAlertDialog;
        }

        public ReceivingNoteDialog show() {
            ReceivingNoteDialog dialog = create();
            // 点击空白Dialog不消失
            dialog.setCanceledOnTouchOutside(false);
            //修改对话框大小
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);//设置位置
                // The cast needs an Activity context. The window is then set to 80% of the display
                // width and given the AlphaAlertDialogAnim animations.
                final Activity curActivity = (Activity) mContext;
                Display d = curActivity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
                lParams.width = (int) (0.8 * d.getWidth());
                dialogWindow.setAttributes(lParams);
                dialogWindow.setWindowAnimations(R.style.AlphaAlertDialogAnim);
            }
            dialog.show();
            return dialog;
        }

        /**
         * Acts on whatever was created last. The WebView reference is always cleared.
         */
        public static void dismiss() {
            // Each step checks for null, so this can run with nothing to clean up. Clearing
            // wvContent drops the static reference to the view once the dialog closes.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (wvContent != null && onPreDrawListener != null) {
                wvContent.getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
                onPreDrawListener = null;
            }
            wvContent = null;

        }
    }
}
