/*
 * Declares the app's HTTP endpoints for Retrofit: each method only builds a Call, which sends
 * nothing until executed or enqueued, and whose reply body is converted into the declared type.
 * Calls after login take the Authorization value exactly as the caller formats it, while several
 * pre-login lookups send no token, only a clientId. @Field values travel in a form body and @Query
 * values in the URL, and a null argument to either is left out. Payments carry the mPIN as a form
 * field or as an mpin header, and some methods take a whole relative URL from the caller.
 */
package com.nornerix.microbanking.network;

import com.nornerix.microbanking.brokerpayment.brokerlist.model.BrokerListResponse;
import com.nornerix.microbanking.bankingTab.cheque.ChequeResponse;
import com.nornerix.microbanking.brokerpayment.payment.model.param.BorkerPaymentRequestParam;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.datapack.pojo.DataPackPayResponse;
import com.nornerix.microbanking.datapack.pojo.DataPackageResponse;
import com.nornerix.microbanking.demats.pojo.dematDetails.DematResponse;
import com.nornerix.microbanking.demats.pojo.dematPay.DematPayResponse;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenuePayResponse;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenueResponse;
import com.nornerix.microbanking.loadFund.banklist.model.BankListResponse;
import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpDetailsResponse;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.model.PinSetUpResponse;
import com.nornerix.microbanking.loginDetails.verify.model.ResendOtpResponse;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.BankBranchesResponse;
import com.nornerix.microbanking.model.BeneficiariesResponse;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DiscountResponse;
import com.nornerix.microbanking.model.ForexResponse;
import com.nornerix.microbanking.model.LoanResponse;
import com.nornerix.microbanking.model.LoginBannerResponse;
import com.nornerix.microbanking.model.MiniStatementResponse;
import com.nornerix.microbanking.model.NepseResponse;
import com.nornerix.microbanking.model.NoticeResponse;
import com.nornerix.microbanking.model.ServiceResponse;
import com.nornerix.microbanking.model.ProductResponse;
import com.nornerix.microbanking.model.ProductServiceResponse;
import com.nornerix.microbanking.model.ShortCodeResponse;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.TransactionResponse;
import com.nornerix.microbanking.model.VerifyResponse;
import com.nornerix.microbanking.model.VerifyResponseGoodWill;
import com.nornerix.microbanking.model.VerifyTokenResponse;
import com.nornerix.microbanking.model.airlines.AirlineTickeIssueResponse;
import com.nornerix.microbanking.model.airlines.AirlinesNationalityResponse;
import com.nornerix.microbanking.model.airlines.AirlinesSectorResponse;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityResponse;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.model.connectIps.SchemeChargeResponse;
import com.nornerix.microbanking.model.service_info.ServiceInfoResponse;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.profile.model.ProfileResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.model.CitiesResponse;
import com.nornerix.microbanking.remittances.send_money.fragments.general.pojo.RemitPaymentTypeResponse;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListResponse;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankListResponse;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeResponse;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.remittances.send_money.model.paymentModel.SendRemitPayResponse;
import com.nornerix.microbanking.remittances.trackMoney.pojo.RemittancePayStatusResponse;
import com.nornerix.microbanking.remittances.trackMoney.pojo.TrackMoneyResponse;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentParam;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentResponse;
import com.nornerix.microbanking.topupAll.TopUpPayResponse;
import com.nornerix.microbanking.trafficPayment.pojo.ChitPaymentResponse;
import com.nornerix.microbanking.trafficPayment.pojo.ChitResponse;
import com.nornerix.microbanking.validations.ValidationResponse;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The bank's server. Paths are relative to NetworkUtil.BASE_URL. */
public interface NetworkService {

    // login and device

    @FormUrlEncoded
    @POST("oauth/token")
    Call<TokenResponse> getToken(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                                 @Field("client_secret") String clientSecret, @Field("username") String username,
                                 @Field("password") String password, @Field("otp") String otp,
                                 @Field("device_id") String deviceId);

