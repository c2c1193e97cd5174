/*
 * setText wraps each non-empty text in a SpannableString and runs three patterns over it in a
 * fixed order through addLinks. Each match that overlaps no earlier link gets a LinkSpan. A span
 * keeps its matched text and kind, and on a tap it calls the view's current listener, so a
 * listener set after the text still receives taps.
 */
package com.misalix.widget.textview.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view that finds web addresses, e-mail addresses and phone numbers in its text (e.g. a
 * courier's number in a parcel's tracking note) and makes them tappable. A tap goes to
 * OnLinkClickListener; nothing is opened by itself. Links take the link text colour.
 */
public class LinkTextView extends AppCompatTextView {

    private static final Pattern WEB_URL = Pattern.compile(
            "(?:https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'*+,;=%]+", Pattern.CASE_INSENSITIVE);
    /**
     * Mobile numbers (13812345678), land lines with area code (0755-12345678), 400 numbers and
     * 95xxx service numbers; not part of a longer run of letters or digits such as a waybill
     * number.
     */
    private static final Pattern PHONE = Pattern.compile(
            "(?<![0-9A-Za-z])(?:(?:\\+?86)?1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}|95\\d{3,6})(?![0-9A-Za-z])");

    private static final int TYPE_WEB = 0;
    private static final int TYPE_MAIL = 1;
    private static final int TYPE_TEL = 2;

    private OnLinkClickListener mOnLinkClickListener;

    public LinkTextView(@NonNull Context context) {
        super(context);
    }

    public LinkTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.mOnLinkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null and empty text are passed on unchanged.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Addresses first, so digits inside an address are not taken for a phone number.
        boolean found = addLinks(spannable, WEB_URL, TYPE_WEB);
        found |= addLinks(spannable, Patterns.EMAIL_ADDRESS, TYPE_MAIL);
        // Phone numbers go last for the same reason: digits inside an address already matched,
        // such as an e-mail address made of digits, are skipped.
        found |= addLinks(spannable, PHONE, TYPE_TEL);
        if (found) {
            super.setText(spannable, BufferType.SPANNABLE);
            // The movement method is what turns a touch on a ClickableSpan into onClick. It is set
            // only when missing, and text without links leaves whatever method is in place.
            if (!(getMovementMethod() instanceof LinkMovementMethod)) {
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            // Without any match the original text and buffer type go through untouched.
            super.setText(text, type);
        }
    }

    private boolean addLinks(SpannableString spannable, Pattern pattern, int type) {
        boolean found = false;
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // getSpans returns the spans that overlap the range, so a match sharing even one
            // character with an earlier link is dropped, not split.
            if (spannable.getSpans(start, end, LinkSpan.class).length > 0) {
                continue;
            }
            // The matched text is copied into the span, so the callback gets it as written, for
            // example with a +86 prefix still on a phone number.
            spannable.setSpan(new LinkSpan(matcher.group(), type), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }

    private class LinkSpan extends ClickableSpan {

        private final String mLink;
        private final int mType;

        LinkSpan(String link, int type) {
            this.mLink = link;
            this.mType = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // With no listener a tap does nothing; the listener is read when the tap happens, not
            // when the span was made.
            if (mOnLinkClickListener == null) {
                return;
            }
            switch (mType) {
                case TYPE_WEB:
                    mOnLinkClickListener.onWebUrlLinkClick(mLink);
                    break;
                case TYPE_MAIL:
                    mOnLinkClickListener.onMailLinkClick(mLink);
                    break;
                // default covers TYPE_TEL, the only other kind that setText passes to addLinks.
                default:
                    mOnLinkClickListener.onTelLinkClick(mLink);
                    break;
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            // Without an underline, links differ from the rest of the text only by colour.
            ds.setUnderlineText(false);
        }
    }

    public interface OnLinkClickListener {
        void onWebUrlLinkClick(String url);

        void onTelLinkClick(String tel);

        void onMailLinkClick(String mail);
    }
}
