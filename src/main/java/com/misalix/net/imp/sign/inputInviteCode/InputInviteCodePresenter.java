/*
 * Looks up an invite code through the shared API service and forwards results to
 * IInputInviteCodeView. Each lookup runs on an IO thread, is observed on the Android main thread
 * and is registered with addSubscription. Neither method checks the reply code; both only replace
 * missing data with an empty value, so success never gets null data. Exceptions reach fail as
 * their toString.
 */
package com.misalix.net.imp.sign.inputInviteCode;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.InputInviteCodeModel;
import com.misalix.model.InviteLevelModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputInviteCodePresenter extends AppPresenter<IInputInviteCodeView> implements IInputInviteCodePresenter {
    /**
     * View from the constructor; it supplies each subscriber's Context and receives every
     * callback.
     */
    private IInputInviteCodeView mView;

    public InputInviteCodePresenter(IInputInviteCodeView view) {
        this.mView = view;
    }

    /**
     * A reply without data gives the view a new, empty InputInviteCodeModel rather than null.
     */
    @Override
    public void getInviteCodeData(String inviteCode) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getInviteCodeData(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<InputInviteCodeModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<InputInviteCodeModel> baseModel) {
                        super.onNext(baseModel);
                        mView.success(baseModel.getData() == null ? new InputInviteCodeModel() : baseModel.getData());
                    }
                }));
    }

    /**
     * Sends the reply message with the level list, using an empty ArrayList when data is missing;
     * the reply code itself is not passed on.
     */
    @Override
    public void getLevelData(String inviteCode) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getInviteLevelData(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<InviteLevelModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<InviteLevelModel>> baseModel) {
                        super.onNext(baseModel);
                        mView.success(baseModel.getMessage(),baseModel.getData() == null ? new ArrayList<>() : baseModel.getData());

                    }
                }));
    }
}
