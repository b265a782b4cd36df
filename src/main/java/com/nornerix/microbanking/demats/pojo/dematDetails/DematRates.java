/*
 * Maps one entry of the rates list from the keys type, typeLabel and packs. packs stays null if
 * the JSON omits it, so callers must check before iterating.
 */
package com.nornerix.microbanking.demats.pojo.dematDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A type of demat account and its renewal packs. */
public class DematRates {
    @SerializedName("type")
    private String type;
    @SerializedName("typeLabel")
    private String typeLabel;
    @SerializedName("packs")
    private List<DematPackages> packs;

    public String getType() {
        return type;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public List<DematPackages> getPacks() {
        return packs;
    }
}
