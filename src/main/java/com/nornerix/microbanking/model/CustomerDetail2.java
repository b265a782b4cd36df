/*
 * Plain holder for a nullable id and name. Nothing in it checks or transforms values, so the
 * setters accept null freely.
 */
package com.nornerix.microbanking.model;

public class CustomerDetail2 {

    private Long id;
    private String name;

    public CustomerDetail2() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
