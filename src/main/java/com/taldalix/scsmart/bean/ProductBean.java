package com.taldalix.scsmart.bean;

public class ProductBean {
    private String category, group;

    public String getCategory() {
        return category;
    }

    public String getGroup() {
        return group;
    }
}