    /**
     * The reply comes back as a raw ResponseBody with no conversion, so the caller reads it and
     * must close it.
     */
    @FormUrlEncoded
    @POST("api/device/fcm")
    Call<ResponseBody> registerDeviceToken(@Header("Authorization") String token, @Field("deviceToken") String deviceToken,
                                           @Field("project") String project);

    /**
     * tokenKey and mpin are sent as form fields, and the verdict is converted into a
     * VerifyTokenResponse.
     */
    @FormUrlEncoded
    @POST("api/token/verify")
    Call<VerifyTokenResponse> verifyToken(@Header("Authorization") String token, @Field("tokenKey") String tokenKey,
                                          @Field("mpin") String mpin);

    /**
     * A POST with no body or fields: the Authorization header is the only input the server
     * receives.
     */
    @POST("api/device")
    Call<VerifyResponse> getDeviceToken(@Header("Authorization") String token);

    /**
     * Posts otp as a form field with the Authorization value, and replies with
     * VerifyResponseGoodWill rather than VerifyResponse.
     */
    @FormUrlEncoded
    @POST("api/device/verify")
    Call<VerifyResponseGoodWill> verifyAccountGoodWill(@Header("Authorization") String token, @Field("otp") String otp);

    // the customer's home: profile, accounts, beneficiaries, notices, the services catalogue

    @GET("api/customer/profile")
    Call<ProfileResponse> getProfile(@Header("Authorization") String token);

    /**
     * The client's accounts, requested as GET api/accounts?clientId=X.
     */
    @GET("api/accounts")
    Call<AccountResponse> getAccounts(@Header("Authorization") String token, @Query("clientId") String clientId);

    /**
     * accountNumber and action go into the query string. The action text is passed through
     * unchanged, and a null action drops it from the URL.
     */
    @GET("api/accounts/balance")
    Call<BalanceResponse> getBalance(@Header("Authorization") String token, @Query("accountNumber") String accountNumber,
                                     @Query("action") String action);

    @GET("api/beneficiaries")
    Call<BeneficiariesResponse> getBeneficiaries(@Header("Authorization") String token, @Query("clientId") String clientId);

    @GET("api/notices")
    Call<NoticeResponse> getNotices(@Header("Authorization") String token, @Query("clientId") String clientId);

    /**
     * The services catalogue is fetched per clientId, the same query pattern that beneficiaries
     * and notices use.
     */
    @GET("api/services")
    Call<ServiceResponse> getServices(@Header("Authorization") String token, @Query("clientId") String clientId);

    // settings: the mPIN and the saved beneficiaries

    @FormUrlEncoded
    @POST("api/customer/pin")
    Call<ResponseBody> changePin(@Header("Authorization") String token, @Field("oldPin") String oldPin,
                                 @Field("newPin") String newPin, @Field("confirmPin") String confirmPin);

    /**
     * Add, update and delete share the api/beneficiaries path and differ only by HTTP verb. Add
     * and update send the BeneficiaryDetail as a converted request body, with clientId in the
     * query.
     */
    @POST("api/beneficiaries")
    Call<BeneficiariesResponse> addBeneficiary(@Header("Authorization") String token, @Query("clientId") String clientId,
                                               @Body BeneficiaryDetail beneficiary);

    @PUT("api/beneficiaries")
    Call<BeneficiariesResponse> updateBeneficiary(@Header("Authorization") String token, @Query("clientId") String clientId,
                                                  @Body BeneficiaryDetail beneficiary);

    /**
     * This DELETE carries no body, so the beneficiary's id travels as a second query parameter,
     * for example ?clientId=X&id=12.
     */
    @DELETE("api/beneficiaries")
    Call<BeneficiariesResponse> deleteBeneficiary(@Header("Authorization") String token, @Query("clientId") String clientId,
                                                  @Query("id") String id);

    // an account's mini statement, its transactions page by page, a transaction's receipt

    @FormUrlEncoded
    @POST("api/accounts/statement")
    Call<MiniStatementResponse> getStatement(@Header("Authorization") String token, @Field("accountNumber") String accountNumber,
                                             @Field("mpin") String mpin);

