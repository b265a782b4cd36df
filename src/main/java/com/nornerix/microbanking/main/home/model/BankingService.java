/*
 * A mutable bean with a nullable id, an identifier and a status text. Its empty constructor and
 * setters let a JSON or reflection mapper fill it.
 */
package com.nornerix.microbanking.main.home.model;

/** A banking service and whether the bank offers it (status "Active"). */
public class BankingService {

    private Long id;
    private String uniqueIdentifier;
    /**
     * A plain string rather than an enum, so any status the server sends is kept as it is.
     */
    private String status;

    public BankingService() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
