/*
 * Shows a two-entry shipping menu, distributor delivery and retail shipment, as a vertical list
 * and routes each tap to its own scanning screen; the right-hand title text opens
 * ScanCodeRecordActivity.
 */
package com.misalix.function.scan;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.scan.ScanCodeShipAdapter;
import com.misalix.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeShipActivity extends BaseActivity {
    @BindView(R.id.rv_scan_code_ship)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_ship);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.scan_code_ship);

        initAdapter();

        // Label for the right-side text whose click is handled in rightTextOnClick.
        setRightText(R.string.scan_code_record);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ScanCodeShipActivity.this, RecyclerView.VERTICAL, false));

        ScanCodeShipAdapter scanCodeShipAdapter = new ScanCodeShipAdapter();
        mRecyclerView.setAdapter(scanCodeShipAdapter);

        // Entry order matters, because the click listener below maps position 0 to the first
        // string and any other position to the second.
        List<String> shipData = new ArrayList<>();
        shipData.add(getString(R.string.distributor_delivery));
        shipData.add(getString(R.string.retail_shipment));
        scanCodeShipAdapter.setList(shipData);

        // Reacts to clicks on a row's child views, not the row itself. Position 0 opens
        // OfflineScanCodeActivity and every other position opens RetailInvoiceActivity.
        scanCodeShipAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (position == 0) {
                goToActivity(OfflineScanCodeActivity.class);
            } else {
                goToActivity(RetailInvoiceActivity.class);
            }
        });
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        goToActivity(ScanCodeRecordActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RecyclerView binding after the superclass has torn down.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
