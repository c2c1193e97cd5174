package com.misalix.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.utils.GlideUtils;

import java.util.List;

/**
 * 附件上传：up to 8 pictures (type 1) followed by an add button (type 2) while there is room.
 * The adapter keeps and edits the caller's list.
 */
public class AnnexUploadAdapter extends BaseMultiItemQuickAdapter<VoucherRespModel, BaseViewHolder> {

    private static final int MAX_IMAGES = 8;

    private final List<VoucherRespModel> voucherRespModelList;

    public AnnexUploadAdapter(List<VoucherRespModel> data) {
        super(data);
        voucherRespModelList = data;
        if (data.size() == 0) {
            addImageData(new VoucherRespModel(2, ""));
        }
        addChildClickViewIds(R.id.iv_payment_voucher_upload, R.id.iv_delete_voucher, R.id.iv_add_payment_voucher);
        // 1: 附件图片, 2: 添加按钮
        addItemType(1, R.layout.item_payment_voucher_upload);
        addItemType(2, R.layout.item_add_payment_voucher);
    }

    /**
     * Removes the picture at pos; a full list gets its add button back.
     */
    public void removeData(int pos) {
        voucherRespModelList.remove(pos);
        boolean hasAddButton = !voucherRespModelList.isEmpty()
                && voucherRespModelList.get(voucherRespModelList.size() - 1).getItemType() == 2;
        if (!hasAddButton) {
            voucherRespModelList.add(new VoucherRespModel(2, ""));
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a picture before the add button; the button goes once 8 pictures are in.
     */
    public void addImageData(VoucherRespModel voucherRespModel) {
        voucherRespModelList.add(voucherRespModelList.size() == 0 ? 0 : voucherRespModelList.size() - 1, voucherRespModel);
        if (voucherRespModelList.size() > MAX_IMAGES) {
            voucherRespModelList.remove(voucherRespModelList.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherRespModel item) {
        if (helper.getItemViewType() == 1) {
            GlideUtils.showRoundImageView(item.getImgUrl(), helper.getView(R.id.iv_payment_voucher_upload), 4);
        }
    }
}
