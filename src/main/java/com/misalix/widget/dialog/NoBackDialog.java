/*
 * Builds centred confirmation dialogs that the back key cannot close, choosing one of five layouts
 * by a type number. The Builder collects texts, a type and two button callbacks. create() inflates
 * and fills the layout for that type, then wires the confirm view and, when the layout has one,
 * the cancel view. show() calls create(), blocks closing by outside touch and sets the width to
 * 80% of the display. With the back key swallowed and outside touch off, the dialog closes only
 * when a callback or the caller dismisses it.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.function.my.PdfViewAct;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.SpfNoClearUtils;
import com.misalix.utils.StringUtils;

/**
 * description: 不可返回的dialog(back键无效)
 */
public class NoBackDialog extends Dialog {

    public NoBackDialog(Context context) {
        super(context);
    }

    public NoBackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns true for every key, so each key event is consumed here and the back key's default
     * cancel never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener mPositiveButtonClickListener;
        private DialogInterface.OnClickListener mNegativeButtonClickListener;
        /**
         * Read only when mType is 2, where the value 3 hides the cancel button and its divider.
         */
        private int updateType;
        private String mTitle;
        private String mContent;
        private int mTitleId;
        private int mContentId;
        /**
         * Selects the branch in create(). Only the values 1 to 5 have a branch; any other value
         * leaves the layout null when it is used after the branches.
         */
        private int mType;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setPositiveButton(
                DialogInterface.OnClickListener l) {
            this.mPositiveButtonClickListener = l;
            return this;
        }

        public Builder setNegativeButton(
                DialogInterface.OnClickListener l) {
            this.mNegativeButtonClickListener = l;
            return this;
        }

        /**
         * These string texts are used only by type 2. The content is parsed as HTML, and a blank
         * title or content leaves the layout's own text in place.
         */
        public Builder setData(int updateType, String title, String content) {
            this.updateType = updateType;
            this.mTitle = title;
            this.mContent = content;
            return this;
        }

        /**
         * These string resource ids are used by types 3 and 4 and are passed straight to setText,
         * so they must be valid ids whenever one of those types is chosen.
         */
        public Builder setData(int title, int content) {
            this.mTitleId = title;
            this.mContentId = content;
            return this;
        }

        public Builder setType(int type) {
            this.mType = type;
            return this;
        }

