/*
 * Declares requests to complete the profile, fetch business detail and cancel an upgrade, each
 * with a PHP-gateway variant.
 */
package com.misalix.net.imp.sign.perfectInfo;

import com.misalix.model.PerfectUserInfoModel;

public interface IPerfectInfoPresenter {
    void perfectUserInfo(PerfectUserInfoModel model);

    void phpPerfectUserInfo(PerfectUserInfoModel model);

    void phpBusinessDetail(String eligibleType);

    void getBusinessDetail();

    void cancelUpgrade();

    void phpCancelUpgrade();
}
