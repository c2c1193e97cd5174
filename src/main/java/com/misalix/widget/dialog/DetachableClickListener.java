/*
 * Clicks pass through to the wrapped listener until the detach callback that clearOnDetach
 * registers sets it to null; after that, clicks do nothing. Call clearOnDetach once the dialog has
 * a window, because without one the delegate is dropped at once.
 */
package com.misalix.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * A dialog click listener that drops its delegate once the dialog's window is detached, so that a
 * dismissed dialog no longer holds the screen that created it.
 */
public final class DetachableClickListener implements DialogInterface.OnClickListener {

    /**
     * Becomes null once the window detaches, so onClick checks it on every click.
     */
    private DialogInterface.OnClickListener delegateOrNull;

    private DetachableClickListener(DialogInterface.OnClickListener delegate) {
        this.delegateOrNull = delegate;
    }

    public static DetachableClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachableClickListener(delegate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (delegateOrNull != null) {
            delegateOrNull.onClick(dialog, which);
        }
    }

    public void clearOnDetach(Dialog dialog) {
        // With no window there is no decor view to observe, so the delegate is cleared right away.
        if (dialog.getWindow() == null) {
            delegateOrNull = null;
            return;
        }
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(
                new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        delegateOrNull = null;
                    }
                });
    }
}
