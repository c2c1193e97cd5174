/*
 * Lists banks from BankPresenter in a RecyclerView backed by dataList, which the adapter and
 * success share. Each change of the search text sends the trimmed text to getBankInfo. success
 * then replaces the whole list with what the server returns, so the server does the filtering, not
 * this screen. A tapped row sets a result with that row's name and code and closes the screen.
 */
package com.misalix.function.my.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.BankListRespModel;
import com.misalix.net.imp.my.wallet.bank.BankContract;
import com.misalix.net.imp.my.wallet.bank.BankPresenter;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行: the banks the server lists, narrowed by the name typed in the search box. A tap returns
 * result code 1001 with "returnName" and "returnCode" (AddBankInfoAct, CancelAccountStep2Act).
 */
public class SelectBankAct extends BaseActivity implements BankContract.IView {

    /**
     * Final because the adapter holds this same list; success clears and refills it in place
     * rather than replacing it.
     */
    private final List<BankListRespModel.ListBean> dataList = new ArrayList<>();
    private RecyclerView rvBank;
    private TextView tvEmpty;
    private BankPresenter bankPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        setTitle(R.string.select_bank_title);
        EditText etSearch = findViewById(R.id.et_search);
        rvBank = findViewById(R.id.rv_bank);
        tvEmpty = findViewById(R.id.tv_empty);
        rvBank.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CommonRecycleviewAdapter<BankListRespModel.ListBean> adapter = new CommonRecycleviewAdapter<BankListRespModel.ListBean>(dataList, this, R.layout.item_select_bank) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                // Only the bank name is shown; the code is read from the same entry when the row
                // is tapped.
                holder.setText(R.id.tv_bank_name, dataList.get(position).getBankName());
            }
        };
        rvBank.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data = new Intent();
                data.putExtra("returnName", dataList.get(position).getBankName());
                data.putExtra("returnCode", dataList.get(position).getBankCode());
                // 1001 is used here in place of RESULT_OK, so callers must test for 1001.
                setResult(1001, data);
                backOnClick();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke sends its own request with no delay or cancel, and whichever
                // success arrives last sets the list.
                bankPresenter.getBankInfo(s.toString().trim());
            }
        });
        bankPresenter = new BankPresenter(this);
        // Initial load, requested before any search text is typed.
        bankPresenter.getBankInfo("");
    }

    @Override
    public void success(int code, List<BankListRespModel.ListBean> list, boolean isShow) {
        // Any other code leaves the current rows and empty text as they are.
        if (code != 200) {
            return;
        }
        dataList.clear();
        // A null list counts as empty: for example a 200 with null clears all rows and shows
        // tvEmpty.
        if (list != null) {
            dataList.addAll(list);
        }
        rvBank.getAdapter().notifyDataSetChanged();
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        // The presenter gets this activity as its Context.
        return this;
    }
}
