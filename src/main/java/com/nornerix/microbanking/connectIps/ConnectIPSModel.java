package com.nornerix.microbanking.connectIps;

public class ConnectIPSModel {

    public interface SchemeChargeCallback {
        void onSchemeChargeFetched(Integer charge);

        void onSchemeChargeFetchedFailed(String message);

        void onAccessTokenExpired(boolean isFirstPinCheck);
    }
}
