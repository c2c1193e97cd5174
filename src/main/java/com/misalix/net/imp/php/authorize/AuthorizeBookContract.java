/*
 * Contract between a view that supplies a Context and receives the book-authorization result or an
 * error string, and a presenter that starts that request.
 */
package com.misalix.net.imp.php.authorize;

import android.content.Context;

import com.misalix.model.php.AuthorizeBookRespModel;

public interface AuthorizeBookContract {
    interface AuthorizeBookView {

        Context getContext();

        void onPhpAuthorizeBook(AuthorizeBookRespModel model);

        void fail(String error);
    }

    interface AuthorizeBookPresenter {

        void phpAuthorizeBook();
    }
}