    /**
     * from, to and page are plain strings put into the URL as given, so the caller's date format
     * reaches the server unchanged. Changing only page moves through the results.
     */
    @GET("api/transactions")
    Call<TransactionResponse> getTransaction(@Header("Authorization") String token, @Query("accountNumber") String accountNumber,
                                             @Query("from") String from, @Query("to") String to, @Query("page") String page);
    /**
     * Looks up a receipt by transactionIdentifier. The reply is converted into
     * DownloadPdfResponseModel rather than returned as a raw stream.
     */
    @GET("api/transactions/pdf")
    Call<DownloadPdfResponseModel> getPdf(@Header("Authorization") String token,
                                          @Query("transactionIdentifier") String transactionIdentifier);

    // sign-up: the URLs (customer/signup...) are built by the callers

    @POST
    Call<SignUpDetailsResponse> getSignUp(@Url String url, @Body SignUpParam signUpParam);

    /**
     * As with getSignUp, the relative URL comes from the caller and the SignUpParam is sent as the
     * converted body. This step replies with a TokenResponse, the same type as the oauth/token
     * login.
     */
    @POST
    Call<TokenResponse> verifyRegistrationRequest(@Url String url, @Body SignUpParam signUpParam);

    @POST
    Call<ResendOtpResponse> resendOtp(@Url String url, @Body SignUpParam signUpParam);

    /**
     * All four sign-up calls reuse the one SignUpParam type and differ only by the URL and the
     * reply type.
     */
    @POST
    Call<PinSetUpResponse> postSetPin(@Url String url, @Body SignUpParam signUpParam);

    // information before login

    @GET("api/shortcode")
    Call<ShortCodeResponse> getShortCode();

    /**
     * No Authorization header. Banners are requested by clientId and a screen value that is passed
     * as given.
     */
    @GET("api/banners")
    Call<LoginBannerResponse> getLoginBannerImage(@Query("clientId") String clientId, @Query("screen") String screen);

    /**
     * The reply maps straight onto BankDetails, with no wrapper type around it.
     */
    @GET("api/bank")
    Call<BankDetails> getBankDetails(@Query("clientId") String clientId);

    @GET("api/forex")
    Call<ForexResponse> getForexDetail(@Query("clientId") String clientId);

    @GET("api/nepse")
    Call<NepseResponse> getNepseDetail(@Query("clientId") String clientId);

    @GET("api/branches")
    Call<BankBranchesResponse> getBankBranches(@Query("clientId") String clientId);

    /**
     * Like the other lookups here, this takes only clientId and no token, and differs just by path
     * and reply type.
     */
    @GET("api/products")
    Call<ProductResponse> getProduct(@Query("clientId") String clientId);

    @GET("api/loans")
    Call<LoanResponse> getLoanDetail(@Query("clientId") String clientId);

    @GET("api/bank-services")
    Call<ProductServiceResponse> getServiceDetail(@Query("clientId") String clientId);

    @GET("api/discount-outlets")
    Call<DiscountResponse> getDiscountDetail(@Query("clientId") String clientId);

    // airline tickets

    @GET("api/airlines/nationalities")
    Call<AirlinesNationalityResponse> getNationalityList(@Header("Authorization") String token);

    /**
     * Sector codes for flight searches. Like nationalities, this needs only the token.
     */
    @GET("api/airlines/sectors")
    Call<AirlinesSectorResponse> getARSSectorCodeList(@Header("Authorization") String token);

    /**
     * The body is a prebuilt OkHttp RequestBody, so the caller sets its bytes and media type and
     * no converter touches it. bookTrip works the same way.
     */
    @POST("api/airlines/flights")
    Call<FlightAvailabilityResponse> getAvailableFlightListV1(@Header("Authorization") String token, @Body RequestBody request);

    @POST("api/airlines/book")
    Call<AirlineTickeIssueResponse> bookTrip(@Header("Authorization") String token, @Body RequestBody request);

    // share brokers: the list, the charge of a payment, the payment

    @GET("api/brokers")
    Call<BrokerListResponse> getBrokerList(@Header("Authorization") String token, @Query("clientId") String clientId);

