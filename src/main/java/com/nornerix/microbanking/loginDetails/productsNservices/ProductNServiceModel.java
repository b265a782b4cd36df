/*
 * Fetches four lists from the remote service for the fixed client id: products, loans, services
 * and discount details. Each public method checks connectivity, builds a NetworkService proxy from
 * the Retrofit instance made in the constructor, and enqueues an asynchronous call. Results never
 * come back as return values, only through the method's own callback interface. A successful
 * response hands the body's detail list to onSuccess. A non-success response is converted into an
 * error object whose message reaches onFailed, and a transport failure passes the exception
 * message.
 */
package com.nornerix.microbanking.loginDetails.productsNservices;

import com.nornerix.microbanking.base.BaseModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.DiscountDetail;
import com.nornerix.microbanking.model.DiscountResponse;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.LoanDetail;
import com.nornerix.microbanking.model.LoanResponse;
import com.nornerix.microbanking.model.ProdServiceDetail;
import com.nornerix.microbanking.model.ProductDetail;
import com.nornerix.microbanking.model.ProductResponse;
import com.nornerix.microbanking.model.ProductServiceResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductNServiceModel implements BaseModel {
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    /**
     * Taken from the NetworkUtil singleton once, in the constructor, and used both to create
     * service proxies and to convert error bodies in every request method.
     */
    private Retrofit retrofit;

    public ProductNServiceModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
    }

    /**
     * Reports the product list through the callback. When online, Retrofit calls exactly one of
     * onResponse or onFailure for the enqueued call, so the caller hears one outcome per request.
     */
    public void getProducts(final ProductCallback callback) {
        // When offline, no request is made and onFailed runs synchronously, before this method
        // returns, unlike the asynchronous online path.
        if (Utility.isNetworkConnected()) {
            // A new service proxy is created on every call rather than kept in a field.
            retrofit.create(NetworkService.class)
                    .getProduct(Constant.CLIENT_ID)
                    .enqueue(new Callback<ProductResponse>() {
                        @Override
                        public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                            // isSuccessful is true only for HTTP status codes 200 to 299; every
                            // other status takes the error branch.
                            if (response.isSuccessful()) {
                                // The cast requires the list returned by getDetails to be an
                                // ArrayList at runtime, because the callback signature demands
                                // ArrayList.
                                ArrayList<ProductDetail> productDetails = (ArrayList<ProductDetail>) response.body().getDetails();
                                callback.onSuccess(productDetails);
                            } else {
                                // The error body is converted with the same Retrofit instance. An
                                // ErrorResponse contributes its message field; any other object is
                                // passed on through its string form.
                                Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (errorObject instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) errorObject;
                                    callback.onFailed(errorResponse.getMessage());
                                }else callback.onFailed(errorObject.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<ProductResponse> call, Throwable t) {
                            // Reached on transport problems such as no connection or a timeout, or
                            // on a body conversion exception. Throwable.getMessage can be null, so
                            // onFailed may receive null.
                            callback.onFailed(t.getMessage());
                        }
                    });
        } else callback.onFailed("Unable to get products details");
    }

    /**
     * Same flow as getProducts, against the loan-detail endpoint, delivering LoanDetail items to a
     * LoanCallback.
     */
    public void getLoanInfo(final LoanCallback callback) {
        if (Utility.isNetworkConnected()) {
            retrofit.create(NetworkService.class)
                    .getLoanDetail(Constant.CLIENT_ID)
                    .enqueue(new Callback<LoanResponse>() {
                        @Override
                        public void onResponse(Call<LoanResponse> call, Response<LoanResponse> response) {
                            if (response.isSuccessful()) {
                                ArrayList<LoanDetail> loanDetails = (ArrayList<LoanDetail>) response.body().getDetails();
                                callback.onSuccess(loanDetails);
                            } else {
                                Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (errorObject instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) errorObject;
                                    callback.onFailed(errorResponse.getMessage());
                                }else callback.onFailed(errorObject.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<LoanResponse> call, Throwable t) {
                            callback.onFailed(t.getMessage());
                        }
                    });
        } else callback.onFailed("Unable to get loan details");
    }

    /**
     * Same flow as getProducts, against the service-detail endpoint, delivering ProdServiceDetail
     * items to a ServiceCallback.
     */
    public void getServiceInfo(final ServiceCallback callback) {
        if (Utility.isNetworkConnected()) {
            retrofit.create(NetworkService.class)
                    .getServiceDetail(Constant.CLIENT_ID)
                    .enqueue(new Callback<ProductServiceResponse>() {
                        @Override
                        public void onResponse(Call<ProductServiceResponse> call, Response<ProductServiceResponse> response) {
                            if (response.isSuccessful()) {
                                ArrayList<ProdServiceDetail> serviceDetails = (ArrayList<ProdServiceDetail>) response.body().getDetails();
                                callback.onSuccess(serviceDetails);
                            } else {
                                Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (errorObject instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) errorObject;
                                    callback.onFailed(errorResponse.getMessage());
                                }else callback.onFailed(errorObject.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<ProductServiceResponse> call, Throwable t) {
                            callback.onFailed(t.getMessage());
                        }
                    });
        } else callback.onFailed("Unable to get products details");
    }

    /**
     * Same flow as getProducts, against the discount-detail endpoint, delivering DiscountDetail
     * items to a DiscountCallback.
     */
    public void getDiscoutInfo(final DiscountCallback callback) {
        if (Utility.isNetworkConnected()) {
            retrofit.create(NetworkService.class)
                    .getDiscountDetail(Constant.CLIENT_ID)
                    .enqueue(new Callback<DiscountResponse>() {
                        @Override
                        public void onResponse(Call<DiscountResponse> call, Response<DiscountResponse> response) {
                            if (response.isSuccessful()) {
                                ArrayList<DiscountDetail> discountDetails = (ArrayList<DiscountDetail>) response.body().getDetails();
                                callback.onSuccess(discountDetails);
                            } else {
                                Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (errorObject instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) errorObject;
                                    callback.onFailed(errorResponse.getMessage());
                                }else callback.onFailed(errorObject.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<DiscountResponse> call, Throwable t) {
                            callback.onFailed(t.getMessage());
                        }
                    });
        } else callback.onFailed("Unable to get loan details");
    }

    /**
     * One callback type per list, so each request is typed to its own detail class. onFailed
     * always carries a plain string drawn from the server message, the error object or the
     * exception.
     */
    public interface ProductCallback {
        void onSuccess(ArrayList<ProductDetail> productDetails);

        void onFailed(String message);
    }

    public interface LoanCallback {
        void onSuccess(ArrayList<LoanDetail> loanDetails);

        void onFailed(String message);
    }

    public interface DiscountCallback {
        void onSuccess(ArrayList<DiscountDetail> discountDetails);

        void onFailed(String message);
    }
    public interface ServiceCallback {
        void onSuccess(ArrayList<ProdServiceDetail> productServiceDetails);
        void onFailed(String message);
    }
}
