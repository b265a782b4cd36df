/*
 * Holds a token string and a client string. SmsTokenDetailsDao saves both as nullable TEXT columns
 * in a table with no key.
 */
package com.nornerix.microbanking.model;

public class SmsTokenDetails {

    private String token;
    private String client;

    public SmsTokenDetails() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