    /**
     * amount and brokerCode go into the query string. The reply uses SchemeChargeResponse, the
     * same type as the ConnectIPS charge.
     */
    @GET("api/brokers/charge")
    Call<SchemeChargeResponse> getBrokerCharge(@Header("Authorization") String token, @Query("amount") String amount,
                                               @Query("brokerCode") String brokerCode);

    /**
     * The mPIN travels in an mpin header rather than a field, and the request object is converted
     * into the body. The reply is the BankTransferResponse shared with the other transfers.
     */
    @POST("api/brokers/payment")
    Call<BankTransferResponse> proceedBrokerPayment(@Header("Authorization") String token, @Header("mpin") String mPin,
                                                    @Body BorkerPaymentRequestParam request);
    // payments of the services: top-ups, data packs, demat renewal, government revenue, traffic fines

    @FormUrlEncoded
    @POST("api/topup/pay")
    Call<TopUpPayResponse> topUpPay(@Header("Authorization") String token, @Field("serviceIdentifier") String serviceIdentifier,
                                    @Field("accountNumber") String accountNumber, @Field("serviceTo") String serviceTo,
                                    @Field("amount") String amount, @Field("mpin") String mpin);

    /**
     * Packages are listed per serviceIdentifier, the same value dataPackPay takes.
     */
    @GET("api/datapack/packages")
    Call<DataPackageResponse> getDataPackage(@Header("Authorization") String token, @Query("serviceIdentifier") String serviceIdentifier);

    /**
     * Besides the fixed fields, each entry of hashResponse is added as one more form field. A key
     * that repeats a fixed name, such as amount, is sent twice. A null map, key or value makes
     * Retrofit throw IllegalArgumentException before the request is sent.
     */
    @FormUrlEncoded
    @POST("api/datapack/pay")
    Call<DataPackPayResponse> dataPackPay(@Header("Authorization") String token, @Field("serviceIdentifier") String serviceIdentifier,
                                          @Field("accountNumber") String accountNumber, @Field("mobileNumber") String mobileNumber,
                                          @Field("amount") String amount, @Field("mpin") String mpin,
                                          @FieldMap HashMap<String, String> hashResponse);

    /** The URL is built by the caller: /api/demat/detail?service_identifier=..[&demat_account_number=..] */
    @GET
    Call<DematResponse> getDematDetails(@Header("Authorization") String token, @Url String url);

    /**
     * Same shape as dataPackPay without the mobile number: the fixed fields and the hashResponse
     * entries share one form body.
     */
    @FormUrlEncoded
    @POST("api/demat/pay")
    Call<DematPayResponse> dematPay(@Header("Authorization") String token, @Field("serviceIdentifier") String serviceIdentifier,
                                    @Field("accountNumber") String accountNumber, @Field("amount") String amount,
                                    @Field("mpin") String mpin, @FieldMap HashMap<String, String> hashResponse);

    /** The voucher's details; the screen sends the amount it is to pay with the voucher code. */
    @GET("api/government/revenue")
    Call<GovernmentRevenueResponse> getGovernmentPayDetails(@Header("Authorization") String token,
                                                            @Query("serviceIdentifier") String serviceIdentifier,
                                                            @Query("voucherCode") String voucherCode, @Query("amount") String amount);

    /**
     * Here amount comes before accountNumber, unlike the other payments. All arguments are
     * Strings, so callers must follow this order because the compiler cannot catch a swap.
     */
    @FormUrlEncoded
    @POST("api/government/revenue/pay")
    Call<GovernmentRevenuePayResponse> postGovernmentRevenuePay(@Header("Authorization") String token,
                                                                @Field("serviceIdentifier") String serviceIdentifier,
                                                                @Field("amount") String amount, @Field("accountNumber") String accountNumber,
                                                                @Field("mpin") String mpin, @FieldMap HashMap<String, String> hashResponse);

    /**
     * chitNumber and fiscalYear identify the fine. fiscalYear is sent in whatever format the
     * caller holds.
     */
    @GET("api/traffic/chit")
    Call<ChitResponse> getChitResponse(@Header("Authorization") String token, @Query("serviceIdentifier") String serviceIdentifier,
                                       @Query("chitNumber") String chitNumber, @Query("fiscalYear") String fiscalYear);

