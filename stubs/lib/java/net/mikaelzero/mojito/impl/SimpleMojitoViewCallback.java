/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): a listener that does
 * nothing, for callers to override what they need.
 */
package net.mikaelzero.mojito.impl;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;

public class SimpleMojitoViewCallback implements OnMojitoViewCallback {

    @Override
    public void onClick(View view, float x, float y, int position) {
    }

    @Override
    public void onLongClick(FragmentActivity activity, View view, float x, float y, int position) {
    }
}
