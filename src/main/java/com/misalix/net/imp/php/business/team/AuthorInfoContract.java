/*
 * Pairs an author-details screen with the presenter that loads it: two fetch paths, each answered
 * through its own IView callback, with fail for errors.
 */
package com.misalix.net.imp.php.business.team;

import android.content.Context;

import com.misalix.model.php.PhpAuthorInfoRespModel;
import com.misalix.model.resp.BusinessDetailRespModel;

public interface AuthorInfoContract {

	interface IPresenter{
		void getAuthorInfo(Long authorId, String userId);
		void phpGetAuthorInfo(String userId);
	}

	interface IView{
		Context getContext();
		void onGetAuthorInfo(BusinessDetailRespModel businessDetailRespModel);
		void onPhpGetAuthorInfo(PhpAuthorInfoRespModel phpAuthorInfoRespModel);
		void fail(String s);
	}

}
