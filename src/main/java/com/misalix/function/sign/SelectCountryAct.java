/*
 * Runs a country picker that returns the chosen country's code under "returnData" with result code
 * 1001. Countries are shown as a sorted list grouped under short-name headers, with a side index
 * of those headers and a keyword search list. onCreate creates the presenter, then initData asks
 * it for all countries, and the presenter answers through success or fail. success sorts the data
 * and fills letterList and posList in step, and the index click and touch handlers use them to
 * scroll the main list. The search closes before the activity is left, whether back is pressed or
 * the dim overlay is tapped.
 */
package com.misalix.function.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.SelectCountryModel;
import com.misalix.net.imp.common.coutry.ISelectCountryView;
import com.misalix.net.imp.common.coutry.SelectCountryPresenter;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCountryAct extends BaseActivity implements ISelectCountryView {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rv_search_content)
    RecyclerView rvSearchContent;
    @BindView(R.id.rv_letter)
    RecyclerView rvLetter;
    @BindView(R.id.et_search)
    EditText etSearch;

    private CommonRecycleviewAdapter letterAdapter;
    private CommonRecycleviewAdapter dataAdapter;
    private CommonRecycleviewAdapter searchAdapter;
    /**
     * Runs parallel to letterList: entry i is the dataList index of the first row carrying
     * letterList entry i. Both lists grow only in success.
     */
    private List<Integer> posList;//等于首字母所在position集合
    /**
     * Sorted countries shown in rvContent, and the pool the local search filters. It is assigned
     * only in initData and then filled in place, so the adapter bound in initWidget keeps seeing
     * it.
     */
    private List<SelectCountryModel> dataList;
    /**
     * Holds the results of the local filter, or the models of a success call with isData false. It
     * is cleared whenever the search state closes.
     */
    private List<SelectCountryModel> searchList;
    private List<String> letterList;
    private SelectCountryPresenter mPresenter;
    private Unbinder mUnbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        this.mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.select_country);
        setTitleBackground(R.color.clo_f8f8f8);
        setAppBarColor(R.color.clo_f8f8f8);

        // The presenter must exist before initData, because initData calls getCountryData on it.
        mPresenter = new SelectCountryPresenter(this);
        // initData runs first so the lists handed to the adapters in initWidget already exist.
        initData();
        initWidget();
    }

    private void initWidget() {
        //emoji
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // This manager is final because the letter click and touch handlers capture it to scroll
        // rvContent.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchContent.setLayoutManager(linearLayoutManager);

        LinearLayoutManager letterLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLetter.setLayoutManager(letterLinearLayoutManager);

        dataAdapter = new CommonRecycleviewAdapter<SelectCountryModel>(dataList, this, R.layout.item_select_country) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                View view = holder.getView(R.id.view_line);
                TextView tvName = holder.getView(R.id.tv_country_name);
                TextView tvSN = holder.getView(R.id.tv_country_num);
                TextView tvLetter = holder.getView(R.id.tv_country_letter);
                tvName.setText(dataList.get(position).getCountryName());
                tvSN.setText(dataList.get(position).getCountryCode());
                tvLetter.setText(dataList.get(position).getShortName());
                // True when this row repeats the previous row's short name. For short names A, A,
                // B, only row 1 is true, so rows 0 and 2 show their letter and row 1 shows the
                // divider instead.
                boolean isFirstIndex = (position > 0 && dataList.get(position).getShortName().equals(dataList.get(position - 1).getShortName()));
                //首字母相同则隐藏,不相同则显示.第一个始终不让字母隐藏
                tvLetter.setVisibility(isFirstIndex ? View.GONE : View.VISIBLE);
                view.setVisibility(isFirstIndex ? View.VISIBLE : View.GONE);

            }
        };
        rvContent.setAdapter(dataAdapter);

        searchAdapter = new CommonRecycleviewAdapter<SelectCountryModel>(searchList, this, R.layout.item_select_country) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                View view = holder.getView(R.id.view_line);
                TextView tvName = holder.getView(R.id.tv_country_name);
                TextView tvSN = holder.getView(R.id.tv_country_num);
                TextView tvLetter = holder.getView(R.id.tv_country_letter);
                tvName.setText(searchList.get(position).getCountryName());
                tvSN.setText(searchList.get(position).getCountryCode());
                tvSN.setPadding(0, 0, 0, 0);
                tvLetter.setVisibility(View.GONE);
                // Only the first search row hides its divider.
                view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            }
        };
        rvSearchContent.setAdapter(searchAdapter);

        letterAdapter = new CommonRecycleviewAdapter<String>(letterList, this, R.layout.item_select_country_letter) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView textView = holder.getView(R.id.tv_country_letter);
                textView.setText(letterList.get(position));
            }
        };
        rvLetter.setAdapter(letterAdapter);

        dataAdapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The search adapter returns the same extra and result code, then both leave
                // through backOnClickChild.
                intent.putExtra("returnData", dataList.get(position).getCountryCode());
                setResult(1001, intent);
                backOnClickChild();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        searchAdapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("returnData", searchList.get(position).getCountryCode());
                setResult(1001, intent);
                backOnClickChild();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        letterAdapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // letterList and posList are filled together, so a letter's index maps to the first
                // data row of its group.
                layoutManager.scrollToPositionWithOffset(posList.get(position), 0);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Only the keyboard's search action is handled, and it is consumed even when the query is
        // empty. Results appear only when a network is present; otherwise a toast is shown.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 判断是否是“搜索”键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 执行搜索方法
                if (etSearch.getText().toString().length() != 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (NetworkUtils.isNetwork(SelectCountryAct.this)) {
                        rvSearchContent.setVisibility(View.VISIBLE);
                        searchList.clear();
                        for (SelectCountryModel selectCountryModel : dataList) {
                            // A match needs the trimmed query inside code, name and short name
                            // joined together, and String.contains makes it case-sensitive. For a
                            // code "44", name "Foo" and short name "F", the joined text is
                            // "44FooF", so "4F" and "ooF" both match.
                            if (String.format("%s%s%s", selectCountryModel.getCountryCode(), selectCountryModel.getCountryName(), selectCountryModel.getShortName()).contains(etSearch.getText().toString().trim())) {
                                searchList.add(selectCountryModel);
                            }
                        }
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(getString(R.string.network_fail));
                    }
                }
                return true;
            }
            return false;
        });


        // The overlay view is shown while the soft keyboard is up and hidden when it goes down.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                viewBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                viewBg.setVisibility(View.GONE);
            }
        });

        // Touching the overlay closes the search results and the keyboard. Returning false leaves
        // the event unconsumed.
        viewBg.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rvSearchContent.setVisibility(View.GONE);
                searchList.clear();
                viewBg.setVisibility(View.GONE);
                SoftKeyBoardListener.hideInput(SelectCountryAct.this);
            }
            return false;
        });

        rvLetter.setOnTouchListener((v, event) -> {
            // no letters loaded yet, nothing to scroll to
            if (posList.isEmpty()) {
                return true;
            }
            //计算当前点击字母所在position,每次滑动都要重新计算
            int pos = (int) (event.getY() / rvLetter.getChildAt(0).getHeight());
            if (pos < 0) {
                pos = 0;
            } else if (pos >= posList.size()) {
                pos = posList.size() - 1;
            }
            layoutManager.scrollToPositionWithOffset(posList.get(pos), 0);
            // The touch is always consumed.
            return true;
        });
    }

    private void initData() {
        dataList = new ArrayList<>();
        searchList = new ArrayList<>();
        letterList = new ArrayList<>();
        posList = new ArrayList<>();
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            mPresenter.getCountryData("");
        }
    }


    @Override
    public void success(List<SelectCountryModel> models, boolean isData) {
        // Stale search results are dropped on every success call, even one with an empty list.
        searchList.clear();
        if (models != null && !models.isEmpty()) {
            if (isData) {
                // Arrays.sort uses SelectCountryModel's natural ordering, so the model must be
                // Comparable. The sorted order is what lets equal short names sit together in one
                // group.
                SelectCountryModel[] arrays = models.toArray(new SelectCountryModel[0]);
                Arrays.sort(arrays);

                // Rows are appended, and the loop below then rebuilds the headers over the whole
                // of dataList.
                dataList.addAll(Arrays.asList(arrays));
                for (int i = 0; i < dataList.size(); i++) {
                    // Spaces are stripped from the short name before it is compared. A new letter
                    // entry starts wherever the name differs from the previous row. For short
                    // names A, A, B, letterList becomes [A, B] and posList becomes [0, 2].
                    // A blank short name shows as the letter "#".
                    String shortName = dataList.get(i).getShortName().replaceAll(" ", "");
                    dataList.get(i).setShortName(shortName.isEmpty() ? "#" : shortName);
                    //拿到每个单词的position集合和首字母list集合
                    if (!(i > 0 && dataList.get(i).getShortName().equals(dataList.get(i - 1).getShortName()))) {
                        letterList.add(dataList.get(i).getShortName());
                        posList.add(i);
                    }
                }
                dataAdapter.notifyDataSetChanged();
                letterAdapter.notifyDataSetChanged();
            } else {
                // Non-full results go straight to the search list without sorting or short-name
                // cleanup.
                searchList.addAll(models);
            }
        }
        searchAdapter.notifyDataSetChanged();
        // The loading dialog is dismissed here on success and in fail on error.
        dismissLoadingDialog();
    }


    @Override
    public void fail(String type) {
        dismissLoadingDialog();
    }


    @Override
    public void backOnClick() {
        // While search results or the overlay are visible, the first back clears the query and
        // closes them. The activity is left only once both are hidden.
        if (rvSearchContent.getVisibility() == View.VISIBLE || viewBg.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            searchList.clear();
            rvSearchContent.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
            SoftKeyBoardListener.hideInput(SelectCountryAct.this);
        } else {
            backOnClickChild();
        }
    }

    //重写onKeyDown屏幕返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule and is always consumed. Its else branch goes
        // through backOnClick, which checks again and then calls backOnClickChild.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rvSearchContent.getVisibility() == View.VISIBLE || viewBg.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                searchList.clear();
                rvSearchContent.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                SoftKeyBoardListener.hideInput(this);
            } else {
                backOnClick();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, so no view may be used after this.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
