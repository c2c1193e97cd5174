/*
 * Binds each material post in a feed: avatar, author, time, a text body that folds to five lines
 * behind a full-text/collapse toggle, and a nested media grid. The fold state of every post lives
 * in a SparseArray keyed by post id, so it survives row recycling. The first bind measures the
 * text in a pre-draw pass and records the state, and later binds and toggle taps read and update
 * it. The grid gets a fresh MultiStatusMaterialAdapter per bind. Tapping an image opens a zoomable
 * preview whose long press saves after a storage permission request, and tapping a video starts
 * BigVideoActivity.
 */
package com.misalix.adapter.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.function.other.BigVideoActivity;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.resp.MaterialRespModel;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PermissionUtils;
import com.misalix.utils.RxSaveImage;
import com.misalix.utils.StringUtils;
import com.misalix.widget.dialog.SaveImageDialog;
import com.misalix.widget.drag.RoundIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.impl.DefaultPercentProgress;
import net.mikaelzero.mojito.impl.SimpleMojitoViewCallback;
import net.mikaelzero.mojito.interfaces.IProgress;
import net.mikaelzero.mojito.loader.InstanceLoader;

/**
 * 素材列表
 */
public class MaterialListAdapter extends BaseQuickAdapter<MaterialListRespModel.ListBean, BaseViewHolder> {
    private int refreshPosition = 0;

    private final int MAX_LINE_COUNT = 5;// 最大显示行数
    /**
     * This is also the default the SparseArray lookup returns for a post id that has not been
     * measured yet, which sends the bind into the pre-draw measuring branch.
     */
    private final int STATE_UNKNOW = -1;// 未知状态
    private final int STATE_NOT_OVERFLOW = 1;// 文本行数未超过最大显示行数，全文展示
    private final int STATE_COLLAPSED = 2;// 文本展示：收起
    private final int STATE_EXPANDED = 3;// 文本展示：全文


    /**
     * Maps post id to one of the STATE_ values for the adapter's lifetime, so a post keeps its
     * folded or expanded choice when its row is recycled and rebound; posts sharing an id would
     * share one state.
     */
    private SparseArray<Integer> mTextStateList;


    public void setRefreshPosition(int refreshPosition) {
        this.refreshPosition = refreshPosition;
    }

