/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): told when a page's
 * content is long-pressed.
 */
package net.mikaelzero.mojito.loader;

import android.view.View;

public interface OnLongTapCallback {

    void onLongTap(View view, float x, float y);
}
