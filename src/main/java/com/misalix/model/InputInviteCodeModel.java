/*
 * Holds one invitation-code record: a numeric id, a head picture, a user name and the code. The
 * string getters return an empty string in place of null, so callers can show them directly.
 * toString prints the raw fields, so an unset value appears there as null.
 */
package com.misalix.model;

/*****
     * @function 描述: 输入邀请码
    */
public class InputInviteCodeModel {


    /*****
        * invitationId : 1
       * userName : admin
            * invitationCode : 7c3d4f76
    */

    private int invitationId;
    private String headPic;
    private String userName;
    private String invitationCode;

    @Override
    public String toString() {
        return "InputInviteCodeModel{" +
                "invitationId=" + invitationId +
                ", headPic='" + headPic + '\'' +
                ", userName='" + userName + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                '}';
    }

    /**
     * The id defaults to 0 when it was never set, and that cannot be told apart from a real id of
     * 0.
     */
    public int getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(int invitationId) {
        this.invitationId = invitationId;
    }

    public String getHeadPic() {
        return headPic == null ? "" : headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInvitationCode() {
        return invitationCode == null ? "" : invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
