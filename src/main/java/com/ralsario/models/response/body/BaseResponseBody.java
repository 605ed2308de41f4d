package com.ralsario.models.response.body;

/**
 * Keys every reply body carries. Status 0 means success; Tips and UpgradeTips are the texts
 * shown on failure.
 */
public class BaseResponseBody {
    public int Status;
    public String Tips;
    public String UpgradeTips;
}
