/*
 * Wraps a single RemittanceChargeDetail under details, which is null when the answer carries none.
 */
package com.nornerix.microbanking.remittances.send_money.model;

public class RemittanceChargeResponse {
    private RemittanceChargeDetail details;

    public RemittanceChargeDetail getDetails() {
        return details;
    }
}
