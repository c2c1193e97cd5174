package com.misalix.model;

/**
 * 描述: one qualification entry of the "mine" page; only held in a list there.
 */
public class QualityModel {
}
