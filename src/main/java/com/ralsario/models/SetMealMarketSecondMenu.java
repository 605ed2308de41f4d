/*
 * Bean tying one DSFood and its name to a category through parentId.
 */
package com.ralsario.models;

/**
 * 套餐页的二级菜单（菜品），parentId 是所属分类的 ID
 */
public class SetMealMarketSecondMenu {
    /**
     * Compare with SetMealMarketFirstMenu.getId() to find the owning category.
     */
    private int parentId;
    private String name;
    private DSFood food;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DSFood getFood() {
        return food;
    }

    public void setFood(DSFood food) {
        this.food = food;
    }
}
