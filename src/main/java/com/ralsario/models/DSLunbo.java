/*
 * Plain record for one DSLunbo entry: picture, links, category, start and end dates and display
 * flags. Unlike many models here, it is not Serializable; share starts as an empty list.
 */
package com.ralsario.models;

import java.util.ArrayList;
import java.util.List;

public class DSLunbo {
    public String Name;
    public String Picture;
    public String PicLink; //图片链接
    public String URL;
    public String Catagory;
    public String DateStart;
    public String DateEnd;
    /**是否频繁弹出，0为不频繁弹出，1为频繁弹出**/
    public int Frequency;
    /**轮播内容**/
    public String PicTitle;
    /**是否需要登陆才能领取的**/
    public int NeedLogin;
    /**领取红包轮播是否是带分享**/
    public int IsShare;
    public List<Share> share=new ArrayList<Share>();
}
