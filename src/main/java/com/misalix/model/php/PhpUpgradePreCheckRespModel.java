/*
 * Holds two strings, is_skip and text, exactly as set; is_skip is a string rather than a boolean,
 * so callers must compare its text value themselves.
 */
package com.misalix.model.php;

public class PhpUpgradePreCheckRespModel {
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
