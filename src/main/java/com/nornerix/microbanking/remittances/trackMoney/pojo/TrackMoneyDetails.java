/*
 * Holds one remittance entry as deserialized by Gson, with plain getters and setters and no logic.
 */
package com.nornerix.microbanking.remittances.trackMoney.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackMoneyDetails {
    @Expose
    private long id;
    @Expose
    private String transactionIdentifier;
    /**
     * The creation date and the payout amount stay as the raw strings from the server; nothing
     * here parses or formats them.
     */
    @Expose
    private String created;
    @Expose
    private String payoutAmount;
    /**
     * The field name differs from the JSON key only in case, so the explicit name maps
     * agentSessionId onto agentSessionID.
     */
    @Expose
    @SerializedName("agentSessionId")
    private String agentSessionID;
    @Expose
    private String payOutLocation;

    /**
     * Leaves every other field null and the id at 0.
     */
    public TrackMoneyDetails(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    /**
     * Leaves created, payoutAmount, agentSessionID and payOutLocation null.
     */
    public TrackMoneyDetails(long id, String transactionIdentifier) {
        this.id = id;
        this.transactionIdentifier = transactionIdentifier;
    }

    /**
     * Takes created before transactionIdentifier, unlike the field order, so callers passing two
     * strings in field order would swap them.
     */
    public TrackMoneyDetails(long id, String created, String transactionIdentifier, String payoutAmount, String agentSessionID, String payOutLocation) {
        this.id = id;
        this.created = created;
        this.transactionIdentifier = transactionIdentifier;
        this.payoutAmount = payoutAmount;
        this.agentSessionID = agentSessionID;
        this.payOutLocation = payOutLocation;
    }

    @SerializedName("id")
    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    @SerializedName("created")
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    @SerializedName("transactionIdentifier")
    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    @SerializedName("payoutAmount")
    public String getPayoutAmount() {
        return payoutAmount;
    }

    public void setPayoutAmount(String payoutAmount) {
        this.payoutAmount = payoutAmount;
    }

    @SerializedName("agentSessionId")
    public String getAgentSessionID() {
        return agentSessionID;
    }

    public void setAgentSessionID(String agentSessionID) {
        this.agentSessionID = agentSessionID;
    }

    @SerializedName("payOutLocation")
    public String getPayOutLocation() {
        return payOutLocation;
    }

    public void setPayOutLocation(String payOutLocation) {
        this.payOutLocation = payOutLocation;
    }
}
