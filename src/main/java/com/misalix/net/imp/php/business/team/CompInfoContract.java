/*
 * Contract for loading one PhpCompInfoRespModel by id, which is reported to the view through
 * success or fail.
 */
package com.misalix.net.imp.php.business.team;

import android.content.Context;

import com.misalix.model.php.PhpCompInfoRespModel;

public interface CompInfoContract {

	interface IPresenter{
		void getCompInfo(String id);
	}

	interface IView{
		void success(PhpCompInfoRespModel phpCompInfoRespModel);
		void fail(String s);
		Context getContext();
	}

}
