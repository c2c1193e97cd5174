/*
 * Shows a PDF in a vertically paging viewer. The URL comes from the Intent's webUrl extra or, when
 * that is blank, from a config request whose result picks the registration agreement URL for mType
 * 1 or the privacy agreement URL for mType 2. RemotePDFViewPager downloads the file and calls
 * onSuccess with its local path, where a PDFPagerAdapter is built and attached; onDestroy closes
 * it.
 */
package com.misalix.function.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.ConfigModel;
import com.misalix.net.imp.common.config.ConfigPresenter;
import com.misalix.net.imp.common.config.IConfigView;
import com.misalix.utils.StringUtils;
import com.misalix.widget.pdf.MyPDFViewPager;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class PdfViewAct extends BaseActivity
        implements DownloadFile.Listener, IConfigView {

    @BindView(R.id.pdfViewPager)
    MyPDFViewPager pdfViewPager;
    /**
     * Created only in onSuccess, so it stays null until a download completes and onDestroy checks
     * it before closing.
     */
    private PDFPagerAdapter adapter;
    private int mType;
    private String webUrl = "";
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mUnbinder = ButterKnife.bind(this);
        showLoadingDialog();
        if (getIntent() != null && getIntent().getExtras() != null) {
            //1:注册协议 2:隐私协议
            mType = getIntent().getExtras().getInt("mType");
            webUrl = getIntent().getExtras().getString("webUrl");
            setTitle(getIntent().getExtras().getString("title"));
        }
        if (!StringUtils.isBlank(webUrl)) {
            // The RemotePDFViewPager is not kept; it reports back through this activity as its
            // DownloadFile.Listener.
            new RemotePDFViewPager(PdfViewAct.this, webUrl, this);
            // dismissLoadingDialog(1000) is called as soon as the download starts, not from
            // onSuccess.
            dismissLoadingDialog(1000);
        } else {
            new ConfigPresenter(this).getConfigInfo(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (adapter != null) {
            adapter.close();
        }
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // A download that finishes after onDestroy finds pdfViewPager cleared by unbind and stops
        // here.
        if (pdfViewPager == null) {
            return;
        }
        adapter = new PDFPagerAdapter.Builder(this).setPdfPath(destinationPath).create();
        pdfViewPager.setPageTransformer(false, new VerticalPageTransformer());
        pdfViewPager.setAdapter(adapter);
    }

    /**
     * A failed download leaves the pager without an adapter and shows nothing.
     */
    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void success(int requestCode, int status, ConfigModel configModel) {
        if (configModel != null) {
            // Any other mType requests no PDF, yet the dialog is still dismissed below.
            switch (mType) {
                case 1:
                    new RemotePDFViewPager(PdfViewAct.this, configModel.getRegistrationAgreementUrl(), this);
                    break;

                case 2:
                    new RemotePDFViewPager(PdfViewAct.this, configModel.getPrivacyAgreementUrl(), this);
                    break;
            }
        }
        dismissLoadingDialog(1000);
    }

    @Override
    public void failConfig(String error) {
        // On config failure the dialog closes at once and no PDF is requested.
        dismissLoadingDialog();
    }

    @Override
    public Context getContext() {
        return PdfViewAct.this;
    }

    public static class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Pages more than one step away are left as they are. Within the range, translationX
            // of minus position times width cancels the pager's horizontal offset, and
            // translationY moves the page vertically: at position 0.5 on a 1080 by 1920 page, X is
            // -540 and Y is 960.
            if (position >= -1 && position <= 1) {
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
