/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): a percentage in the
 * middle of the page while its picture downloads.
 */
package net.mikaelzero.mojito.impl;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.mikaelzero.mojito.interfaces.IProgress;

public class DefaultPercentProgress implements IProgress {

    private TextView mPercentView;

    @Override
    public void attach(FrameLayout parent) {
        mPercentView = new TextView(parent.getContext());
        mPercentView.setTextColor(Color.WHITE);
        mPercentView.setTextSize(14);
        mPercentView.setVisibility(View.GONE);
        parent.addView(mPercentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onStart() {
        onProgress(0);
    }

    @Override
    public void onProgress(int percent) {
        if (mPercentView != null) {
            mPercentView.setVisibility(View.VISIBLE);
            mPercentView.setText(percent + "%");
        }
    }

    @Override
    public void onFinish() {
        hide();
    }

    @Override
    public void onFailed() {
        hide();
    }

    private void hide() {
        if (mPercentView != null) {
            mPercentView.setVisibility(View.GONE);
        }
    }
}
