package com.nornerix.microbanking.model;

/** A category of the bank's services. */
public class Category {
    private String categoryName;
    private String categoryDesc;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }
}
