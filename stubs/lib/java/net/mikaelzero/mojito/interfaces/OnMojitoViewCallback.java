/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): the caller's listener
 * on the viewer's pages.
 */
package net.mikaelzero.mojito.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface OnMojitoViewCallback {

    /** A page was tapped (the viewer then closes). */
    void onClick(View view, float x, float y, int position);

    /**
     * A page was long-pressed.
     *
     * @param activity the activity the viewer is shown over, or null if it is no FragmentActivity
     */
    void onLongClick(FragmentActivity activity, View view, float x, float y, int position);
}