    /**
     * Uses three channels: serviceIdentifier, amount and accountNumber in the query string, the
     * mPIN in a header, and the Gson JsonObject details as the body.
     */
    @POST("api/traffic/chit/pay")
    Call<ChitPaymentResponse> payTrafficChit(@Header("Authorization") String token, @Query("serviceIdentifier") String serviceIdentifier,
                                             @Query("amount") String amount, @Query("accountNumber") String accountNumber,
                                             @Header("mpin") String mpin, @Body JsonObject details);

    /** Keeps a paid service under a name, with a reminder when the request has a date and time. */
    @POST("api/payments/saved")
    Call<SavePaymentResponse> savePayment(@Header("Authorization") String token, @Body SavePaymentParam savePaymentParam);

    // transfers: to an account of the bank (validated first), to another bank through ConnectIPS

    /** The URL is built by the caller: /api/account/validation?destinationAccountNumber=..&destinationAccountName=..&destinationBranchId=.. (or destinationBankId) */
    @GET
    Call<ValidationResponse> isValid(@Header("Authorization") String token, @Url String url);

    /**
     * amount is a String, so its formatting, for example 1500 or 1500.00, reaches the server
     * exactly as the caller wrote it.
     */
    @FormUrlEncoded
    @POST("api/transfer")
    Call<BankTransferResponse> fundTransfer(@Header("Authorization") String token, @Field("fromAccount") String fromAccount,
                                            @Field("toAccount") String toAccount, @Field("amount") String amount,
                                            @Field("remarks") String remarks, @Field("mpin") String mpin);

    /** The banks of a channel: mbanks, ebanks, sct (load fund) or cips (ConnectIPS). */
    @GET("api/banks")
    Call<BankListResponse> getBankList(@Header("Authorization") String token, @Query("type") String type);

    /**
     * The charge for a ConnectIPS transfer of amount to bankCode. The reply type is the same as
     * the broker charge.
     */
    @GET("api/connectips/charge")
    Call<SchemeChargeResponse> getSchemeCharge(@Header("Authorization") String token, @Query("amount") String amount,
                                               @Query("bankCode") String bankCode);

    /**
     * Seven form fields, all Strings, so swapped arguments still compile. The order is source
     * account, bank code, destination number and name, amount, remarks, then mPIN.
     */
    @FormUrlEncoded
    @POST("api/connectips/transfer")
    Call<BankTransferResponse> bankTransfer(@Header("Authorization") String token, @Field("accountNumber") String accountNumber,
                                            @Field("bankCode") String bankCode, @Field("destinationAccountNumber") String destinationAccountNumber,
                                            @Field("destinationAccountName") String destinationAccountName, @Field("amount") String amount,
                                            @Field("remarks") String remarks, @Field("mpin") String mpin);

    // load fund into an account from another bank's mobile or internet banking, or a card

    @GET("api/loadfund/charge")
    Call<WalletChargeResponse> getServiceCharge(@Header("Authorization") String token, @Query("amount") double amount,
                                                @Query("category") String category, @Query("schemeCode") String schemeCode);

    /**
     * The same category and schemeCode pair used by getServiceCharge selects which HTML page comes
     * back.
     */
    @GET("api/loadfund/info")
    Call<ServiceInfoResponse> getServiceInfo(@Header("Authorization") String token, @Query("category") String category,
                                             @Query("schemeCode") String schemeCode);

    /**
     * This form has no remarks and names the channel through type. The reply is again a
     * BankTransferResponse.
     */
    @FormUrlEncoded
    @POST("api/loadfund")
    Call<BankTransferResponse> loadFund(@Header("Authorization") String token, @Field("accountNumber") String accountNumber,
                                        @Field("bankCode") String bankCode, @Field("type") String type, @Field("amount") String amount);

    // cheques: a new cheque book, stopping a cheque

