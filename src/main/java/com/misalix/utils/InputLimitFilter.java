package com.misalix.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The input rules of the form fields: no emoji, and at most a given number of characters.
 */
public class InputLimitFilter {

    /**
     * Adds the emoji filter to the field and, for a positive maxLength, limits its length (e.g.
     * 11 for a phone number, 13 for one typed with separating spaces). A maxLength of 0 keeps the
     * length limit the field already has. Other filters of the field stay.
     */
    public static void inputLimitFilter(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof EmojiInputFilter) {
                continue;
            }
            if (maxLength > 0 && filter instanceof InputFilter.LengthFilter) {
                continue;
            }
            filters.add(filter);
        }
        filters.add(new EmojiInputFilter());
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
