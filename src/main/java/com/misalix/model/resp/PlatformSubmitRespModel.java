package com.misalix.model.resp;

/**
 * Reply data of ApiService#platformSubmit.
 */
public class PlatformSubmitRespModel {
}
