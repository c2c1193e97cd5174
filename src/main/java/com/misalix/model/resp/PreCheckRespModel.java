package com.misalix.model.resp;

/**
 * Reply data of ApiService#preCheck.
 */
public class PreCheckRespModel {

    public boolean canApply;
    public int status;
}
