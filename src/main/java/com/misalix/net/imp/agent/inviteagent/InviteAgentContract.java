/*
 * Declares view callbacks and presenter calls for listing invitable levels and for fetching a
 * level's share key, with each call offered against both the main API and a PHP endpoint.
 */
package com.misalix.net.imp.agent.inviteagent;

import android.content.Context;

import com.misalix.model.resp.InviteLevelRespModel;

import java.util.List;

/**
 * 邀请经销商
 */

public interface InviteAgentContract {

    interface InviteAgentView {
        Context getContext();

        void onGetInvitationList(List<InviteLevelRespModel> billList);

        void onInvitationShare(String secretKey);

        void fail(String msg);
    }

    interface InviteAgentPresenter {
        void getInvitationList();

        void getPhpInvitationList();

        void invitationShare(Integer levelId);

        void phpInvitationShare(Integer levelId);
    }
}