    @FormUrlEncoded
    @POST("api/cheque/request")
    Call<ChequeResponse> requestChequeBook(@Header("Authorization") String token, @Field("accountNumber") String accountNumber,
                                           @Field("leaves") String leaves, @Field("mpin") String mpin);

    /**
     * Stops one cheque by number on the account, and shares ChequeResponse with the cheque book
     * request.
     */
    @FormUrlEncoded
    @POST("api/cheque/stop")
    Call<ChequeResponse> stopCheque(@Header("Authorization") String token, @Field("accountNumber") String accountNumber,
                                    @Field("chequeNumber") String chequeNumber, @Field("mpin") String mpin);
    // remittances: where the money is paid out, the charge, sending it, and tracking what was sent

    @GET("api/remit/payment-types")
    Call<RemitPaymentTypeResponse> getRemitPaymentType(@Header("Authorization") String token);

    /**
     * Needs only the token, with no client or query parameters.
     */
    @GET("api/remit/districts")
    Call<DistrictListResponse> getDistrictList(@Header("Authorization") String token);

    /** The agents' pay-out locations in the district. */
    @GET("api/remit/locations")
    Call<RemitBankListResponse> getRemitLocation(@Header("Authorization") String token, @Query("district") String district);

    /**
     * Java overloads on one path that differ only by the bankName query. Passing null to the
     * second drops bankName and gives the same URL as the first.
     */
    @GET("api/remit/banks")
    Call<RemitBankListResponse> getRemitBankList(@Header("Authorization") String token);

    /** The branches of the bank. */
    @GET("api/remit/banks")
    Call<RemitBankListResponse> getRemitBankList(@Header("Authorization") String token, @Query("bankName") String bankName);

    /**
     * Four query values. A null one is left out of the URL, so the server sees only those given.
     */
    @GET("api/remit/charge")
    Call<RemittanceChargeResponse> getRemittanceCharge(@Header("Authorization") String token, @Query("amount") String amount,
                                                       @Query("paymentType") String paymentType, @Query("locationId") String locationId,
                                                       @Query("district") String district);

    /**
     * The request object goes in the JSON body, while deviceId is appended to the URL as a query
     * parameter.
     */
    @POST("api/remit/send")
    Call<SendRemitPayResponse> postRemitPay(@Header("Authorization") String token, @Body SendMoneyRequestParam sendMoneyRequestParam,
                                            @Query("deviceId") String deviceId);

    /**
     * The only remittance call without an Authorization header.
     */
    @GET("api/remit/cities")
    Call<CitiesResponse> getCities();

    /**
     * Lists the remittances already sent, with the token as the only input.
     */
    @GET("api/remit/sent")
    Call<TrackMoneyResponse> getRemittancePayment(@Header("Authorization") String token);

    /**
     * Status of one remittance, looked up by its transactionIdentifier.
     */
    @GET("api/remit/status")
    Call<RemittancePayStatusResponse> getRemittancePaymentStatus(@Header("Authorization") String token,
                                                                 @Query("transactionIdentifier") String transactionIdentifier);

    // QR scan and pay: a merchant of the bank (its code from the QR), or a QPay code looked up and paid

    @POST("api/qr/pay")
    Call<QRResponse> QRpay(@Header("Content-Type") String contentType, @Header("Authorization") String token,
                           @Header("mpin") String mpin, @Body JsonObject details);

    /**
     * This GET has no body but still carries the caller's Content-Type header. qrString is
     * URL-encoded into the query as given.
     */
    @GET("api/qpay")
    Call<QPayResponse> QPay(@Header("Content-Type") String contentType, @Header("Authorization") String token,
                            @Query("qrString") String qrString);

    /**
     * A POST with no body: amount, accountNumber, qrString and remarks all go in the query string
     * and the mPIN in a header. A null remarks is simply left out.
     */
    @POST("api/qpay/pay")
    Call<QPayPaymentResponse> QPayPayement(@Header("Content-Type") String contentType, @Header("Authorization") String token,
                                           @Query("amount") String amount, @Query("accountNumber") String accountNumber,
                                           @Header("mpin") String mpin, @Query("qrString") String qrString,
                                           @Query("remarks") String remarks);
}
