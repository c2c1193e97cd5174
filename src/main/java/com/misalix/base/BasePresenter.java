package com.misalix.base;

/**
 * <p>Function: Presenter基类，提取了一些通用的方法
 *
 */
public interface BasePresenter<V> {

    /**
     * @param view the view to attach
     */
    void attachView(V view);

    /**
     * detachView
     */
    void detachView();

}
