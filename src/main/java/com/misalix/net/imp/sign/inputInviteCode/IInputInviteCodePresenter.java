/*
 * Two invite-code lookups: the code's details and its bound levels.
 */
package com.misalix.net.imp.sign.inputInviteCode;

public interface IInputInviteCodePresenter {
    /**
     * 检查邀请码是否有效和获取详情
     * */
    void getInviteCodeData(String inviteCode);

    /**
     * 获取邀请码绑定等级
     * */
    void getLevelData(String inviteCode);
}
