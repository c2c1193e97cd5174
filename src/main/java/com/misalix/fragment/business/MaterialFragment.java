/*
 * Requests material categories with the argument 1 when the lazy base initialises its data, then
 * builds one MaterialListFragment page per category in a ViewPager2 with tabs named by category.
 * The categories list in the response drives everything: page i and tab i both come from category
 * i. An empty category list or a failed request hides the tabs and shows the empty text instead.
 */
package com.misalix.fragment.business;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misalix.R;
import com.misalix.base.BaseLazyFragment;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.php.MaterialTabRespModel;
import com.misalix.net.imp.php.material.MaterialContract;
import com.misalix.net.imp.php.material.MaterialPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseLazyFragment implements MaterialContract.MaterialView {
    @BindView(R.id.tab_layout_material)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager_material)
    ViewPager2 mViewPager2;
    @BindView(R.id.tv_material_empty)
    TextView tvMaterialEmpty;
    private Unbinder mUnbinder;

    private MaterialPresenterImpl materialPresenter;
    /**
     * Pages are built ahead of time and handed out by position; their order matches the title list
     * built alongside them.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static MaterialFragment newInstance() {
        return new MaterialFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_material;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The bound fields are valid only from here until onDestroyView unbinds them.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        super.initData();

        materialPresenter = new MaterialPresenterImpl(this);
        // The argument 1 is passed as it stands; ClassroomFragment passes 2.
        materialPresenter.materialTab(1);
    }

    private void initTabLayoutViewPager2(MaterialTabRespModel materialTabRespModel) {
        // With zero categories the pager gets no adapter, and the empty text takes the place of
        // the tabs.
        if (materialTabRespModel.getCategories().size() == 0) {
            mTabLayout.setVisibility(View.GONE);
            tvMaterialEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // Child 0 of a ViewPager2 is its inner RecyclerView; switching off overscroll removes the
        // edge glow when the user drags past the first or last page.
        RecyclerView recyclerView = (RecyclerView) mViewPager2.getChildAt(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Swiping is disabled, so the page changes only when the mediator reacts to a tab tap.
        mViewPager2.setUserInputEnabled(false);
        final List<String> title = new ArrayList<>();

        for (int i = 0; i < materialTabRespModel.getCategories().size(); i++) {
            // Each page receives its category id through newInstance, which stores it in the
            // fragment's arguments.
            MaterialListFragment categoriesFragment = MaterialListFragment.newInstance(materialTabRespModel.getCategories().get(i).getCategoryId());
            fragments.add(categoriesFragment);
            title.add(materialTabRespModel.getCategories().get(i).getCategoryName());
        }

        // createFragment returns the ready-made instance at that position instead of creating a
        // new one.
        mViewPager2.setAdapter(new FragmentStateAdapter(requireActivity()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Keeps up to three pages on each side of the current page created.
        mViewPager2.setOffscreenPageLimit(3);

        // The true flag is TabLayoutMediator's autoRefresh; each tab takes its text from the
        // captured title list at the same position.
        new TabLayoutMediator(mTabLayout, mViewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(title.get(position));
            }
        }).attach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }


    @Override
    public void fail(String msg) {
        // A failure that arrives after unbind finds the fields null and is ignored.
        if (tvMaterialEmpty == null)
            return;
        mTabLayout.setVisibility(View.GONE);
        tvMaterialEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMaterialList(MaterialListRespModel materialListRespModel) {
    }

    @Override
    public void onMaterialTab(MaterialTabRespModel materialTabRespModel) {
        initTabLayoutViewPager2(materialTabRespModel);
    }
}
