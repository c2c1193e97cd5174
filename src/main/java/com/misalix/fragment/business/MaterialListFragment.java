/*
 * Pages through the materials of one category, with catId taken from the arguments and 10 rows per
 * page, and shows a loading animation until the first answer. pageNo is shared state:
 * onMaterialList increments it after every response, refresh resets it to 1, and loadMore requests
 * whatever it currently holds. Tapping an item child requests storage permission, copies the text,
 * opens a share dialog and reports the share to MaterialSharePresenterImpl. A long press copies
 * the text, and a LiveEventBus position event tells the adapter which row to refresh.
 */
package com.misalix.fragment.business;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.business.MaterialListAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.model.BaseModel;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.php.MaterialTabRespModel;
import com.misalix.net.imp.php.material.MaterialContract;
import com.misalix.net.imp.php.material.MaterialPresenterImpl;
import com.misalix.net.imp.php.material.MaterialShareContract;
import com.misalix.net.imp.php.material.MaterialSharePresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.FileDownload;
import com.misalix.utils.PermissionUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.WeChatUtils;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.ShareMaterialDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MaterialListFragment extends BaseLazyFragment implements MaterialContract.MaterialView, MaterialShareContract.MaterialShareView {
    private Unbinder mUnbinder;
    @BindView(R.id.srl_material_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_material_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    /**
     * Also the cutoff: a page with fewer than 10 rows marks the end of the data.
     */
    private static final int pageSize = 10;
    /**
     * This is the next page to request, starting at 1.
     */
    private int pageNo = 1;

    private MaterialPresenterImpl phpMaterialPresenter;
    private MaterialListAdapter mAdapter;
    /**
     * Stays 0 if the fragment has no arguments; Bundle.getInt also returns 0 when the key is
     * absent.
     */
    private int catId;

    private RxPermissions rxPermissions;
    private MaterialSharePresenterImpl materialSharePresenter;

    public static MaterialListFragment newInstance(int catId) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CAT_ID", catId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one written in newInstance.
            catId = getArguments().getInt("CAT_ID");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_material_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
        // Created with the view, so it exists before any item can be clicked.
        materialSharePresenter = new MaterialSharePresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // RxPermissions is tied to the host activity and is used for each share request.
        rxPermissions = new RxPermissions(requireActivity());
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        phpMaterialPresenter = new MaterialPresenterImpl(this);
        // Asks for page 1; the loading overlay stays until onMaterialList or fail hides it.
        phpMaterialPresenter.materialList(catId, pageNo, pageSize);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MaterialListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A click that DoubleClickUtils.check() reports as too soon is ignored completely.
            if (DoubleClickUtils.check()) return;
            MaterialListRespModel.ListBean listBean = (MaterialListRespModel.ListBean) adapter.getData().get(position);
            shareDialog(listBean);
            // The share is reported with the item id and 2 at tap time, whatever happens with
            // permission or the dialog.
            materialSharePresenter.materialShare(listBean.getId(), 2);
        });
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            MaterialListRespModel.ListBean listBean = (MaterialListRespModel.ListBean) adapter.getData().get(position);
            ClipboardUtils.copyText(mContext, listBean.getContent());
            ToastUtils.showShortCenterToast(getString(R.string.text_copied));
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });

        // The observer is bound to this fragment's lifecycle, so LiveData delivers events only
        // while the fragment is active; the posted integer goes to the adapter unchanged.
        LiveEventBus.get("refresh_share_position", Integer.class).observe(this, s -> {
            mAdapter.setRefreshPosition(s);
        });
    }

    private void shareDialog(MaterialListRespModel.ListBean listBean) {
        // An empty media list means a text-only share; otherwise the branches below download the
        // images.
        List<String> urlList = listBean.getPicVideoPath();
        ShareMaterialDialog.Builder builder = new ShareMaterialDialog.Builder(mContext);
        // requestEach emits one Permission for each permission requested, which here is exactly
        // one.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    // The text is copied before the dialog appears, so it is ready to paste
                    // whichever target the user picks.
                    ClipboardUtils.copyText(mContext, listBean.getContent());
                    ToastUtils.showShortCenterToast(getString(R.string.text_copied));
                    builder.setClose((shareDialog, position) -> shareDialog.dismiss()).setSelect((shareDialog, position) -> {
                        switch (position) {
                            case 0:

                                // Target 0: text is shared directly when there is no media;
                                // otherwise all images are downloaded with both flags set to true.
                                if (urlList.size() <= 0) {
                                    WeChatUtils.shareText(mContext, 0, listBean.getContent());
                                } else {
                                    FileDownload.downloadMultiImage(mContext, urlList, true, true);

                                }
                                break;
                            case 1:

                                // Target 1: text is shared with type 1 when there is no media;
                                // otherwise a confirm dialog offers saving the images (negative)
                                // or opening WeChat (positive).
                                if (urlList.size() <= 0) {
                                    WeChatUtils.shareText(mContext, 1, listBean.getContent());
                                } else {
                                    new CommonDialog.Builder(mContext).setMessage(R.string.share_picture_tips, getString(R.string.batch_save_images), getString(R.string.continue_share)).setType(4).setNegativeButton((dialog, which) -> {
                                        FileDownload.downloadMultiImage(mContext, urlList, true, false);
                                        ToastUtils.showShortCenterToast("批量存图成功");
                                        dialog.dismiss();
                                    }).setPositiveButton((dialog, which) -> {
                                        WeChatUtils.openWeChat(mContext);
                                        dialog.dismiss();
                                    }).show();
                                }
                                break;
                            // Target 4 saves the images whether or not the list is empty;
                            // positions 2 and 3 fall to default and only close the dialog.
                            case 4:

                                FileDownload.downloadMultiImage(mContext, urlList, true, false);
                                ToastUtils.showShortCenterToast("批量存图成功");
                                break;
                            default:
                                break;
                        }
                        // Every selection closes the share dialog, the default case included.
                        shareDialog.dismiss();
                    }).show();
                } else {
                    // Only a permanent denial, where no rationale can be shown, closes the builder
                    // and sends the user to app settings; an ordinary denial does nothing.
                    if (!permission.shouldShowRequestPermissionRationale) {
                        builder.dismiss();
                        PermissionUtils.getAppDetailSettingIntent(requireActivity(), getString(R.string.permission_storage_image));
                    }
                }
            }
        });

    }

    @Override
    public void onMaterialList(MaterialListRespModel materialListRespModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();

        mRefreshLayout.finishRefresh();
        final List<MaterialListRespModel.ListBean> data = materialListRespModel.getList();
        // Page 1 replaces the adapter data, while later pages are appended and end the load-more
        // spinner after 100 ms.
        if (pageNo == 1) {
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
            mRefreshLayout.finishLoadMore(100);
        }

        // Example: pageNo 1 with 0 rows shows the empty view; pageNo 3 with 4 rows enables load
        // more and then marks no more data; pageNo 2 with 10 rows leaves load more open.
        if (materialListRespModel.getList() == null || (data.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            if (data.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // The page counter moves on after empty pages too, and a refresh leaves it at 2 here.
        pageNo++;
    }

    @Override
    public void onMaterialShare(BaseModel baseModel) {
    }

    @Override
    public void onMaterialTab(MaterialTabRespModel materialTabRespModel) {
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        phpMaterialPresenter.materialList(catId, pageNo, pageSize);
    }

    /**
     * loadMore does not increment pageNo; it relies on onMaterialList having already moved it past
     * the last loaded page.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        phpMaterialPresenter.materialList(catId, pageNo, pageSize);
    }

    @Override
    public void fail(String msg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // Both spinners are stopped because the failure may belong to either a refresh or a load
        // more.
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        // A new empty view is inflated on each call and replaces the adapter's current one.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitleTips = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_material_empyt);
        tvEmptyTitleTips.setText("暂无内容");
        mAdapter.setEmptyView(emptyView);
        // Example: a first load that fails has pageNo 1, so load more is disabled; once a page has
        // arrived, pageNo is at least 2 and load more stays enabled so the user can retry.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
