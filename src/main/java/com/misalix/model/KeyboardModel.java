package com.misalix.model;

/**
 * 描述: one key of the number pad of the pay-password dialogs: its digit and the letters under it.
 */
public class KeyboardModel {

    private String number;
    private String letter;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
