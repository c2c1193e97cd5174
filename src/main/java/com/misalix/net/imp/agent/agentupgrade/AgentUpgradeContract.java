/*
 * Pairs the presenter and view interfaces for agent level upgrades. For several steps the
 * presenter offers two backends. Methods with a php prefix take string ids and go to a PHP
 * gateway, while the others take Long ids. The list and pre-check variants of both backends report
 * through the same view callbacks, onGetLevelUpgradeList and onLevelPreCheck.
 */
package com.misalix.net.imp.agent.agentupgrade;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelPreCheckRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelRespModel;

import java.util.List;

public interface AgentUpgradeContract {

    interface AgentUpgradePresenter {
        /**
         * 获取代理升级列表
         */
        void getLevelUpgradeList();

        /**
         * 获取 php代理升级列表
          */
        void phpGetLevelUpgradeList();
        /**
         * 获取级别升级条件
         */
        void getLevelCondition(Long levelId);

        /**
         * 获取级别升级条件 预校验
         */
        void levelPreCheck(Long levelId);

        /**
         * 判断用户是否可以跳级
         * @param mlId 当前等级id
         * @param nextMlId 目标等级id
         */
        void phpJudgeSkip(String mlId, String nextMlId);
        /**
         * 申请级别升级
         *
         * @param levelId 等级id
         */
        void levelApplyUpgrade(Long levelId);

        /**
         * 取消等级升级
         */
        void levelApplyCancel();

        /**
         * 手动升级
         */
        void handUpgrade();

        /**
         * PHP 手动升级申请
         */

        void phpHandUpgrade(String inviterId, String nextMlId);
    }

    /**
     * fail is shared by all request types, so the callback by itself does not say which request
     * produced the message.
     */
    interface AgentUpgradeView {

        void onGetLevelUpgradeList(List<UpgradeLevelRespModel> data);

        void onGetLevelCondition(UpgradeConditionsRespModel data);

        void onLevelPreCheck(UpgradeLevelPreCheckRespModel upgradeLevelPreCheckRespModel);

        void onLevelApplyUpgrade(BaseModel data);

        void onLevelApplyCancel(BaseModel data);

        void onHandUpgrade(BaseModel baseModel);

        /**
         * The PHP manual upgrade hands back the raw BasePhpModel. The other results arrive as
         * BaseModel or as parsed response types.
         */
        void onPhpHandUpgrade(BasePhpModel basePhpModel);

        void fail(String msg);

        Context getContext();
    }
}
