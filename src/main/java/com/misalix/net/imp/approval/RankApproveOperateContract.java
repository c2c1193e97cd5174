/*
 * Rank approval runs through a pre-check by converter and company, an approve call with String ids
 * and a rank list, a reject by approve id and company, and a skip check. Only pre-check and skip
 * callbacks carry response models.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.php.PhpRankApproveIsSkipRespModel;
import com.misalix.model.resp.rank.RankPreCheckRespModel;

import java.util.List;

/**
 * 审批操作、验证
 */
public interface RankApproveOperateContract {
    interface RankApproveOperatePresenter {
        void rankApprovePreCheck(Long converter, Long companyId);
        void phpRankApproveOperate(String applyId, String operatorId, List<String> approvalRank);
        void rankApprovalReject(Long approveId, Long companyId);
        /**
         * Takes operatorId before applyId, the reverse of phpRankApproveOperate, and since both
         * are Strings a swapped call still compiles.
         */
        public void phpVerifyJudgeIsSkip(String operatorId, String applyId);

    }

    interface RankApproveOperateView {
        void onRankApprovePreCheck(RankPreCheckRespModel rankPreCheckRespModel);

        void onPhpRankApproveOperate();
        void onRankApprovalReject();
        void onPhpVerifyJudgeIsSkip(PhpRankApproveIsSkipRespModel phpRankApproveIsSkipRespModel);

        public Context getContext();

        public void fail(String error);
    }
}