    /**
     * Registering the share button for child clicks and the text body for long clicks lets
     * item-child listeners attached by the host fire for those views.
     */
    public MaterialListAdapter() {
        super(R.layout.item_material);
        addChildClickViewIds(R.id.rtv_material_share);
        addChildLongClickViewIds(R.id.tv_material_content);

        mTextStateList = new SparseArray<>();

    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialListRespModel.ListBean bean) {

        GlideUtils.showCircleImageViewToAvatar(bean.getIcon(), helper.getView(R.id.iv_material_avatar));
        helper.setText(R.id.tv_material_name, bean.getAuthor());
        helper.setText(R.id.tv_material_time, bean.getCreateTime());

        // Keying on the id rather than the adapter position keeps each state with its post when
        // rows are inserted or removed.
        final int stateKey = bean.getId();

        int status = mTextStateList.get(stateKey, STATE_UNKNOW);
        TextView tvMaterialContent = helper.getView(R.id.tv_material_content);
        TextView tvTextExpand = helper.getView(R.id.tv_text_expand);
        switch (status) {
            case STATE_UNKNOW:
                // The line count is only known after layout, so the overflow check is deferred
                // until just before this TextView next draws.
                tvMaterialContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first makes the check run once per unknown
                                // post; left attached it would run before every frame and rewrite
                                // the state each time.
                                tvMaterialContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Example: content that lays out to 8 lines exceeds 5, so it is
                                // clamped to 5, the full-text label is shown and COLLAPSED is
                                // stored; 3 lines stores NOT_OVERFLOW and hides the label.
                                if (tvMaterialContent.getLineCount() > MAX_LINE_COUNT) {// 判断行数是否大于最大显示行数
                                    tvMaterialContent.setMaxLines(MAX_LINE_COUNT);// 将文本最大显示行数设置为maxLine
                                    tvTextExpand.setVisibility(View.VISIBLE);// 显示 ‘全文’
                                    tvTextExpand.setText(getContext().getString(R.string.full_text));
                                    mTextStateList.put(stateKey, STATE_COLLAPSED);// 将当前状态置为 收起
                                } else {
                                    tvTextExpand.setVisibility(View.GONE);// 隐藏 ‘全文’
                                    mTextStateList.put(stateKey, STATE_NOT_OVERFLOW);// 将当前状态置为 未超出
                                }
                                // Returning true lets this frame draw; the max-lines change set
                                // above takes effect on the following layout.
                                return true;
                            }
                        });

                // Lifting the limit before the new text is set lets the pre-draw check count all
                // lines instead of a 5-line limit left on a recycled view by another post.
                tvMaterialContent.setMaxLines(Integer.MAX_VALUE);// 设置文本最大显示行数为“无限大”

                break;
            case STATE_NOT_OVERFLOW:
                tvTextExpand.setVisibility(View.GONE);
                break;
            case STATE_COLLAPSED:
                tvMaterialContent.setMaxLines(MAX_LINE_COUNT);
                tvTextExpand.setVisibility(View.VISIBLE);
                tvTextExpand.setText(getContext().getString(R.string.full_text));
                break;
            case STATE_EXPANDED:
                tvMaterialContent.setMaxLines(Integer.MAX_VALUE);
                tvTextExpand.setVisibility(View.VISIBLE);
                tvTextExpand.setText(getContext().getString(R.string.collapse));
                break;
            default:
                break;
        }
        // The text is set after the state branch, so the pending pre-draw pass measures this
        // post's content under the limit chosen above.
        tvMaterialContent.setText(bean.getContent());


        // The state is read at tap time rather than taken from status, because the pre-draw pass
        // may store COLLAPSED after this bind has run; taps in the unknown or not-overflow state
        // change nothing.
        tvTextExpand.setOnClickListener(v -> {
            int currentStatus = mTextStateList.get(stateKey, STATE_UNKNOW);
            if (currentStatus == STATE_COLLAPSED) {
                tvMaterialContent.setMaxLines(Integer.MAX_VALUE);
                tvTextExpand.setText(getContext().getString(R.string.collapse));
                mTextStateList.put(stateKey, STATE_EXPANDED);
            } else if (currentStatus == STATE_EXPANDED) {
                tvMaterialContent.setMaxLines(MAX_LINE_COUNT);
                tvTextExpand.setText(getContext().getString(R.string.full_text));
                mTextStateList.put(stateKey, STATE_COLLAPSED);
            }
        });

        RecyclerView rvMaterial = helper.getView(R.id.rv_material);
        // size counts media paths; a post with no paths but a cover path still shows the grid,
        // holding one cell.
        int size = bean.getPicVideoPath().size();
        rvMaterial.setVisibility((size > 0 || !StringUtils.isEmpty(bean.getPicPath())) ? View.VISIBLE : View.GONE);
        rvMaterial.setNestedScrollingEnabled(false);
        // Columns: 1 path gives 1, 2 to 4 give 2 (so 4 images form a 2 by 2 block), 5 or more give
        // 3; with 0 paths the lone cover cell sits in a 2-column grid.
        rvMaterial.setLayoutManager(new GridLayoutManager(getContext(), size == 1 ? 1 : size > 4 ? 3 : 2));
        List<MaterialRespModel> list = new ArrayList<>();

        for (int i = 0; i < bean.getPicVideoPath().size(); i++) {
            MaterialRespModel model = new MaterialRespModel();

            // Types 0 and 2 count as images, one cell per path, single or multi layout by path
            // count; any other type yields video cells that all show the shared cover from
            // getPicPath.
            if (bean.getType() == 0 || bean.getType() == 2) {
                if (bean.getPicVideoPath().size() <= 1) {
                    model.setItemType(MultiStatusMaterialAdapter.IMAGE1);

                } else {
                    model.setItemType(MultiStatusMaterialAdapter.IMAGE_MULTI);
                }
                model.setImgUrl(bean.getPicVideoPath().get(i));
            } else {
                model.setItemType(MultiStatusMaterialAdapter.VIDEO);
                model.setImgUrl(bean.getPicPath());
            }

            list.add(model);
        }
        // With no paths, the cover path alone becomes a single-image cell.
        if (bean.getPicVideoPath().size() <= 0) {
            MaterialRespModel model = new MaterialRespModel();
            model.setItemType(MultiStatusMaterialAdapter.IMAGE1);
            model.setImgUrl(bean.getPicPath());
            list.add(model);
        }

        //多状态九宫格：单图、多图、视频分别显示
        MultiStatusMaterialAdapter adapter = new MultiStatusMaterialAdapter(list);
        // A new child adapter per bind keeps the click handler below bound to this post's bean and
        // cell list.
        rvMaterial.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Taps are handled only when DoubleClickUtils.check returns false.
            if (!DoubleClickUtils.check()) {
                if (view.getId() == R.id.iv_multi_image || view.getId() == R.id.iv_multi_single_image) {
                    //图片放大预览
                    ImageView imageView = view.findViewById(view.getId() == R.id.iv_multi_image ? R.id.iv_multi_image : R.id.iv_multi_single_image);
                        // Built from the child adapter's data in the same order, so the clicked
                        // position indexes straight into urls.
                        List<String> urls = new ArrayList<>();
                    List<MaterialRespModel> data = adapter.getData();
                        for (MaterialRespModel model : data) {
                            urls.add(model.getImgUrl());
                        }


                        // The preview opens at the tapped cell over every url, and uses the grid's
                        // views with the tapped image id as the views for the enter transition.
                        Mojito.with(getContext()).urls(urls)
                            .position(position, 0, urls.size())
                                .views(rvMaterial, view.getId() == R.id.iv_multi_image ? R.id.iv_multi_image : R.id.iv_multi_single_image)
                            .autoLoadTarget(false)
                            .setProgressLoader(new InstanceLoader<IProgress>() {
                                @Override
                                public IProgress providerInstance() {
                                    // Each image gets its own percent progress indicator while
                                    // loading.
                                    return new DefaultPercentProgress();
                                }
                            })
                            .setOnMojitoListener(new SimpleMojitoViewCallback() {

                                @Override
                                public void onClick(View clickedView, float x, float y, int position1) {
                                    super.onClick(clickedView, x, y, position1);
                                }

                                @Override
                                public void onLongClick(FragmentActivity activity, View view, float x, float y, final int position1) {

                                    // A long press in the preview offers a save dialog; picking
                                    // save dismisses it and asks for write-storage permission.
                                    SaveImageDialog.Builder builder = new SaveImageDialog.Builder(activity);
                                    builder.setSelect((dialog) -> {
                                        dialog.dismiss();

                                        RxPermissions rxPermissions = new RxPermissions(activity);
                                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(permission -> {
                                                    // Granted saves the long-pressed image under an MD5
                                                    // of its url plus the current time, so repeated
                                                    // saves of one image get distinct names; a denial
                                                    // with no rationale to show sends the user to the
                                                    // app's settings page, and any other denial does
                                                    // nothing.
                                                    if (permission.granted) {

                                                        RxSaveImage.saveSingleImage(activity, urls.get(position1), MD5Utils.get32MD5Str(urls.get(position1) + System.currentTimeMillis()));
                                                    } else if (!permission.shouldShowRequestPermissionRationale) {
                                                        PermissionUtils.getAppDetailSettingIntent(activity, activity.getString(R.string.permission_storage_image));
                                                    }
                                                });
                                    });
                                    builder.show();
                                }
                            })
                            .setIndicator(new RoundIndicatorView())
                            .start();

                } else if (view.getId() == R.id.iv_multi_video) {
                    //视频地址与封面图一起传给视频播放页
                    ArrayList<String> listVideos = new ArrayList<>();
                    // Only the tapped media path and the cover are passed, one entry each.
                    listVideos.add(bean.getPicVideoPath().get(position));
                    // Only the post's cover is sent as the thumbnail, matching the single video
                    // entry.
                    ArrayList<String> listThumb = new ArrayList<>();
                    listThumb.add(bean.getPicPath());

                    // The cast requires the adapter's context to be an Activity.
                    Activity activity = (Activity) getContext();
                    Intent intent = new Intent(activity, BigVideoActivity.class);
                    intent.putStringArrayListExtra("VIDEO_LIST", listVideos);
                    intent.putStringArrayListExtra("IMAGE_LIST", listThumb);
                    // The lists hold one entry each, so playback starts at index 0.
                    intent.putExtra("CURRENT_POSITION", 0);
                    activity.startActivity(intent);
                    // The custom enter and exit animations must be set right after startActivity
                    // to apply to this transition.
                    activity.overridePendingTransition(R.anim.big_image_in, R.anim.big_image_out);
                }
            }
        });
    }
}
