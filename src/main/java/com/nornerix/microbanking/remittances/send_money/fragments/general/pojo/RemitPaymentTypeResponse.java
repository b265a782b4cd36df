package com.nornerix.microbanking.remittances.send_money.fragments.general.pojo;

import java.util.HashMap;

/** The ways a remittance is paid out: code ("B", "C") -> title. */
public class RemitPaymentTypeResponse {
    private HashMap<String, String> details;

    public HashMap<String, String> getDetails() {
        return details;
    }
}
