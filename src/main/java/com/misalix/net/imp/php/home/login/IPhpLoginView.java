/*
 * Declares a view that only supplies the Context for logout requests.
 */
package com.misalix.net.imp.php.home.login;

import android.content.Context;

public interface IPhpLoginView {


    Context getContext();
}
