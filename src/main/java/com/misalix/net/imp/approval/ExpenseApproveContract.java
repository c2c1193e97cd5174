/*
 * Declares a paged expense-order view and a presenter with two loaders taking the same page, order
 * number and status filters, one calling expenseOrderPage and one expenseOrderLevel2Page.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.ExpenseOrderPageRespModel;

public interface ExpenseApproveContract {
    interface ExpenseApproveView {
        Context getContext();
        void onExpenseOrderPage(ExpenseOrderPageRespModel data);
        void fail(String message);
    }

    interface ExpenseApprovePresenter {
        void expenseOrderPage(int pageIndex, String orderNumber, int status, int orderStatus);
        void expenseOrderLevel2Page(int pageIndex, String orderNumber, int status, int orderStatus);

    }
}
