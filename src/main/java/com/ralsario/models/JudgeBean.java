/*
 * Review entry with avatar, mobile, VIP status, picture, quality level, date, text and reply.
 */
package com.ralsario.models;

public class JudgeBean {
    public String Avatar;
    public String Mobile;
    public int VipStatus;
    public String Picture;
    public int FoodQualityLevel;
    public String CreationDate;
    public String RecommendFood;
    public String Contents;
    public int IsReply;
    public String Reply;
}
