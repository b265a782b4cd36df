package com.nornerix.microbanking.remittances.send_money.model;

/** A pay-out point of a remittance: a bank, a branch of a bank, or an agent's location in a district. */
public class RemitBankLisDetail {
    private String locationId;
    private String bankName;
    private String branchName;
    private String locationName;
    private String districtName;
    private String agentName;

    public String getlocationId() {
        return locationId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAgentName() {
        return agentName;
    }
}
