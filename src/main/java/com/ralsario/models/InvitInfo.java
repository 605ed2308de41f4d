package com.ralsario.models;

/**
 * When IsopenInvit is 0, InvitWords may be null; check it before use.
 */
public class InvitInfo {
    public InvitWords InvitWords;
    public int IsopenInvit;//推荐开关 不为0时可分享数据不为空 0-关闭 1-开启
    public String Image;
}
