package com.misalix.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.BusinessFragment;
import com.misalix.fragment.FirstFragment;
import com.misalix.fragment.MyFragment;
import com.misalix.fragment.ShopsFragment;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.resp.ShopMenuModel;
import com.misalix.net.imp.common.menu.ShopsMenuContract;
import com.misalix.net.imp.common.menu.ShopsMenuPresenter;
import com.misalix.net.imp.my.user.IUserInfoView;
import com.misalix.net.imp.my.user.UserInfoPresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.List;

/**
 * The app's launcher and main screen: four tabs (home, shop, business, mine) shown and hidden with
 * a FragmentTransaction. Without a stored token it opens the login choice screen instead.
 * The int extra "shouldJump" picks the tab, also when the screen is started again (onNewIntent).
 * A "SHOPS_MENU" post from a tab reloads the menus and the user; the results go out as
 * "UPDATE_SHOPS_MENU", "UPDATE_MY_MENU" and "UPDATE_PERSON_INFO".
 */
public class MainActivity extends BaseActivity implements ShopsMenuContract.IView, IUserInfoView {

    public static final int TAB_HOME = 0;
    public static final int TAB_SHOPS = 1;
    public static final int TAB_BUSINESS = 2;
    public static final int TAB_MY = 3;

    private static final String TAG_TAB = "main_tab_";

    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabViews;
    private int currentIndex = -1;

    private ShopsMenuPresenter mShopsMenuPresenter;
    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未登录：打开登录选择页
        if (StringUtils.isBlank(SpfUtils.getToken(this))) {
            startActivity(new Intent(this, PrepareLoginAct.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // Login and sign-up screens below this one are closed, so Back leaves the app from here.
        AppManager.Companion.getInstance().killAll(MainActivity.class);

        mShopsMenuPresenter = new ShopsMenuPresenter(this);
        mUserInfoPresenter = new UserInfoPresenter(this);

        tabViews = new TextView[]{findViewById(R.id.tv_main_tab_home), findViewById(R.id.tv_main_tab_shops),
                findViewById(R.id.tv_main_tab_business), findViewById(R.id.tv_main_tab_my)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> showTab(index));
        }

        // Fragments kept by the FragmentManager after a re-creation are reused, not added twice.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(TAG_TAB + i);
        }

        // 菜单与用户信息：各 Tab 通过 SHOPS_MENU 请求刷新
        LiveEventBus.get("SHOPS_MENU").observe(this, o -> loadMenuAndUser());

        showTab(getIntent().getIntExtra("shouldJump", TAB_HOME));
        loadMenuAndUser();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without "shouldJump" the tab on screen stays.
        if (tabViews != null) {
            showTab(intent.getIntExtra("shouldJump", currentIndex));
        }
    }

    private void loadMenuAndUser() {
        mShopsMenuPresenter.getShopsMenuList();
        mUserInfoPresenter.getUserInfo();
    }

    /**
     * Shows the tab at index and hides the one shown before. Each tab's fragment is made the first
     * time it is shown. An index outside 0..3 changes nothing.
     */
    private void showTab(int index) {
        if (index < 0 || index >= fragments.length) {
            return;
        }
        if (index != currentIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                    transaction.hide(fragments[i]);
                }
            }
            if (fragments[index] == null) {
                fragments[index] = newTab(index);
                transaction.add(R.id.fl_main_content, fragments[index], TAG_TAB + index);
            } else {
                transaction.show(fragments[index]);
            }
            transaction.commitAllowingStateLoss();
            currentIndex = index;
        }
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(GetColorUtil.getColor(this, i == index ? R.color.color_main : R.color.black_99));
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_SHOPS:
                return ShopsFragment.getInstance();
            case TAB_BUSINESS:
                return BusinessFragment.getInstance();
            case TAB_MY:
                return MyFragment.getInstance();
            default:
                return FirstFragment.getInstance();
        }
    }

    /**
     * The server sends the shop menu and the mine menu side by side. The mine menu is the one
     * whose entries include "myService" or "myOrder" (the routes MyFragment reads); the first other
     * one is the shop menu.
     */
    @Override
    public void successMenu(List<ShopMenuModel> shopMenuModelList) {
        ShopMenuModel shopsMenu = null;
        ShopMenuModel myMenu = null;
        for (ShopMenuModel menu : shopMenuModelList) {
            if (menu == null) {
                continue;
            }
            if (isMyMenu(menu)) {
                myMenu = menu;
            } else if (shopsMenu == null) {
                shopsMenu = menu;
            }
        }
        if (shopsMenu != null) {
            SpfUtils.putMenuModel(this, shopsMenu);
        }
        if (myMenu != null) {
            SpfUtils.putMyMenuModel(this, myMenu.getChildren());
            LiveEventBus.get("UPDATE_MY_MENU").post(myMenu);
        }
        // ShopsFragment ends its refresh on this post, so it goes out even when only the cache is
        // left.
        LiveEventBus.get("UPDATE_SHOPS_MENU").post(shopsMenu != null ? shopsMenu : SpfUtils.getMenuModel(this));
    }

    private boolean isMyMenu(ShopMenuModel menu) {
        if (menu.getChildren() == null) {
            return false;
        }
        for (ShopMenuModel.ChildrenBean child : menu.getChildren()) {
            if ("myService".equals(child.getRoute()) || "myOrder".equals(child.getRoute())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void failMenu(String msg) {
        // The presenter has already posted the cached menus.
    }

    @Override
    public void success(int code, NewUserInfoModel data) {
        if (data != null) {
            SpfUtils.putUserInfoModel(this, data);
            LiveEventBus.get("UPDATE_PERSON_INFO").post(data);
        }
    }

    @Override
    public void failUser(String msg) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
