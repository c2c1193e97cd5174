/*
 * Keeps a grid of up to eight voucher images plus a trailing add slot (item type 2), which drops
 * out once eight images are present. addImageData and removeData edit the list given to the
 * constructor in place and then redraw. convert loads a picture only for type 1 rows; type 2 rows
 * are bound with no data.
 */
package com.misalix.adapter.cancellation;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.utils.GlideUtils;

import java.util.List;

public class UploadVoucherAdapter extends BaseMultiItemQuickAdapter<VoucherRespModel, BaseViewHolder> {

    private List<VoucherRespModel> voucherRespModelList;

    public UploadVoucherAdapter(List<VoucherRespModel> data) {
        super(data);
        this.voucherRespModelList = data;
        addChildClickViewIds(R.id.iv_upload_voucher_pic, R.id.iv_delete_voucher,
                R.id.iv_upload_voucher);
        // An empty starting list gets the add slot at once, so the first row shown is the slot.
        if (data.size() == 0) {
            addImageData(new VoucherRespModel(2, ""));
        }
        addItemType(1, R.layout.item_upload_voucher);
        addItemType(2, R.layout.item_take_photo_upload_voucher);
    }

    public void removeData(int position) {
        voucherRespModelList.remove(position);
        notifyItemRemoved(position);
        // Removing any image from a full list puts the add slot back at the end. A full 8-image list
        // becomes 7 images plus the slot.
        if (voucherRespModelList.size() == 7 && voucherRespModelList.get(6).getItemType() != 2) {
            voucherRespModelList.add(7, new VoucherRespModel(2, ""));
        }
        // A full refresh follows because the slot may have been appended after the single-item
        // removal notice was sent.
        notifyDataSetChanged();
    }

    public void addImageData(VoucherRespModel data) {
        // New images go just before the last entry, which is the slot, so [slot] becomes [img,
        // slot]. With 7 images plus the slot, the eighth image lands at index 7, the size reaches
        // 9, and the slot at the end is dropped.
        voucherRespModelList.add(voucherRespModelList.size() == 0 ? 0 : voucherRespModelList.size() - 1, data);
        if (voucherRespModelList.size() == 9) {
            voucherRespModelList.remove(voucherRespModelList.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, VoucherRespModel item) {
        switch (holder.getItemViewType()) {
            case 1:
                //类型1图片item
                GlideUtils.showRoundImageView(item.getImgUrl(), holder.getView(R.id.iv_upload_voucher_pic), 0);
                break;
        }


    }
}
