/*
 * Declares the two sides of the expense-operation flow. The presenter side starts a direct agree,
 * a detail lookup, a level-2 platform assignment and two kinds of reject. The view side receives
 * each outcome through its own callback, gets error text through fail, and supplies the Context
 * that the presenter uses to build each request.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.ExpenseOrderAgreeDirectReqBean;
import com.misalix.model.resp.ExpenseOrderDetailRespBean;

/**
 * Function: 费用操作动作契约协议
 */
public interface ExpenseOperateContract {
    interface ExpenseOperatePresenter {
        void expenseOrderAgreeDirect(ExpenseOrderAgreeDirectReqBean req);
        void expenseOrderDetail(String expenseId);
        void expenseLevel2AddPlatform(String code, String platformId);
        void expenseLevel2Reject(String code);
        void expenseReject(String code);
    }

    interface ExpenseOperateView {
        void onExpenseOrderAgreeDirect(BaseModel response);

        void onExpenseOrderDetail(ExpenseOrderDetailRespBean data);

        void onExpenseLevel2AddPlatform(BaseModel response);

        void expenseLevel2Reject(BaseModel response);

        void expenseReject(BaseModel response);

        void fail(String msg);

        /**
         * The presenter calls this whenever it builds a subscriber or reads stored preferences, so
         * it must return a usable Context for as long as requests can be started.
         */
        Context getContext();
    }
}
