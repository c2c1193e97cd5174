/*
 * Config callbacks: success carries the echoed type, the reply code and the data.
 */
package com.misalix.net.imp.common.config;

import android.content.Context;

import com.misalix.model.ConfigModel;

public interface IConfigView {
    Context getContext();
    void failConfig(String errorMsg);
    void success(int type, int code, ConfigModel data);
}
