package com.misalix.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>Function: a BaseFragment that loads its data only when it is first shown.
 * <ul>
 * <li>The view is inflated from getContentViewId and handed to initView at once.</li>
 * <li>initData runs the first time the fragment is resumed and not hidden: in the pagers
 * (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, ViewPager2) that is when its page becomes current,
 * for tabs switched with show/hide it is when the tab is first shown.</li>
 * <li>When the view is destroyed and made again, initData runs again for the new view.</li>
 * </ul>
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * Whether initData has run for the current view.
     */
    private boolean isDataInitiated;

    /**
     * Layout of the fragment.
     */
    protected abstract int getContentViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getContentViewId(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInitData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDataInitiated = false;
    }

    /**
     * Binds the views; called once per created view.
     */
    protected void initView(View rootView) {
    }

    /**
     * Loads the data; called once per created view, when the fragment is first visible.
     */
    protected void initData() {
    }

    private void lazyInitData() {
        if (!isDataInitiated && getView() != null && isResumed() && !isHidden()) {
            isDataInitiated = true;
            initData();
        }
    }
}
