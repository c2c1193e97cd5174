/*
 * Declares the contract for one allocated delivery address. The presenter can load the goods
 * allocated to that address, void it, or update it. The view gets one success callback per
 * operation and a shared fail callback.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import android.content.Context;

import com.misalix.model.req.AllocateUpdateAddressModel;
import com.misalix.model.resp.AllocatedGoodsDetail;

/**
 * 描述:
 * 已分配收货地址协议
 */
public interface AllocatedAddrContract {
    interface IPresenter {
        /**
         * 已分配商品的详情
         */
        void allocatedGoodsDetail(long addressId);

        /**
         * 作废某条收货地址
         */
        void allocateInvalid(long addressId);

        /**
         * 修改某条收货地址
         */
        void allocateUpdateAddress(AllocateUpdateAddressModel allocateUpdateAddressModel);

    }

    interface IView {
        void successDetail(AllocatedGoodsDetail detail);

        void successInvalid(String msg);

        void successUpdate(String msg);

        void fail(String msg);

        Context getContext();

    }
}
