/*
 * Contract for a class-detail screen. The presenter loads one item's detail by id and a
 * recommended list, and the view gets separate success and failure callbacks for each.
 */
package com.misalix.net.imp.php.classroom;

import android.content.Context;

import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.req.MaterialRecommendListReqModel;
import com.misalix.model.resp.ClassRoomDetailModel;

import java.util.List;

public interface ClassDetailContract {

	interface IPresenter{
		void getMaterialDetail(int id);
		void getMaterialRecommendList(MaterialRecommendListReqModel materialRecommendListReqModel);
	}

	interface IView{
		Context getContext();

		void successDetail(ClassRoomDetailModel classRoomDetailModel);

		void fail(String s);

		void successRecommend(List<MaterialListRespModel.ListBean> list);

		void failRecommend();
	}
}
