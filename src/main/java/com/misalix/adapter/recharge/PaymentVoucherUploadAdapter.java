/*
 * Holds the voucher images plus one trailing add button in a single list of type 1 and type 2
 * entries. addImageData and removeData edit that list directly, keep at most 8 images, and keep
 * the button last whenever fewer than 8 images are present. convert only loads an image for type 1
 * rows, because the add-button layout needs no data.
 */
package com.misalix.adapter.recharge;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.utils.GlideUtils;

import java.util.List;

/**
 * description:付款凭证上传
 */
public class PaymentVoucherUploadAdapter extends BaseMultiItemQuickAdapter<VoucherRespModel, BaseViewHolder> {
    /**
     * The same list passed to super, so edits made here change the adapter's displayed data.
     */
    private List<VoucherRespModel> voucherRespModelList;


    public PaymentVoucherUploadAdapter(List<VoucherRespModel> data) {
        super(data);
        voucherRespModelList = data;
        // An empty start list gets the add button only, which lands at index 0 because
        // addImageData inserts at 0 into an empty list.
        if (data.size() == 0) {
            addImageData(new VoucherRespModel(2, ""));
        }
        addChildClickViewIds(R.id.iv_payment_voucher_upload, R.id.iv_delete_voucher, R.id.iv_add_payment_voucher);
        // 1: 凭证图片, 2: 添加按钮
        addItemType(1, R.layout.item_payment_voucher_upload);
        addItemType(2, R.layout.item_add_payment_voucher);
    }


    /**
     * pos must be a valid index in the current list, or List.remove throws.
     */
    public void removeData(int pos) {
        voucherRespModelList.remove(pos);
        notifyItemRemoved(pos);
        // A full list holds 8 images and no button. Removing any image from it puts the add
        // button back at 7.
        if (voucherRespModelList.size() == 7 && voucherRespModelList.get(6).getItemType() != 2) {
            voucherRespModelList.add(7, new VoucherRespModel(2, ""));
        }
        notifyDataSetChanged();

    }


    /**
     * 添加图片
     *
     * @param voucherRespModel
     */
    public void addImageData(VoucherRespModel voucherRespModel) {
        // The new image goes before the last entry, the add button. With [img, img, button], it is
        // inserted at index 2, just ahead of the button.
        voucherRespModelList.add(voucherRespModelList.size() == 0 ? 0 : voucherRespModelList.size() - 1, voucherRespModel);
        // Size 9 means 8 images plus the button. Example: 7 images and the button make 8 entries;
        // one more insert makes 9, and dropping the last entry removes the button, leaving 8
        // images.
        if (voucherRespModelList.size() == 9) {
            voucherRespModelList.remove(voucherRespModelList.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherRespModel item) {
        // Type 2 rows, the add button, need no binding beyond their layout.
        if (helper.getItemViewType() == 1) {
            GlideUtils.showRoundImageView(item.getImgUrl(), helper.getView(R.id.iv_payment_voucher_upload), 4);
        }
    }
}
