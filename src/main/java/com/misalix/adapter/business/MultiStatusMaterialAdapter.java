/*
 * Chooses one of three cell layouts from each item's itemType and loads the item's url into that
 * layout's image view through GlideUtils. The three image views are registered as child-click
 * views, so a parent's child-click listener tells single images, grid images and videos apart by
 * view id.
 */
package com.misalix.adapter.business;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.MaterialRespModel;
import com.misalix.utils.GlideUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @describe 多状态列表类型显示
 */
public class MultiStatusMaterialAdapter extends BaseMultiItemQuickAdapter<MaterialRespModel, BaseViewHolder> {

    //图片一张，图片多张，视频
    public static final int IMAGE1 = 0;
    public static final int IMAGE_MULTI = 1;
    /**
     * Callers must set these same values as item types; MaterialListAdapter uses these constants.
     */
    public static final int VIDEO = 3;

    public MultiStatusMaterialAdapter( List<MaterialRespModel> list) {
        super(list);

        // These ids are the ones MaterialListAdapter's child-click listener branches on.
        addChildClickViewIds(R.id.iv_multi_image, R.id.iv_multi_video,R.id.iv_multi_single_image);
        addItemType(IMAGE1, R.layout.item_material_single_image);
        addItemType(IMAGE_MULTI, R.layout.item_material_multi_image);
        addItemType(VIDEO, R.layout.item_material_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialRespModel item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case IMAGE1:
                // The single image loads center-inside with the rounded-corner helper, so the
                // whole image stays visible; grid and video cells use the plain loader.
                GlideUtils.showImageViewCenterInside(getContext(), item.getImgUrl(), helper.getView(R.id.iv_multi_single_image),0, RoundedCornersTransformation.CornerType.ALL);
                break;
            case IMAGE_MULTI:
                GlideUtils.showImageView(item.getImgUrl(), helper.getView(R.id.iv_multi_image));
                break;
            case VIDEO:
                // Video cells show only the cover image held in imgUrl; playback is started by the
                // parent's click handler.
                GlideUtils.showImageView(item.getImgUrl(), helper.getView(R.id.iv_multi_video));
                break;
            default:
                break;
        }
    }
}
