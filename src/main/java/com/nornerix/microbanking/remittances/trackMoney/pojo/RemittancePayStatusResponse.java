/*
 * Wraps one RemittanceStatusPayDetails under details; the getter returns null if the answer
 * carried none.
 */
package com.nornerix.microbanking.remittances.trackMoney.pojo;

public class RemittancePayStatusResponse {
    private RemittanceStatusPayDetails details;

    public RemittanceStatusPayDetails getDetails() {
        return details;
    }
}
