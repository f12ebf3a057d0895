package com.taldalix.scsmart.bean;

public class CommonClass {
    private String itemName;

    public String getItemName() {
        return itemName;
    }
}
