/*
 * Gson maps "details" to NoticeDetail, the same class NoticeDetailDao stores, so fetched notices
 * can be handed to that DAO without conversion.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;
import com.nornerix.microbanking.notice.NoticeDetail;

import java.util.ArrayList;

public class NoticeResponse {
    @SerializedName("details")
    private ArrayList<NoticeDetail> mDetails;

    public ArrayList<NoticeDetail> getDetails() {
        return mDetails;
    }
}
