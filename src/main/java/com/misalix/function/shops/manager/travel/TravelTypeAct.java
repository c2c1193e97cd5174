/*
 * Lets the user pick one string from a list passed in as a JSON array, then returns it to the
 * caller. onCreate reads position, content and the current selectValue from the extras and parses
 * the list. Each row shows a check mark on the entry equal to selectValue. Tapping a row replaces
 * selectValue and redraws the list. Submit returns position and value with result code 1002 and
 * closes the screen with a slide animation.
 */
package com.misalix.function.shops.manager.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择旅游类型
 */
public class TravelTypeAct extends BaseActivity {

  @BindView(R.id.rv_content) XCRecyclerView rvContent;
  @BindView(R.id.tv_submit) TextView tvSubmit;

  private Unbinder mUnbinder;
  /**
   * The current pick. It may be null or a value not in the list, in which case no row is checked.
   */
  private String selectValue;
  /**
   * Not used for the list; it is put back into the result unchanged.
   */
  private int position;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_travel_type);
    mUnbinder = ButterKnife.bind(this);
    setTitle(R.string.activity_travel_type);
    position = getIntent().getExtras().getInt("position");
    String content = getIntent().getExtras().getString("content");
    selectValue = getIntent().getExtras().getString("selectValue");
    List<String> parsedList =
        new Gson().fromJson(content == null ? "" : content, new TypeToken<List<String>>() {
        }.getType());
    // A null parse result becomes an empty list. Submit starts enabled only if the incoming value
    // is in the list: for content ["A","B"], a selectValue of "B" enables it, while "C" leaves it
    // disabled until a row is tapped.
    List<String> contentList = parsedList == null ? new ArrayList<>() : parsedList;
    tvSubmit.setEnabled(contentList.contains(selectValue));
    rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    CommonRecycleviewAdapter adapterContent =
        new CommonRecycleviewAdapter<String>(contentList, this, R.layout.item_travel_type) {
          // Here position is the row index and hides the field of the same name. The row text is
          // compared with the activity's current selection through equals, so a null selection
          // checks no row.
          @Override protected void onBindView(RecycleViewHolder holder, int position) {
            TextView tvContent = holder.getView(R.id.tv_content);
            ImageView ivCheck = holder.getView(R.id.iv_check);
            tvContent.setText(contentList.get(position));
            ivCheck.setImageResource(contentList.get(position).equals(TravelTypeAct.this.selectValue)
                ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
          }
        };
    rvContent.setAdapter(adapterContent);
    adapterContent.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // Any tap makes the selection a listed value, so submit becomes enabled. Redrawing every
        // row clears the previous check mark.
        tvSubmit.setEnabled(true);
        selectValue = contentList.get(position);
        adapterContent.notifyDataSetChanged();
      }

      @Override public void onItemLongClick(View view, int position) {
      }
    });
  }

  @OnClick(R.id.tv_submit)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_submit:
        backOnClick();
        break;
    }
  }

  /**
   * Overrides the base activity's backOnClick, and submit also calls it. It returns whatever
   * selectValue holds at that moment, which may be the unchanged incoming value or null, under
   * code 1002.
   */
  @Override public void backOnClick() {
    Intent intent = new Intent();
    intent.putExtra("position", position);
    intent.putExtra("value", selectValue);
    setResult(1002, intent);
    finish();
    // The slide-out animation is set after finish so that it applies to this screen's exit.
    overridePendingTransition(R.anim.into_right, R.anim.out_right);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }
}
