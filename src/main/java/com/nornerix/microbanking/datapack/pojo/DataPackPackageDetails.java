package com.nornerix.microbanking.datapack.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/** The packages of a data-pack service and the fields its payment sends back. */
public class DataPackPackageDetails {
    @SerializedName("packages")
    private List<DataPackPackage> packages;
    @SerializedName("hashResponse")
    private HashMap<String, String> hashResponse;

    public List<DataPackPackage> getPackages() {
        return packages;
    }

    public HashMap<String, String> getHashResponse() {
        return hashResponse;
    }
}
