package com.misalix.model.req.scan;

/**
 * 描述: body of user/getUserInTeam: the member's code and the team's code.
 */
public class UserInTeamReqModel {

    private String code;
    private String teamCode;

    public UserInTeamReqModel(String code, String teamCode) {
        this.code = code;
        this.teamCode = teamCode;
    }
}
