package com.misalix.net.imp.shops.manage.travel.introduce;

import android.content.Context;

import com.misalix.model.resp.TravelIntroductionRespModel;

public interface TravelIntroduceContract {
    public interface IView  {

        Context getContext();

        void successDetail(TravelIntroductionRespModel detail);

        void failDetail(String data);
    }

    interface IPresenter {

        /**
         * Both ids go straight into the introduction request; the presenter does not check them.
         */
        void getTravelIntroduction(long introlduce_id,int category_id);
    }
}
