package com.nornerix.microbanking.transactiondetails.model;

import com.google.gson.annotations.SerializedName;

/** Where the receipt of a transaction can be downloaded: detail.URL, relative to the server. */
public class DownloadPdfResponseModel {

    private String message;
    private Detail detail;

    public String getMessage() {
        return message;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        @SerializedName("URL")
        private String url;

        public String getURL() {
            return url;
        }
    }
}
