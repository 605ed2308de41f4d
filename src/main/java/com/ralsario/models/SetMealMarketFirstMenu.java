/*
 * Bean for a category in the set-meal page's first-level menu, read and written only through its
 * getters and setters.
 */
package com.ralsario.models;

/**
 * 套餐页的一级菜单（菜品分类）
 */
public class SetMealMarketFirstMenu {
    /**
     * SetMealMarketSecondMenu.parentId carries this value to group dishes under the category.
     */
    private int id;
    private String name;
    private String nameDesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public void setNameDesc(String nameDesc) {
        this.nameDesc = nameDesc;
    }
}
