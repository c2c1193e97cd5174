package com.misalix.model;

/**
 * 描述: a yes/no answer (e.g. whether smart address recognition is available).
 */
public class SuccessModel {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
