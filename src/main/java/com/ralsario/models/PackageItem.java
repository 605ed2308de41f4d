/*
 * Packaging option with an id, title and description.
 */
package com.ralsario.models;

public
class PackageItem {
    //包装id
    public int PackageID;
    //包装标题
    public String PackageTitle;
    //包装描述
    public String PackageDesc;
}
