/*
 * Base fragment that keeps its attached context in mContext and offers the same two loading
 * dialogs and navigation helpers as the activity base, built against that context. mContext is set
 * in onAttach and cleared in onDetach, so every dialog and navigation call here needs the fragment
 * to be attached. Dismisses are posted after a delay on main-thread handlers, and showing a dialog
 * again clears its handler's pending dismisses.
 */
package com.misalix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.misalix.R;
import com.misalix.function.login.LoginAct;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.my.cancel.CancelApprovalAct;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.widget.dialog.NormalLoadingDialog;
import com.misalix.widget.dialog.ShopsLoadingDialog;

/**
 * <p>Function: BaseFragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Public so that subclasses can use it; the casts to Activity below require the host context
     * to be an Activity.
     */
    public Context mContext;
    private ShopsLoadingDialog shopsLoadingDialog;
    private NormalLoadingDialog normalLoadingDialog;
    /**
     * Each dialog has its own handler, so reshowing one cancels only its own pending dismiss.
     */
    private final Handler loadingDismissHandler = new Handler(Looper.getMainLooper());
    private final Handler normalDismissHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Network request reminder
     */
    public void showLoadingDialog() {

        loadingDismissHandler.removeCallbacksAndMessages(null);
        // The dialog is built with the mContext of the first call and kept in the field, so later
        // calls reshow that same instance.
        if (shopsLoadingDialog == null) {

            shopsLoadingDialog = new ShopsLoadingDialog.Builder(mContext)
                    .show();

        } else {

            shopsLoadingDialog.show();

        }
    }

    /**
     * Always builds a new dialog and overwrites the field, first dismissing any dialog still
     * showing.
     */
    public void showLoadingDialog(int action) {
        loadingDismissHandler.removeCallbacksAndMessages(null);
        if (shopsLoadingDialog != null && shopsLoadingDialog.isShowing()) {
            shopsLoadingDialog.dismiss();
        }
        // From here on, the no-argument showLoadingDialog reshows this instance, which was built
        // with action.
        shopsLoadingDialog = new ShopsLoadingDialog.Builder(mContext)
                .show(action);

    }

    /**
     * data takes effect only when the dialog is first built; later calls reshow the existing
     * dialog.
     */
    public void showNormalLoadingDialog(int data) {

        normalDismissHandler.removeCallbacksAndMessages(null);
        if (normalLoadingDialog == null) {

            normalLoadingDialog = new NormalLoadingDialog.Builder(mContext)
                    .setData(data)
                    .show();

        } else {
            normalLoadingDialog.show();
        }

    }

    /**
     * Dismisses 300 ms later, unless the dialog is shown again before then.
     */
    public void dismissNormalLoadingDialog() {
        if (normalLoadingDialog != null && normalLoadingDialog.isShowing()) {

            normalDismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    normalLoadingDialog.dismiss();
                }
            }, 300);

        }

    }

    /**
     * Works like the no-argument version with a delay of mils milliseconds.
     */
    public void dismissNormalLoadingDialog(long mils) {
        if (normalLoadingDialog != null && normalLoadingDialog.isShowing()) {

            normalDismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    normalLoadingDialog.dismiss();
                }
            }, mils);

        }

    }

    /**
     * Dismiss network request reminder
     */
    public void dismissLoadingDialog() {

        // A dismiss is scheduled only while the dialog is showing; a later showLoadingDialog in
        // either form clears the pending dismiss.
        if (shopsLoadingDialog != null && shopsLoadingDialog.isShowing()) {

            loadingDismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopsLoadingDialog.dismiss();
                }
            }, 300);


        }

    }

    public void dismissLoadingDialog(long mils) {

        if (shopsLoadingDialog != null && shopsLoadingDialog.isShowing()) {

            loadingDismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopsLoadingDialog.dismiss();
                }
            }, mils);
        }
    }

    /**
     * Open an Activity
     */
    public void goToActivity(Class cls, Bundle bundle) {

        // Skipped entirely when DoubleClickUtils.check() returns true.
        if (!DoubleClickUtils.check()) {

            Intent intent = new Intent(mContext, cls);

            if (bundle != null) {

                intent.putExtras(bundle);
            }

            // Fragment.startActivity goes through the host, and the transition is then overridden
            // on the host activity.
            startActivity(intent);

            // PrepareLoginAct, LoginAct and CancelApprovalAct use into_bottom/stay_still; all
            // other targets use into_left/out_left.
            if (cls == PrepareLoginAct.class || cls == LoginAct.class || cls == CancelApprovalAct.class) {

                ((Activity) mContext).overridePendingTransition(R.anim.into_bottom, R.anim.stay_still);

            } else {

                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);

            }
        }
    }

    /**
     * Open an Activity and return to the caller
     */
    public void goToActivityForResult(Class cls, Bundle bundle, int requestCode) {

        if (!DoubleClickUtils.check()) {

            Intent intent = new Intent(mContext, cls);

            if (bundle != null) {

                intent.putExtras(bundle);
            }

            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with requestCode.
            startActivityForResult(intent, requestCode);

            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);


        }
    }

    public void goToActivity(Class cls) {

        // A null class is dropped here, before it reaches the two-argument overload.
        if (cls != null) {
            goToActivity(cls, null);
        }

    }

    public void goToActivityForResult(Class cls, int requestCode) {

        if (cls != null) {

            goToActivityForResult(cls, null, requestCode);
        }
    }


}
