/*
 * Holder of a state's id and name. id is a boxed Long, so it stays null until set.
 */
package com.nornerix.microbanking.model;

public class StateDetail {

    private Long id;
    private String name;

    public StateDetail() {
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