        public NoBackDialog create() {
            View layout = null;

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Stays null for types 1 and 3, whose branches never look up a cancel view, so no
            // negative callback is attached for them.
            TextView tvCancel = null;
            if (mType == 1) {
                layout = inflater
                        .inflate(R.layout.dialog_set_pay_password, null);
            } else if (mType == 2) {
                layout = inflater
                        .inflate(R.layout.dialog_update, null);
                TextView tvTitle = layout.findViewById(R.id.tv_title);
                TextView tvContent = layout.findViewById(R.id.tv_content);
                tvCancel = layout.findViewById(R.id.tv_cancel);
                View viewLine = layout.findViewById(R.id.view_line);

                if (!StringUtils.isBlank(mTitle)) {
                    tvTitle.setText(mTitle);
                }
                if (!StringUtils.isBlank(mContent)) {
                    tvContent.setText(Html.fromHtml(mContent));
                }
                // The value 3 hides both the cancel text and its divider, leaving only the confirm
                // action. Any other value shows both.
                if (updateType == 3) {
                    tvCancel.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }

            } else if (mType == 3) {
                layout = inflater
                        .inflate(R.layout.dialog_set_pay_password, null);
                TextView tvTitle = layout.findViewById(R.id.tv_title);
                TextView tvContent = layout.findViewById(R.id.tv_content);
                tvTitle.setText(mTitleId);
                tvContent.setText(mContentId);
            } else if (mType == 4) {
                layout = inflater.inflate(R.layout.dialog_update, null);
                TextView tvTitle = layout.findViewById(R.id.tv_title);
                TextView tvContent = layout.findViewById(R.id.tv_content);
                tvCancel = layout.findViewById(R.id.tv_cancel);
                View viewLine = layout.findViewById(R.id.view_line);
                tvTitle.setText(mTitleId);
                tvContent.setText(mContentId);
                // For type 4 the content is centred, coloured from the black_99 resource and set
                // to 14 sp. A failure here is printed, and the dialog is still built.
                try {
                    tvContent.setGravity(Gravity.CENTER);
                    tvContent.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvContent.setTextSize(14f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 4 relabels the cancel button from a string resource and always shows it
                // with its divider.
                tvCancel.setText(R.string.think_again);
                tvCancel.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else if (mType == 5) {
                layout = inflater.inflate(R.layout.dialog_privacy_policy, null);
                TextView tvPrivacy = layout.findViewById(R.id.tv_privacy);
                tvCancel = layout.findViewById(R.id.tv_cancel);

                // The prefix holds 28 characters. The bracketed agreement title starts at index
                // 21, so the span from 21 to 27 covers its six characters, brackets included.
                SpannableStringBuilder builder = new SpannableStringBuilder("在使用我们的产品和服务前，请您先阅读并了解《用户协议》和");
                ClickableSpan agreementSpan = new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link colour comes from the clo_DD8675 resource, and the underline is
                        // turned off; both are applied each time the span is drawn.
                        ds.setColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                        //定义选中状态显示颜色
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Opens PdfViewAct with the title, type 1 and the stored agreement
                        // address. The cast requires mContext to be an Activity for the slide
                        // transition.
                        Intent it = new Intent(mContext, PdfViewAct.class);
                        Bundle b = new Bundle();
                        b.putString("title", "用户协议");
                        b.putInt("mType", 1);
                        b.putString("webUrl", SpfNoClearUtils.getUserAgreement(mContext));
                        it.putExtras(b);
                        mContext.startActivity(it);
                        ((Activity)mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                };
                builder.setSpan(agreementSpan, 21, 21 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder privacyBuilder = new SpannableStringBuilder("《隐私政策》。");
                ClickableSpan privacySpan = new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                        //定义选中状态显示颜色
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Works like the agreement link, but passes type 2 and the stored privacy
                        // policy address.
                        Intent it = new Intent(mContext, PdfViewAct.class);
                        Bundle b = new Bundle();
                        b.putString("title", "隐私政策");
                        b.putInt("mType", 2);
                        b.putString("webUrl", SpfNoClearUtils.getPrivacyPolicy(mContext));
                        it.putExtras(b);
                        mContext.startActivity(it);
                        ((Activity)mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                };
                // The end offset is the length minus 1, so the span covers the six-character
                // bracketed title and leaves out the closing full stop.
                privacyBuilder.setSpan(privacySpan, 0, privacyBuilder.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvPrivacy.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
                // Appending a Spanned copies its spans, so privacySpan lands at offsets 28 to 34
                // after the 28-character prefix.
                tvPrivacy.setText(builder.append(privacyBuilder));
                tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
            }

            // The dialog is created after the branch so that addContentView receives the inflated
            // view. Every type uses the CommonAlertDialog style.
            NoBackDialog dialog = new NoBackDialog(mContext, R.style.CommonAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // tv_ensure is used without a null check, so every one of the five layouts must
            // contain it. Type 4 also replaces its label.
            TextView tvEnsure = layout.findViewById(R.id.tv_ensure);
            if(mType == 4){
                tvEnsure.setText("去绑定");
            }
            if (mPositiveButtonClickListener != null) {
                // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                // Neither handler dismisses the dialog.
                tvEnsure.setOnClickListener(v -> mPositiveButtonClickListener.onClick(dialog, -1));
            }
            if (tvCancel != null && mNegativeButtonClickListener != null) {
                tvCancel.setOnClickListener(v -> mNegativeButtonClickListener.onClick(dialog, -2));
            }
            return dialog;
        }

        public NoBackDialog show(){
            NoBackDialog dialog = this.create();
            // create() on its own leaves outside-touch cancelling at its default; only show()
            // turns it off.
            dialog.setCanceledOnTouchOutside(false);
            //使得点击对话框外部不消失对话框
            Window window = dialog.getWindow();
            if(window != null){
                window.setGravity(Gravity.CENTER);//设置dialog在布局中的位置
                //获得窗口管理器
                Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                //获得手机的宽度和高度
                WindowManager.LayoutParams lp = window.getAttributes();
                //获得对话框的属性
                lp.width = (int) (d.getWidth() * 0.8);
                // Applies a width of 80% of the display width, truncated to an int, e.g. 1080 px
                // gives 864 px.
                window.setAttributes(lp);
            }
            dialog.show();
            return dialog;
        }
    }
}
