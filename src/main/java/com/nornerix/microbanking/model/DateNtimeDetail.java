/*
 * Plain mutable holder for one row of the DATE_NTIME_DETAIL table: a nullable Long id and a date
 * string.
 */
package com.nornerix.microbanking.model;

public class DateNtimeDetail {

    private Long id;
    private String date;

    public DateNtimeDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
