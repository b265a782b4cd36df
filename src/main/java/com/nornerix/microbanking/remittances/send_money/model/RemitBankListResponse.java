/*
 * Wraps the RemitBankLisDetail list under details; the getter hands back that same list, or null
 * when the answer left it out.
 */
package com.nornerix.microbanking.remittances.send_money.model;

import java.util.ArrayList;

public class RemitBankListResponse {
    private ArrayList<RemitBankLisDetail> details;

    public ArrayList<RemitBankLisDetail> getDetails() {
        return details;
    }
}
