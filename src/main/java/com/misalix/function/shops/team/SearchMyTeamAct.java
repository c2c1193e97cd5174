/*
 * Searches a team member list. The user types a keyword and submits it with the keyboard's search
 * action, and TeamListPresenter fetches pages of matching members into a recycler list. Every
 * request path (search action, pull-to-refresh, load-more and the two retry layouts) first writes
 * page and the keyword into the shared reqModel and then calls getTeamList. Results come back in
 * successTeam or failTeam, which stop the refresh indicators, switch between the list, empty,
 * no-network and service-error layouts, and keep page in step with reqModel. The isUnder extra
 * picks the hint, the request type and the label format, and is passed on when a member is opened.
 */
package com.misalix.function.shops.team;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.model.req.TeamMemberReqModel;
import com.misalix.model.resp.team.TeamListRespModel;
import com.misalix.net.imp.team.list.TeamListContract;
import com.misalix.net.imp.team.list.TeamListPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchMyTeamAct extends BaseActivity implements TeamListContract.IView  {
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.iv_clear)
  ImageView ivClear;
  @BindView(R.id.rv_search_content)
  XCRecyclerView rvSearchContent;
  @BindView(R.id.layout_refresh)
  SmartRefreshLayout layoutRefresh;

  @BindView(R.id.layout_no_network)
  LinearLayout layoutNoNetWork;
  @BindView(R.id.layout_service_error)
  LinearLayout layoutServiceError;
  @BindView(R.id.layout_empty)
  LinearLayout layoutEmpty;
  @BindView(R.id.layout_search_info)
  RelativeLayout layoutSearchInfo;
  /**
   * Inflated once and attached as the list footer whenever a page comes back shorter than the page
   * size of 10.
   */
  private View footerView;
  private Unbinder mUnbinder;
  private CommonRecycleviewAdapter adapter;
  private TeamListPresenter teamListPresenter;
  /**
   * The list given to the adapter and read by onBindView and the item click handler; successTeam
   * clears and appends to it.
   */
  private List<TeamListRespModel.ListBean> shopsList;
  /**
   * One request object reused for every call; page size is fixed at 10 here, while page number and
   * keyword are rewritten before each request.
   */
  private TeamMemberReqModel reqModel;
  /**
   * 1-based page number, copied into reqModel before each request and stepped back by failTeam
   * after a failed load-more.
   */
  private int page = 1;
  private boolean isUnder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_my_team);
    mUnbinder = ButterKnife.bind(this);
    // With no extras isUnder stays false, which selects the indirect hint and request type 0.
    if (getIntent() != null && getIntent().getExtras() != null) {
      isUnder = getIntent().getExtras().getBoolean("isUnder",false);
    }
    etSearch.setHint(isUnder?R.string.search_my_team_under:R.string.search_my_team_indirect);
    teamListPresenter = new TeamListPresenter(this);
    reqModel = new TeamMemberReqModel();
    reqModel.setPageNo(page);
    reqModel.setPageSize(10);
    // isUnder true sends type 1, false sends type 0.
    reqModel.setType(isUnder? 1:0);
    initWidget();
  }

  @Override
  protected boolean hasTitle() {
    return false;
  }

  private void initWidget() {
    // setFilters replaces the whole filter array, so the emoji filter is the only input filter on
    // the search box.
    etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
    shopsList = new ArrayList<>();
    layoutRefresh.setOnLoadMoreListener(this::loadMore);
    layoutRefresh.setOnRefreshListener(this::refresh);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    rvSearchContent.setLayoutManager(linearLayoutManager);
    footerView = LayoutInflater.from(this)
        .inflate(R.layout.item_have_no_data_new, rvSearchContent, false);
    adapter = new CommonRecycleviewAdapter<TeamListRespModel.ListBean>(shopsList, this,
        R.layout.item_my_team_composition) {

      @Override
      protected void onBindView(RecycleViewHolder holder, int i) {
        ImageView ivTeamIcon = holder.getView(R.id.iv_team_icon);
        TextView tvTeamTitle = holder.getView(R.id.tv_team_title);
        TextView tvTeamLevel = holder.getView(R.id.tv_team_level);
        TextView tvTeamPhone = holder.getView(R.id.tv_team_phone);
        TextView tvTeamCode = holder.getView(R.id.tv_team_code);
        TextView tvTeamUnderNum = holder.getView(R.id.tv_team_under_num);
        holder.getView(R.id.view_new);

        GlideUtils.showCircleImageViewToAvatar(shopsList.get(i).getProfileImage(),ivTeamIcon);
        tvTeamTitle.setText(shopsList.get(i).getName());
        tvTeamLevel.setText(shopsList.get(i).getLevelName());
        tvTeamPhone.setText(shopsList.get(i).getMobile());
        tvTeamCode.setText(String.format("授权码:%s",shopsList.get(i).getAuthorizationCode()));
        // A status of 0 marks a canceled member: the labels are unselected, the avatar is dimmed
        // to 0.6 alpha and the count label shows the canceled string. Any nonzero status shows the
        // count, with its prefix chosen by isUnder.
        tvTeamUnderNum.setSelected(shopsList.get(i).getMStatus()!=0);
        tvTeamTitle.setSelected(shopsList.get(i).getMStatus()!=0);
        tvTeamPhone.setSelected(shopsList.get(i).getMStatus()!=0);
        tvTeamCode.setSelected(shopsList.get(i).getMStatus()!=0);
        tvTeamLevel.setSelected(shopsList.get(i).getMStatus()!=0);
        if (shopsList.get(i).getMStatus()!=0){
          ivTeamIcon.setAlpha(1f);
          tvTeamUnderNum.setText(String.format(isUnder?"直属:%s":"非直属:%s",shopsList.get(i).getDirectlyUnder()));
        } else {
          ivTeamIcon.setAlpha(0.6f);
          tvTeamUnderNum.setText(R.string.canceled);
        }
      }
    };
    rvSearchContent.setAdapter(adapter);
    adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener(){

      @Override
      public void onItemClick(View view, int postion) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUnder",isUnder);
        // The detail screen gets the same isUnder flag along with the member's id at the clicked
        // position.
        bundle.putLong("id",shopsList.get(postion).getId());
        goToActivity(ShopsCompositionInfoAct.class,bundle);
      }

      @Override
      public void onItemLongClick(View view, int postion) {

      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
          // INVISIBLE rather than GONE keeps the clear icon's space, so the input does not shift
          // as text appears and disappears.
          if (s.toString().length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
          } else {
            ivClear.setVisibility(View.INVISIBLE);
          }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    etSearch.setOnEditorActionListener((v, actionId, event) -> {
      // The search action is consumed even when the text is empty, so nothing is sent; other
      // actions return false and fall through to default handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        if (etSearch.getText().toString().length() != 0) {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
          if (NetworkUtils.isNetwork(SearchMyTeamAct.this)) {
            showLoadingDialog();
            layoutSearchInfo.setVisibility(View.GONE);
            // A new search always restarts at page 1, so successTeam replaces the list rather than
            // appending to it.
            page = 1;
            reqModel.setPageNo(page);
            reqModel.setKeywords(etSearch.getText().toString());
            teamListPresenter.getTeamList(reqModel);
          } else {
            // Offline, only the no-network layout appears; no request is sent and no loading
            // dialog is shown.
            layoutNoNetWork.setVisibility(View.VISIBLE);
          }
        }
        return true;
      }
      return false;
    });
    SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
      @Override
      public void keyBoardShow(int height) {
        if (etSearch.getText().toString().length() > 0) {
          ivClear.setVisibility(View.VISIBLE);
        }
        // Reopening the keyboard after an empty result hides the empty view and brings back the
        // search info layout for a new query.
        if (layoutEmpty.getVisibility() == View.VISIBLE) {
          layoutEmpty.setVisibility(View.GONE);
          layoutSearchInfo.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void keyBoardHide(int height) {
        ivClear.setVisibility(View.INVISIBLE);
      }
    });
  }


  private void refresh(RefreshLayout refreshLayout) {
    // With blank text no request is sent, so the indicator is stopped here or it would keep
    // spinning with no response to stop it.
    if (!StringUtils.isBlank(etSearch.getText().toString())) {
      page = 1;
      reqModel.setPageNo(page);
      reqModel.setKeywords(etSearch.getText().toString());
      teamListPresenter.getTeamList(reqModel);
    } else {
      layoutRefresh.finishRefresh();
    }
  }


  private void loadMore(RefreshLayout refreshLayout) {
    if (!StringUtils.isBlank(etSearch.getText().toString())) {
      // page is advanced before the response arrives, and failTeam steps it back on failure.
      page += 1;
      reqModel.setPageNo(page);
      reqModel.setKeywords(etSearch.getText().toString());
      teamListPresenter.getTeamList(reqModel);
    } else {
      layoutRefresh.finishLoadMore();
    }
  }


  @Override
  public void successTeam(int code, TeamListRespModel result) {
    // After onDestroy unbinds, the bound views are null, so a late result is dropped.
    if (layoutRefresh == null) {
      return;
    }
    layoutRefresh.finishRefresh();
    layoutRefresh.finishLoadMore();
    dismissLoadingDialog();
    layoutNoNetWork.setVisibility(View.GONE);
    layoutServiceError.setVisibility(View.GONE);
    // Example: a refresh or new search with page 1 clears the list before adding the results; a
    // load-more of page 3 with total above 0 appends. A total of 0 clears the list and resets page
    // even during load-more.
    if ((result.getTotal() == 0) || (page == 1)) {
      page = 1;
      shopsList.clear();
    }
    // A 200 reply with items shows the list. A 200 reply with no items shows the empty view only
    // if nothing has accumulated, and a 500 reply on an empty list shows the service-error layout.
    // Any other case leaves the visible layouts as they are.
    if (code == 200 && result.getList() != null && !result.getList().isEmpty()) {
      rvSearchContent.setVisibility(View.VISIBLE);
      layoutEmpty.setVisibility(View.GONE);
      shopsList.addAll(result.getList());
    } else if (code == 200 && shopsList.isEmpty()) {
      rvSearchContent.setVisibility(View.GONE);
      layoutEmpty.setVisibility(View.VISIBLE);
    } else if (code == 500 && shopsList.isEmpty()) {
      layoutServiceError.setVisibility(View.VISIBLE);
    }
    rvSearchContent.setEnterAnimation(this, page);
    // A null list or fewer than 10 items marks the last page: 7 items attach the footer, while
    // exactly 10 remove it so more can load.
    if (result.getList() == null || result.getList().size() < 10) {
      rvSearchContent.addFooterView(footerView);
    } else {
      rvSearchContent.removeFooterView();
    }
  }

  @Override
  public void failTeam(String errorMsg) {
    dismissLoadingDialog();
    // Only loadMore moves page past 1, so a failed page is requested again next time.
    if (page > 1) {
      page -= 1;
      reqModel.setPageNo(page);
    }
    // The null check covers a failure that arrives after onDestroy has unbound the views.
    if (layoutRefresh != null) {
      layoutRefresh.finishRefresh();
      layoutRefresh.finishLoadMore();
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // mUnbinder is null if onCreate stopped before binding, and unbinding twice would throw.
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.layout_no_network, R.id.layout_service_error})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_clear:
        etSearch.setText("");
        ivClear.setVisibility(View.INVISIBLE);
        break;
      case R.id.tv_cancel:
        backOnClick();
        break;
      case R.id.layout_no_network:
        // The retry runs only while online and when DoubleClickUtils.check() returns false; it
        // restarts at page 1 with the current text.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
          showLoadingDialog();
          page = 1;
          reqModel.setPageNo(page);
          reqModel.setKeywords(etSearch.getText().toString());
          teamListPresenter.getTeamList(reqModel);
        }
        break;
      case R.id.layout_service_error:
        // This retry checks neither the network nor shows a loading dialog, but it also resets to
        // page 1 with the current keyword.
        if (!DoubleClickUtils.check()){
          page = 1;
          reqModel.setPageNo(page);
          reqModel.setKeywords(etSearch.getText().toString());
          teamListPresenter.getTeamList(reqModel);
        }
        break;
      default:
        break;
    }
  }
}
