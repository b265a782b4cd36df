/*
 * Wraps the JSON object under the key details, and getDetails is null when a reply lacks that key.
 */
package com.nornerix.microbanking.datapack.pojo;

import com.google.gson.annotations.SerializedName;

public class DataPackageResponse {
    @SerializedName("details")
    private DataPackPackageDetails details;

    public DataPackPackageDetails getDetails() {
        return details;
    }
}
