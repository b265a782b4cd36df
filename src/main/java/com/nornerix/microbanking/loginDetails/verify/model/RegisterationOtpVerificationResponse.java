/*
 * Holds the reply to an OTP verification request, with each field filled by Gson from the JSON key
 * named in its @SerializedName annotation. The three fields typed Object accept any JSON shape, so
 * Gson gives them its default mapping (maps, lists, numbers, strings or booleans). Any key missing
 * from the reply leaves its field null.
 */
package com.nornerix.microbanking.loginDetails.verify.model;

import com.google.gson.annotations.SerializedName;

public class RegisterationOtpVerificationResponse {

        /**
         * "detail" and "details" are separate JSON keys, and each is kept in its own field.
         */
        @SerializedName("detail")
        private Object mDetail;
        @SerializedName("details")
        private Object mDetails;
        @SerializedName("message")
        private String mMessage;
        @SerializedName("refresh")
        private Object mRefresh;
        /**
         * "responseStatus" and "status" are separate keys; a reply may carry either, both or
         * neither.
         */
        @SerializedName("responseStatus")
        private String mResponseStatus;
        @SerializedName("status")
        private String mStatus;

        public Object getDetail() {
            return mDetail;
        }

        public void setDetail(Object detail) {
            mDetail = detail;
        }

        public Object getDetails() {
            return mDetails;
        }

        public void setDetails(Object details) {
            mDetails = details;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public Object getRefresh() {
            return mRefresh;
        }

        public void setRefresh(Object refresh) {
            mRefresh = refresh;
        }

        public String getResponseStatus() {
            return mResponseStatus;
        }

        public void setResponseStatus(String responseStatus) {
            mResponseStatus = responseStatus;
        }

        public String getStatus() {
            return mStatus;
        }

        public void setStatus(String status) {
            mStatus = status;
        }

}
