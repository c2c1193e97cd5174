/*
 * Base screen for activities: onCreate installs a shared frame holding a status-bar spacer, a
 * title bar, a center container and status panels (no network, web no network, service error,
 * empty), and each layout resource a subclass passes to setContentView is inflated into that
 * center container. Subclasses shape the frame by overriding the boolean hooks hasTitle,
 * hasStatusBar and statusBarChangeToBlack, fill in initView, and react to title-bar and panel taps
 * through empty callback methods. The show* panel methods switch which of those views is visible.
 * Two loading dialogs are shown immediately but dismissed after a delay on main-thread handlers,
 * so a quick reshow cancels the dismiss, and navigation helpers start activities with fixed
 * transition animations.
 */
package com.misalix.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.misalix.R;
import com.misalix.function.login.CodeLoginAct;
import com.misalix.function.login.LoginAct;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.my.cancel.CancelApprovalAct;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.widget.dialog.NormalLoadingDialog;
import com.misalix.widget.dialog.ShopsLoadingDialog;

/**
 * <p>Function: implementation of single activity template
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Built on the first showLoadingDialog call and reused afterwards, so each activity has at
     * most one instance.
     */
    private ShopsLoadingDialog shopsLoadingDialog;
    /**
     * Has the same lifecycle as shopsLoadingDialog; the data passed to showNormalLoadingDialog is
     * applied only when this dialog is first built.
     */
    private NormalLoadingDialog normalLoadingDialog;
    /**
     * Runs delayed dismisses of shopsLoadingDialog on the main thread; showLoadingDialog clears
     * every pending message on this handler, so it must not carry other work.
     */
    private final Handler loadingDismissHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept apart from loadingDismissHandler so that reshowing one dialog does not cancel a pending
     * dismiss of the other.
     */
    private final Handler normalDismissHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout title_base;
    private ImageView img_right;
    private TextView tv_right;
    private TextView titleText;
    /**
     * Center container of the base layout; it stays null until the base layout is installed, and
     * setContentView uses that null check so the one-time setup runs only once.
     */
    private LinearLayout contentView = null;
    private LinearLayout layoutWebNoNetwork = null;
    private LinearLayout layoutNoNetWork = null;
    private LinearLayout layoutServiceError = null;
    private LinearLayout layoutEmpty = null;

    /**
     * Spacer above the title bar; initTitle sets its height to the system status bar height.
     */
    private View viewStatusBar;
    private TextView tv_click_refresh;
    private TextView tv_empty;

    /**
     * Subclasses must call super.onCreate before their own setContentView(int), because the
     * subclass branch adds to contentView, which is only assigned during this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Install the base layout first; subclasses' layouts are placed inside it
        setContentView(R.layout.activity_base);
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);

        this.setContentView(view);
        // The first call with activity_base, made from onCreate, installs the frame and caches its
        // views; any other layout id goes into the center container. A repeated activity_base call
        // after setup matches neither branch and only rebinds the refresh listener below.
        if (null == contentView && R.layout.activity_base == layoutResID) {

            //initialization
            super.setContentView(R.layout.activity_base);

            // initialize layout
            contentView = findViewById(R.id.layout_center);
            layoutNoNetWork = findViewById(R.id.root_no_network);
            layoutServiceError = findViewById(R.id.root_service_error);
            layoutWebNoNetwork = findViewById(R.id.web_no_network);
            tv_click_refresh = findViewById(R.id.tv_click_refresh);
            layoutEmpty = findViewById(R.id.layout_empty);
            tv_empty = findViewById(R.id.tv_empty);

            // Tapping the no-network or service-error panel calls the retry hooks noNetWork and
            // serviceError500, which subclasses override.
            layoutNoNetWork.setOnClickListener(v -> noNetWork());
            layoutServiceError.setOnClickListener(v -> serviceError500());

            // hasTitle and hasStatusBar are read through virtual dispatch, so a subclass's
            // overrides already apply during this base setup.
            initTitle();

            // Empties the center container so that it holds only what the subclass branch adds
            // later.
            contentView.removeAllViews();

        } else if (layoutResID != R.layout.activity_base) {

            // Place the subclass layout into the center container of the base layout
            View centerView = LayoutInflater.from(this).inflate(layoutResID, null);
            // Added with MATCH_PARENT in both directions; calling setContentView(int) again with
            // another layout adds a second child instead of replacing the first.
            contentView.addView(centerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // initTitle runs a second time here to find the title views again and reapply the
            // status-bar height; when hasTitle is false, only the bar is hidden, through the
            // reference cached during the first setup.
            if (hasTitle()) {
                initTitle();
            } else {
                title_base.setVisibility(View.GONE);
            }

            // Subclass hook that runs after the layout is in place and the title is set up, so
            // findViewById and the title setters work inside it.
            initView();

            //Set the status bar and navigation bar color
            ImmersionBar.with(this)
                    .statusBarDarkFont(statusBarChangeToBlack(), 1.0f) //Change the status bar to black if the status bar has a light background
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

        // Runs on every call in both branches, so once the base layout exists, taps on the web
        // refresh text always reach webViewRefresh.
        tv_click_refresh.setOnClickListener(v -> webViewRefresh());

    }

    /**
     * Delegates to the two-argument overload, whose body is empty, so a View passed here is not
     * displayed; layouts are installed only through setContentView(int).
     */
    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }


    /**
     * Clears every pending message on loadingDismissHandler first; the dialog is built on the
     * first call and only reshown on later calls.
     */
    public void showLoadingDialog() {

        loadingDismissHandler.removeCallbacksAndMessages(null);
        if (shopsLoadingDialog == null) {

            shopsLoadingDialog = new ShopsLoadingDialog.Builder(BaseActivity.this).show();

        } else {

            shopsLoadingDialog.show();
        }
    }

    /**
     * data is used only when the dialog is first built; later calls reshow the existing dialog and
     * ignore the argument.
     */
    public void showNormalLoadingDialog(int data) {

        normalDismissHandler.removeCallbacksAndMessages(null);
        if (normalLoadingDialog == null) {

            normalLoadingDialog = new NormalLoadingDialog.Builder(BaseActivity.this)
                    .setData(data)
                    .show();
        } else {

            normalLoadingDialog.show();
        }
    }

    /**
     * Dismisses 300 ms later, unless the dialog is shown again before then.
     */
    public void dismissLoadingDialog() {

        // A dismiss is scheduled only while the dialog is showing; each call made while it shows
        // queues another callback, and a later showLoadingDialog clears all of them at once.
        if (shopsLoadingDialog != null && shopsLoadingDialog.isShowing()) {

            loadingDismissHandler.postDelayed(() -> {

                shopsLoadingDialog.dismiss();

            }, 300);

        }
    }

    /**
     * Works like the no-argument version but with a delay in milliseconds chosen by the caller;
     * with 0 the dismiss is posted to run on a later main-loop pass, not inside this call.
     */
    public void dismissLoadingDialog(long delayMills) {

        if (shopsLoadingDialog != null && shopsLoadingDialog.isShowing()) {

            loadingDismissHandler.postDelayed(() -> {

                shopsLoadingDialog.dismiss();

            }, delayMills);
        }
    }

    /**
     * Pairs with showNormalLoadingDialog the same way dismissLoadingDialog pairs with
     * showLoadingDialog, using normalDismissHandler.
     */
    public void dismissNormalLoadingDialog() {

        if (normalLoadingDialog != null && normalLoadingDialog.isShowing()) {

            normalDismissHandler.postDelayed(() -> normalLoadingDialog.dismiss(), 300);
        }
    }

    public void dismissNormalLoadingDialog(long delayMills) {

        if (normalLoadingDialog != null && normalLoadingDialog.isShowing()) {

            normalDismissHandler.postDelayed(() -> normalLoadingDialog.dismiss(), delayMills);
        }
    }


    /**
     * @param iconResId  empty-state icon id
     * @param messageResId message text id
     */
    public void showEmpty(int iconResId, int messageResId) {

        // The null checks make this a no-op until the base layout has been installed; tv_empty is
        // found together with layoutEmpty, so it is not checked separately.
        if (layoutNoNetWork != null && layoutServiceError != null && contentView != null && layoutEmpty != null) {

            // Hides the content, service-error and no-network views and leaves the web no-network
            // panel as it is.
            contentView.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
            tv_empty.setText(messageResId);
            Drawable drawable = getResources().getDrawable(
                    iconResId);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size; the icon then sits above the message text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_empty.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Switches among the content, service-error and no-network views only, and does nothing before
     * the base layout exists.
     */
    public void showNoNetWork() {
        if (layoutNoNetWork != null && layoutServiceError != null && contentView != null) {
            contentView.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    public void showServiceError500() {
        if (layoutNoNetWork != null && layoutServiceError != null && contentView != null) {
            contentView.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to the normal content and also hides the web no-network panel, while layoutEmpty
     * keeps its current visibility.
     */
    public void showContentView() {

        if (layoutNoNetWork != null && layoutServiceError != null && contentView != null && layoutWebNoNetwork != null) {
            contentView.setVisibility(View.VISIBLE);
            layoutServiceError.setVisibility(View.GONE);
            layoutWebNoNetwork.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
        }
    }

    public void showWebNoNetWork() {
        if (layoutNoNetWork != null && layoutServiceError != null && contentView != null && layoutWebNoNetwork != null) {
            contentView.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
            layoutWebNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title bar initialization
     */
    private void initTitle() {

        // Called once during base setup and again for each subclass layout when hasTitle is true;
        // each call looks up the views and binds the click listeners afresh.
        viewStatusBar = findViewById(R.id.view_status_bar);

        title_base = findViewById(R.id.title_base);

        ImageView imgBack = findViewById(R.id.img_back);

        img_right = findViewById(R.id.img_right);

        tv_right = findViewById(R.id.tv_right);

        imgBack.setOnClickListener(v -> backOnClick());

        img_right.setOnClickListener(v -> rightImageOnClick());

        tv_right.setOnClickListener(v -> {

            // Taps on the right text reach rightTextOnClick only while it shows some text, so an
            // empty label does nothing even when visible.
            if (tv_right.getText().toString().length() > 0) {

                rightTextOnClick();
            }

        });

        titleText = findViewById(R.id.title_text);

        // Status bar spacer sized to the system status bar height
        if (hasStatusBar()) {

            viewStatusBar.setVisibility(View.VISIBLE);
            // The cast requires the spacer's parent in the base layout to be a LinearLayout; any
            // other parent throws ClassCastException.
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
            mParams.height = StatusBarUtil.getStatusBarHeight(this);
            viewStatusBar.setLayoutParams(mParams);

        } else {

            //Remove the space taken by the status bar
            viewStatusBar.setVisibility(View.GONE);
        }

        if (hasTitle()) {

            title_base.setVisibility(View.VISIBLE);

        } else {

            title_base.setVisibility(View.GONE);

        }

    }

    /**
     * When back key is pressed
     */
    public void backOnClick() {

        finish();
        // Called directly after finish() so that this exit uses into_right/out_right instead of
        // the default transition.
        overridePendingTransition(R.anim.into_right, R.anim.out_right);

    }

    /**
     * Runs the same steps as backOnClick but is not bound to any listener here, so subclass
     * overrides of backOnClick do not affect it.
     */
    public void backOnClickChild() {

        finish();
        overridePendingTransition(R.anim.into_right, R.anim.out_right);

    }

    /**
     * Whether the status bar font should be dark, for light backgrounds
     */
    protected boolean statusBarChangeToBlack() {
        // Read once per subclass layout in setContentView for ImmersionBar; a subclass returns
        // false to get light status bar text.
        return true;
    }


    /**
     * Open an Activity
     * @param cls
     */
    public void goToActivity(Class cls, Bundle bundle) {

        // Navigation is skipped entirely whenever DoubleClickUtils.check() returns true.
        if (!DoubleClickUtils.check()) {

            Intent intent = new Intent(this, cls);

            if (bundle != null) {

                intent.putExtras(bundle);
            }

            startActivity(intent);

            // PrepareLoginAct, LoginAct, CodeLoginAct and CancelApprovalAct open with
            // into_bottom/stay_still; every other target uses into_left/out_left.
            if (cls == PrepareLoginAct.class || cls == LoginAct.class || cls == CodeLoginAct.class || cls == CancelApprovalAct.class) {

                overridePendingTransition(R.anim.into_bottom, R.anim.stay_still);

            } else {

                overridePendingTransition(R.anim.into_left, R.anim.out_left);

            }
        }
    }

    /**
     * Open an Activity and return a result to the caller
     * @param cls
     */
    public void goToActivityForResult(Class cls, Bundle bundle, int requestCode) {

        if (!DoubleClickUtils.check()) {

            Intent intent = new Intent(this, cls);

            if (bundle != null) {

                intent.putExtras(bundle);
            }

            // The result returns to this activity's onActivityResult with requestCode; the
            // transition is always into_left/out_left, with no case for the login screens.
            startActivityForResult(intent, requestCode);

            overridePendingTransition(R.anim.into_left, R.anim.out_left);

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

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    protected boolean isBaseStatusBarColor() {
        return true;
    }

    /**
     * Does nothing until initTitle has run; it recolors only the spacer view's background.
     */
    public void setAppBarColor(int resId) {

        if (viewStatusBar != null) {

            viewStatusBar.setBackgroundResource(resId);
        }
    }

    public void setTitleBackground(int resId) {

        if (title_base != null) {

            title_base.setBackgroundResource(resId);
        }

    }

    public void setTitle(String title) {

        if (titleText != null) {

            titleText.setText(title);
        }
    }

    /**
     * Does not call super, so only the title bar text changes, not the activity's own title.
     */
    @Override
    public void setTitle(int titleId) {

        if (titleText != null) {

            titleText.setText(titleId);
        }
    }

    public void setRightText(String text) {

        // Checks titleText, which initTitle finds together with tv_right; null or empty text is
        // ignored, and the right image is hidden because these setters show text and image one at
        // a time.
        if (titleText != null && !StringUtils.isEmpty(text)) {

            tv_right.setText(text);
            tv_right.setEnabled(true);
            tv_right.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.GONE);

        }
    }

    public void setRightText(int text) {

        // Unlike the String version, this one has no emptiness check; a resource holding an empty
        // string leaves the label visible, but taps never reach rightTextOnClick.
        if (titleText != null) {

            tv_right.setText(text);
            tv_right.setEnabled(true);
            tv_right.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.GONE);
        }
    }

    public void setRightImage(int resID) {

        if (img_right != null) {

            // -1 hides the image; in both cases the right text is hidden afterwards.
            if (resID != -1) {

                img_right.setImageResource(resID);

                img_right.setEnabled(true);

                img_right.setVisibility(View.VISIBLE);

            } else {

                img_right.setVisibility(View.GONE);
            }

            tv_right.setVisibility(View.GONE);
        }
    }

    public void setRightTextAndImage(int textId, int resID) {

        if (img_right != null) {

            if (resID != -1) {

                // These paddings stay on the views, so a later setRightImage or setRightText keeps
                // them.
                img_right.setPadding(PixelUtil.dp2px(12), 0, PixelUtil.dp2px(5), 0);
                img_right.setImageResource(resID);

                img_right.setEnabled(true);

                img_right.setVisibility(View.VISIBLE);

            } else {

                // With -1 only the image is hidden; the text below is still shown.
                img_right.setVisibility(View.GONE);
            }

        }

        if (titleText != null) {

            tv_right.setPadding(PixelUtil.dp2px(6), 0, PixelUtil.dp2px(12), 0);

            tv_right.setText(textId);
            tv_right.setEnabled(true);
            tv_right.setVisibility(View.VISIBLE);

        }

    }

    /**
     * title_base has no null check; it is assigned by initTitle during base setup, so this must
     * not run before onCreate has installed the base layout.
     */
    public void showOrHideTitle(boolean show) {

        if (show) {

            title_base.setVisibility(View.VISIBLE);

        } else {

            title_base.setVisibility(View.GONE);
        }
    }


    protected void initView() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // The back key is sent to backOnClick and consumed, so overriding backOnClick changes
            // both the hardware back key and the title back button.
            case KeyEvent.KEYCODE_BACK:

                backOnClick();

                return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    /**
     * Read in initTitle; false hides the spacer so that the title bar starts at the top of the
     * frame.
     */
    protected boolean hasStatusBar() {

        return true;
    }

    /**
     * Read in setContentView and initTitle; false hides the whole title bar.
     */
    protected boolean hasTitle() {

        return true;
    }

    /**
     * Called when the right image in the title bar is tapped.
     */
    protected void rightImageOnClick() {
    }

    protected void rightTextOnClick() {
    }

    /**
     * Error page retry
     */
    public void noNetWork() {

    }

    /**
     * Error page retry
     */
    public void serviceError500() {

    }

    /**
     * Called when tv_click_refresh in the base layout is tapped.
     */
    public void webViewRefresh() {

    }
}
