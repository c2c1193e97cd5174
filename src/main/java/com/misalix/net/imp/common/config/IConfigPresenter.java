/*
 * Requests config; type comes back unchanged in the view's success callback.
 */
package com.misalix.net.imp.common.config;

public interface IConfigPresenter {
    void getConfigInfo(int type);
}
