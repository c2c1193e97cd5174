package com.misalix.base;

/**
 * <p>Function: a BaseActivity whose title bar has a text on the right that acts as a button.
 * Subclasses set the text with setRightContent and handle taps in rightOnClick.
 */
public abstract class BaseRightActivity extends BaseActivity {

    /**
     * Shows the right text in the title bar. Call it after setContentView, once the title bar
     * exists.
     */
    protected void setRightContent(int textId) {
        setRightText(textId);
    }

    /**
     * BaseActivity forwards taps on a non-empty right text here.
     */
    @Override
    protected void rightTextOnClick() {
        rightOnClick();
    }

    /**
     * Tap on the right text.
     */
    protected void rightOnClick() {
    }
}
