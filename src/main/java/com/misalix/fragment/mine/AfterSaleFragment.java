/*
 * Inflates the order list layout and binds its list, refresh, empty, loading, no-network and
 * service-error views through ButterKnife, keeping the returned Unbinder so onDestroyView can
 * release them. Taps on the two error panels reach onViewClicked, where a repeated tap caught by
 * DoubleClickUtils returns early.
 */
package com.misalix.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.base.BaseFragment;
import com.misalix.function.my.myorder.AfterSaleAct;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.widget.XCRecyclerView;

public class AfterSaleFragment extends BaseFragment {


    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    public void setRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.view_pager_order, null, false);
        mUnbinder = ButterKnife.bind(this, view);



        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds a separate fragment instead of configuring the receiver; the status travels as the
     * "mStatus" argument.
     */
    public AfterSaleFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("mStatus",status);
        AfterSaleFragment fragment = new AfterSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 网络出错
            case R.id.layout_no_network:
                if(NetworkUtils.isNetwork(mContext)){
                    if (DoubleClickUtils.check()) return;
                }
                break;
            case R.id.layout_service_error:
                if (DoubleClickUtils.check()) return;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran, so the guard avoids an exception on teardown.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    public void reloadData() {
    }

    public void setCallBack(AfterSaleAct.ContactInterface callBack) {

    }
}
