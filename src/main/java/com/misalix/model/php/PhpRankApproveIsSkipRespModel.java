/*
 * Holds two text values, is_skip and text. Because is_skip is a String, callers compare its text
 * rather than test a boolean.
 */
package com.misalix.model.php;

public class PhpRankApproveIsSkipRespModel {
    private String is_skip;
    private String text;

    public String getIs_skip() {
        return is_skip;
    }

    public void setIs_skip(String is_skip) {
        this.is_skip = is_skip;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
