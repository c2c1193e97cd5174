/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): told when a page's
 * content is tapped.
 */
package net.mikaelzero.mojito.loader;

import android.view.View;

public interface OnTapCallback {

    void onTap(View view, float x, float y);
}
