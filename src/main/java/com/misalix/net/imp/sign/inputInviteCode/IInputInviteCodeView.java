/*
 * Invite-code screen callbacks: one success overload per lookup, told apart by parameters, plus
 * failure text and a Context.
 */
package com.misalix.net.imp.sign.inputInviteCode;

import android.content.Context;

import com.misalix.model.InputInviteCodeModel;
import com.misalix.model.InviteLevelModel;

import java.util.List;

public interface IInputInviteCodeView {
    void success(InputInviteCodeModel inputInviteCodeModel);
    void success(String msg,List<InviteLevelModel> inviteLevelList);
    void fail(String error);
    Context getContext();
}
