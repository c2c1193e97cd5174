/*
 * Shows a notice fetched through NoticePresenter as a title plus HTML content in a WebView.
 * onCreate shows a loading dialog and sends the request. successDetail closes the dialog and, for
 * a 200 answer with a body, wraps the content in a page whose styles stretch images and videos to
 * the view width.
 */
package com.misalix.function.shops.set;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.NoticeDetailRespModel;
import com.misalix.net.imp.shops.notice.INoticeView;
import com.misalix.net.imp.shops.notice.NoticePresenter;
import com.misalix.utils.StringUtils;

/**
 * 收货须知 (from ShopsSetAct): the receiving notice loaded with NoticePresenter, its title and its
 * HTML content, with pictures and videos fitted to the screen width as ReceivingNoteDialog does.
 */
public class ReceivingNotesAct extends BaseActivity implements INoticeView {

    private TextView tvTitle;
    private WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_notes);
        setTitle(R.string.receiving_notes_title);
        tvTitle = findViewById(R.id.tv_title);
        wvContent = findViewById(R.id.wv_content);
        showLoadingDialog();
        new NoticePresenter(this).getNoticeDetail(0);
    }

    @Override
    public void successDetail(int type, int code, NoticeDetailRespModel respModel) {
        dismissLoadingDialog();
        // Any code other than 200, or a missing body, leaves the screen empty with no message; the
        // dialog is still closed first.
        if (code != 200 || respModel == null) {
            return;
        }
        tvTitle.setText(respModel.getTitle());
        // Deleting every "width:" breaks inline width rules; for example, style='width:500px'
        // becomes style='500px'. The stylesheet's widths then apply instead.
        String html = StringUtils.isBlank(respModel.getContent()) ? "" : respModel.getContent().replaceAll("width:", "");
        String resultHtml = "<html><header>" +
                "<meta charset='utf-8'>" +
                "<style type='text/css'>" +
                " img {max-width: 100%;width:100%;height:auto;}" +
                "video {max-width:100%;height:auto}" +
                "body {word-wrap:normal|break-word;}" +
                "</style>" +
                "</header>" + html + "</html>";
        // With a null base URL the page loads as about:blank, so only absolute image and video
        // URLs in the content resolve.
        wvContent.loadDataWithBaseURL(null, resultHtml, "text/html", "utf-8", null);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
