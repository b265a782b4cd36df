/*
 * Scans a QR code as soon as the screen opens and turns the result into a payment. The scanned
 * text is first tried as an AES-encrypted JSON merchant record; if decryption fails, the raw text
 * goes to the server's QPay lookup, which may open a fund transfer or interbank screen instead.
 * The proceed button checks remarks, the chosen account and the amount, then opens
 * ConfirmQrPayActivity with the collected details. The PIN dialog and the fingerprint dialog both
 * end in QPayPayment or QRpay, chosen by isQPay, with a progress dialog shown until the callback.
 * The activity is also the view for a FundTransferPresenter, whose isValid gates every payment.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferContract;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferPresenter;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRDetails;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;
import com.nornerix.microbanking.validations.ValidationDetail;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds state across three asynchronous steps: the scan result, the optional QPay lookup, and the
 * payment call. Fields written by one callback (payload, name, isQPay, amount, remarks) are read
 * by later ones.
 */
public class QRSupportingActivity extends AppCompatActivity implements FundTransferContract.View,
        AdapterView.OnItemSelectedListener {
    String token;
    AccountDetail selectedAccount;
    MaterialSpinner spinnerAccount;
    TextInputLayout tilPIN, tilAmount;
    EditText edittextPIN, etAmount, etRemarks;
    AppCompatButton button;
    /**
     * Backing list for the account spinner, holding only non-loan accounts; positions from
     * onItemSelected index straight into it.
     */
    private final ArrayList<AccountDetail> accountDetails = new ArrayList<>();
    ProgressDialog progressDialog;
    ImageView merchantImage;
    RecyclerView recyclerView;
    private FundTransferContract.Presenter presenter;
    TextView merchant_name, merchant_number, merchant_email;
    /**
     * payload keeps the raw scanned text (encrypted or not) for QPayPayment and the confirm
     * screen; name is the merchant name from whichever path filled it.
     */
    String name, payload;
    QrMerchantListAdapter qrMerchantListAdapter;

    private Dialog dialogmPin;
    private BiometricHelper biometricHelper;
    private EditText editTextEnterPin;
    private TextView cancelBtn, usePinConfirm, useFingerprint, fingerprintText,fingerprintUsePin;
    private ImageView fingerprintImage;
    private TmkSharedPreferences preferences;
    /**
     * The two decrypted values are fields, so when a later decryption throws they keep what an
     * earlier attempt stored.
     */
    private String mPin, decryptedPin, decryptedBiometricPin;
    private Dialog dialogConfirm;
    private TextView cancelButtonEnterPin;
    private String amount;
    private String remarks;

    /**
     * Assigned in onCreate, so getInstance returns whichever instance of this activity was created
     * most recently.
     */
    static QRSupportingActivity qrSupportingActivity;

    DaoSession daoSession;
    NetworkService service;
    Retrofit retrofit;
    /**
     * Set when the user leaves the fingerprint dialog through use-PIN or cancel, so a fingerprint
     * success that arrives afterwards does not start a payment.
     */
    private boolean isCancelClicked = false;
    /**
     * Picks the payment endpoint: true sends through QPayPayment with the scanned payload, false
     * through QRpay with the merchant code saved from the decrypted QR.
     */
    private boolean isQPay = false;
    /**
     * Reused list of merchant logo paths; cleared and refilled by each merchant QPay lookup, then
     * shown in the horizontal list.
     */
    LinkedList<String> imageUrl = new LinkedList<>();
    /**
     * True after a QPay lookup hands off to another activity, so onResume opens the scanner again
     * when the user comes back.
     */
    public boolean isBankPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrsupporting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        qrSupportingActivity = this;
        //Initializing
        preferences = new TmkSharedPreferences(this);
        biometricHelper = new BiometricHelper();
        qrMerchantListAdapter = new QrMerchantListAdapter(getApplicationContext());

        initViews();

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));

        retrofit = NetworkUtil.getInstance().getRetrofit();
        service = retrofit.create(NetworkService.class);

        daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        // Needs at least one stored token row; with none, get(0) throws and the screen cannot
        // open.
        token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        // the presenter registers itself through setPresenter
        new FundTransferPresenter(this, daoSession, this);
        // Passing the field itself leaves it empty, because setUpAccounts clears the list before
        // looping over it; this call only attaches the adapter and the selection listener.
        setUpAccounts(accountDetails);
        // Both calls go through presenter, which is set only once the presenter constructor above
        // has called setPresenter.
        presenter.getAccounts();
        presenter.initViews();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                finish();
            }
        });

        // Amount and remarks are copied into fields here because the PIN and fingerprint handlers
        // read them later rather than reading the views.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = etAmount.getText().toString();
                remarks = etRemarks.getText().toString();
                // Remarks are checked on their own before presenter.isValid, so an empty remarks
                // field shows its error without the account and amount errors.
                if (remarks.isEmpty()) {
                    etRemarks.setError("This field should not be empty");
                } else if (presenter.isValid()) {
                    Intent confirmIntent = new Intent(QRSupportingActivity.this, ConfirmQrPayActivity.class);
                    QrPaymentDetails qrPaymentDetails = new QrPaymentDetails();
                    qrPaymentDetails.setPayload(payload);
                    qrPaymentDetails.setImageUrl(imageUrl);
                    qrPaymentDetails.setRemarks(remarks);
                    qrPaymentDetails.setAmount(amount);
                    qrPaymentDetails.setQpay(isQPay);
                    qrPaymentDetails.setMerchantName(name);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("qrDetails", Parcels.wrap(qrPaymentDetails));
                    bundle.putParcelable("account",Parcels.wrap(selectedAccount));
                    confirmIntent.putExtras(bundle);
                    startActivity(confirmIntent);
                }
            }
        });


        // The scanner opens immediately; its result comes back through onActivityResult.
        startScannerActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans only when the last lookup sent the user to another payment screen; for a
        // merchant scan the filled-in form stays as it is.
        if (isBankPayment) {
            startScannerActivity();
        }
    }

    void startScannerActivity() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(QRScannerActivity.class);
        integrator.initiateScan();
    }

    public static QRSupportingActivity getInstance() {
        return qrSupportingActivity;
    }

    /**
     * Does nothing when there is no network. Builds the JSON body from the four values and sends
     * the PIN and authorization as separate call arguments. A success opens the result dialog; any
     * error response ends the task and returns to the main screen.
     */
    private void QRpay(String authorization, String pin, String merchantCode, String accountNumber, String amount, String remarks) {
        if (Utility.isNetworkConnected()) {
            QRDetails details = new QRDetails(merchantCode, accountNumber, amount, remarks);
            JsonObject object=new JsonObject();
            object.addProperty("merchantCode",merchantCode);
            object.addProperty("accountNumber",accountNumber);
            object.addProperty("amount",amount);
            object.addProperty("remarks",remarks);
            Log.i("details_json",object.toString());
            // A fresh service proxy is built from the same Retrofit instance on each call.
            service = retrofit.create(NetworkService.class);
            Call<QRResponse> call = service.QRpay("application/json", authorization, pin, object);
            call.enqueue(new Callback<QRResponse>() {
                @Override
                public void onResponse(Call<QRResponse> call, Response<QRResponse> response) {
                    if (response.isSuccessful()) {
                        dismissProgressDialog();
                        successdialogbox(response.body().getStatus(), response.body().getMessage());
                    } else {
                        // Utility converts the error body; anything that is not an ErrorResponse
                        // falls back to a generic message.
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof ErrorResponse) {
                            dismissProgressDialog();
                            Toast.makeText(QRSupportingActivity.this, ((ErrorResponse) errorObject).getMessage(), Toast.LENGTH_LONG).show();
                            // finishAffinity closes this task's activities before MainActivity is
                            // started fresh.
                            finishAffinity();
                            startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(QRSupportingActivity.this, "System Error", Toast.LENGTH_LONG).show();
                            finishAffinity();
                            startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                        }

                    }
                }

                @Override
                public void onFailure(Call<QRResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Toast.makeText(QRSupportingActivity.this, "Sorry Failed, Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Looks up an undecrypted QR payload on the server. On a success status the details pick one
     * of three routes: internal fund transfer, bank transfer, or a merchant payment completed on
     * this screen.
     */
    private void QPay(String token, String qrCode) {
        if (Utility.isNetworkConnected()) {
            service = retrofit.create(NetworkService.class);
            Call<QPayResponse> call = service.QPay("application/json", token, qrCode);
            call.enqueue(new Callback<QPayResponse>() {
                @Override
                public void onResponse(Call<QPayResponse> call, Response<QPayResponse> response) {
                    if (response.isSuccessful()) {
                        dismissProgressDialog();
                        Log.i("success_",response.body().toString());
                        // The status is compared ignoring case; a status that is neither success
                        // nor failure only dismisses the progress dialog.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // The flags are Boolean objects, so each is null-checked before
                            // unboxing; an absent flag counts as false and moves on to the next
                            // route.
                            if (response.body().getDetails().getInternalFundTransfer() != null && response.body().getDetails().getInternalFundTransfer()) {
                                isBankPayment = true;
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("QRDATATRANSFER", Parcels.wrap(response.body().getDetails()));
                                Intent intent = new Intent(QRSupportingActivity.this, FundTransferActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (response.body().getDetails().getBankTransfer() != null && response.body().getDetails().getBankTransfer()) {
                                isBankPayment = true;
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("QRDATATRANSFER", Parcels.wrap(response.body().getDetails()));
                                Intent intent = new Intent(QRSupportingActivity.this, ConnectIPSActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // Merchant route: the form here is filled in, and the city is
                                // shown in the view otherwise used for the mobile number.
                                isBankPayment = false;
                                name = response.body().getDetails().getMerchant_name();
                                merchant_name.setText(response.body().getDetails().getMerchant_name());
                                merchant_number.setText(response.body().getDetails().getMerchant_city());
                                if (response.body().getDetails().getImageUrl() != null) {
                                    imageUrl.clear();
                                    imageUrl.addAll(response.body().getDetails().getImageUrl());
                                    setProviderImageByList(imageUrl);
                                }
                                // When the QR carries an amount it is written in and the field is
                                // locked, so the user cannot change it.
                                if (response.body().getDetails().getAmount() != null) {
                                    etAmount.setText(response.body().getDetails().getAmount());
                                    etAmount.setClickable(false);
                                    etAmount.setEnabled(false);
                                }
                            }
                        } else if (response.body().getStatus().equalsIgnoreCase("failure")) {
                            dismissProgressDialog();
                            finishAffinity();
                            startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                            Toast.makeText(QRSupportingActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) errorObject;
                            // Error code M0001 gets a fixed invalid-QR message; every other error
                            // code shows the server's own message.
                            if (errorResponse.getCode().equals("M0001")) {
                                dismissProgressDialog();
                                Toast.makeText(QRSupportingActivity.this, "Invalid QR code", Toast.LENGTH_LONG).show();
                                finishAffinity();
                                startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                            } else {
                                dismissProgressDialog();
                                finishAffinity();
                                startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                                Toast.makeText(QRSupportingActivity.this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            dismissProgressDialog();
                            finishAffinity();
                            startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                            Toast.makeText(QRSupportingActivity.this, "QR Failed", Toast.LENGTH_LONG).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<QPayResponse> call, Throwable t) {

                    Toast.makeText(QRSupportingActivity.this, "Sorry Failed, Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends the scanned payload with the amount, account, PIN and remarks as separate arguments. A
     * success sets isQPay and opens the result dialog; an error response ends the task.
     */
    private void QPayPayment(String token, String amount, String accountNumber, String pin, String payload, String remarks) {
        if (Utility.isNetworkConnected()) {
            service = retrofit.create(NetworkService.class);
            Call<QPayPaymentResponse> call = service.QPayPayement("application/json", token, amount, accountNumber, pin, payload, remarks);
            call.enqueue(new Callback<QPayPaymentResponse>() {
                @Override
                public void onResponse(Call<QPayPaymentResponse> call, Response<QPayPaymentResponse> response) {
                    // Runs before the success check, so on an error response it logs the
                    // serialized form of a null body.
                    Log.e("response", new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        dismissProgressDialog();
                        Log.i("success_", response.body().toString());
                        isQPay = true;
                        successdialogbox(response.body().getStatus(), response.body().getMessage());
                    } else {
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof ErrorResponse) {
                            dismissProgressDialog();
                            Toast.makeText(QRSupportingActivity.this, ((ErrorResponse) errorObject).getMessage(), Toast.LENGTH_LONG).show();
                            finishAffinity();
                            startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(QRSupportingActivity.this, "QR Process Failed", Toast.LENGTH_LONG).show();
                            finishAffinity();
                            startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                        }

                    }
                }

                @Override
                public void onFailure(Call<QPayPaymentResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Toast.makeText(QRSupportingActivity.this, "Sorry Failed, Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only Ok leaves, opening the main
     * screen and finishing this one.
     */
    private void successdialogbox(final String title, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setCancelable(false);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        builder.setCancelable(true);
                        startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                        finish();

                    }
                });

        builder.show();

    }


    /**
     * Builds a new dialog on each call and replaces the field, so dismissProgressDialog only
     * reaches the most recent one.
     */
    public void progressDialog() {
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Your payment is on progress...");
        progressDialog.setTitle("Please Wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // The Cancel button closes the dialog only; the request already enqueued keeps running and
        // its callback still acts.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.setCancelable(true);

            }
        });
        progressDialog.show();
    }

    /**
     * Null guard, because callbacks can arrive when no progress dialog was ever shown, as with the
     * QPay lookup.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Builds the fingerprint dialog and starts authentication right away. Choosing the PIN path or
     * cancel marks isCancelClicked so a late fingerprint success is ignored.
     */
    public void showUsePinOrFingerprint() {
        dialogmPin = new Dialog(this);
        dialogmPin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogmPin.setCancelable(false);
        dialogmPin.setContentView(R.layout.dialogue_confirm_mpin);
        fingerprintText = dialogmPin.findViewById(R.id.fingerprintText);
        fingerprintImage = dialogmPin.findViewById(R.id.fingerprintImage);
        fingerprintUsePin = dialogmPin.findViewById(R.id.fingerprintUsePin);
        cancelBtn = dialogmPin.findViewById(R.id.cancelBtn);


        enableFingerprintValidationBalanceInquiry();

        fingerprintUsePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancelClicked = true;
                dialogmPin.dismiss();
                showUsePinDialogue();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancelClicked = true;
                dialogmPin.dismiss();

            }
        });
        dialogmPin.show();

    }

    /**
     * parseActivityResult returns null for results that did not come from the scan integrator, and
     * those go to super. A cancelled scan has null contents and leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        Log.i("QR_", String.valueOf(result));
        if (result != null) {
            if (result.getContents() != null) {
                payload = result.getContents();
                // decrypt returns null on any failure, and that null is what selects the QPay
                // route; for example, text that is not Base64 ciphertext throws inside decrypt and
                // is then sent to QPay.
                String s = decrypt(payload, Constant.CLIENT_ID);
                Log.d("QR_", "->" + s + "<-");
                isBankPayment = false;
                if (s != null) {
                    getDatafromQR(s);
                    Log.d("QR_encrypted", payload);
                    Log.d("QR_", "->" + s + "<-");
                } else {
                    QPay(token, payload);
                    // Set after enqueuing; the flag is read only later by the payment handlers on
                    // the main thread.
                    isQPay = true;
                }


            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Expects a JSON object with name, code, mobileNumber and email. A missing key throws and is
     * caught, leaving any views not yet set unchanged, although name may already have been
     * replaced.
     */
    private void getDatafromQR(String s) {
        try {
            JSONObject object = new JSONObject(s);
            name = object.getString("name");
            String code = object.getString("code");
            String mobileNumber = object.getString("mobileNumber");
            String email = object.getString("email");

            merchant_name.setText(name);
            merchant_number.setText(mobileNumber);
            merchant_email.setText(email);
            // The merchant code is kept in preferences, and QRpay later reads it back from there.
            preferences.setMerchantCode(code);
            // With an empty path Glide loads NetworkUtil.BASE_URL itself and falls back to the
            // logo drawable on error.
            setProviderImage("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the decrypted text, or null if anything throws: a short secret, bad Base64, a wrong
     * key or bad padding.
     */
    public String decrypt(String data, String clientSecret) {
        try {
            // the first 16 characters of the doubled secret serve as both key and IV
            String keyForDecrypt = clientSecret + clientSecret;
            // A 10-character secret gives its 10 characters plus its first 6 again. A secret
            // shorter than 8 characters leaves fewer than 16 characters, so substring throws and
            // the method returns null.
            keyForDecrypt = keyForDecrypt.substring(0, 16);
            IvParameterSpec iv = new IvParameterSpec(keyForDecrypt.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(keyForDecrypt.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(original);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the manual PIN dialog. Confirm checks the typed PIN against both stored PINs after
     * decrypting them, then pays through the endpoint chosen by isQPay.
     */
    public void showUsePinDialogue() {
        dialogConfirm = new Dialog(this);
        dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirm.setCancelable(false);
        dialogConfirm.setContentView(R.layout.dialogue_enter_pin);
        editTextEnterPin = dialogConfirm.findViewById(R.id.editTextEnterPin);
        usePinConfirm = dialogConfirm.findViewById(R.id.usePinConfirm);
        useFingerprint = dialogConfirm.findViewById(R.id.useFingerprint);
        cancelButtonEnterPin =  dialogConfirm.findViewById(R.id.cancelBtn);

        cancelButtonEnterPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogConfirm.dismiss();

            }
        });

        usePinConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mPin = editTextEnterPin.getText().toString();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }

                try {
                    decryptedPin = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Either stored PIN is accepted. On a mismatch the dialog stays open for another
                // try; on a match with failed validation it also stays open, with no message from
                // this handler.
                if (mPin.equals(decryptedPin) || mPin.equals(decryptedBiometricPin)) {
                    if (presenter.isValid()) {
                        if (isQPay) {
                            Toast.makeText(QRSupportingActivity.this, "From QPay", Toast.LENGTH_SHORT).show();
                            progressDialog();
                            // The PIN sent is the one the user typed, read again from the field,
                            // not a decrypted copy.
                            QPayPayment(token, amount, selectedAccount.getAccountNumber(), editTextEnterPin.getText().toString(), payload, remarks);
                            dialogConfirm.dismiss();
                        } else {
                            progressDialog();
                            QRpay(token, editTextEnterPin.getText().toString(),
                                    preferences.getMerchantCode(), selectedAccount.getAccountNumber(), amount, remarks);
                            dialogConfirm.dismiss();
                        }

                    }

                } else {
                    Toast.makeText(QRSupportingActivity.this, "MPin does not match.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Switches to fingerprint and clears isCancelClicked so the next fingerprint success is
        // acted on; authentication reports back asynchronously, so clearing it after the call
        // still comes first.
        useFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUsePinOrFingerprint();
                isCancelClicked = false;
                dialogConfirm.dismiss();
            }
        });

        dialogConfirm.show();

    }

    /**
     * FingerprintManager needs API 23, so older devices get no fingerprint prompt. The checks run
     * in order (hardware, permission, secure lock screen, enrolled fingers); the first one that
     * fails shows its toast and stops there.
     */
    public void enableFingerprintValidationBalanceInquiry() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Constant.fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            Constant.keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

            if (!Constant.fingerprintManager.isHardwareDetected()) {
                Toast.makeText(QRSupportingActivity.this, "Fingerprint Scanner not detected in Device", Toast.LENGTH_SHORT).show();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(QRSupportingActivity.this, "Permission not granted to use Fingerprint Scanner", Toast.LENGTH_SHORT).show();
            } else if (!Constant.keyguardManager.isKeyguardSecure()) {
                Toast.makeText(QRSupportingActivity.this, "Add Lock to your Phone in Settings", Toast.LENGTH_SHORT).show();
            } else if (!Constant.fingerprintManager.hasEnrolledFingerprints()) {
                Toast.makeText(QRSupportingActivity.this, "You should add atleast 1 Fingerprint to use this Feature", Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(QRSupportingActivity.this, "Place your Finger on Scanner to Access the App.", Toast.LENGTH_SHORT).show();
                biometricHelper.generateKey();
                if (biometricHelper.cipherInit()) {
                    // The cipher prepared by cipherInit is read from BiometricHelper's static
                    // field and tied to this authentication.
                    FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(BiometricHelper.cipher);
                    QRSupportingActivity.FingerPrintHandlerBalanceInquiry helper = new QRSupportingActivity.FingerPrintHandlerBalanceInquiry(
                            QRSupportingActivity.this);
                    helper.startAuth(Constant.fingerprintManager, cryptoObject);
                }
            }
        }
    }

    /**
     * Inner class so it can read the activity's preferences, presenter and payment fields. update
     * has an empty body, so the messages passed to it are discarded.
     */
    public class FingerPrintHandlerBalanceInquiry extends FingerprintManager.AuthenticationCallback {

        private final Context context;

        public FingerPrintHandlerBalanceInquiry(Context mContext) {
            context = mContext;
        }

        public void startAuth(FingerprintManager manager,
                              FingerprintManager.CryptoObject cryptoObject) {

            // The cancellation signal is not kept anywhere; stopping a finished dialog from paying
            // relies on isCancelClicked instead.
            CancellationSignal cancellationSignal = new CancellationSignal();
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }

        @Override
        public void onAuthenticationError(int errorCode,
                                          CharSequence errString) {

            this.update("There was an Auth Error." + errString, false);

        }

        @Override
        public void onAuthenticationFailed() {
            this.update("Auth Failed. ", false);
        }

        @Override
        public void onAuthenticationHelp(int helpCode,
                                         CharSequence helpString) {
            this.update("Error: " + helpString, false);
        }

        @Override
        public void onAuthenticationSucceeded(
                FingerprintManager.AuthenticationResult result) {

            this.update("You can now access the app.", true);

            // Payment is refused only when all three hold: fingerprint payment not enabled and
            // both stored PINs absent. If any one of them is present, the handler decrypts and
            // goes on.
            if (!preferences.getFingerPrintPaymentEnableClicked()
                    && preferences.getMpin() == null
                    && preferences.getMpinForEnableBiometric() == null) {

                Toast.makeText(context, "Enable fingerprint first!", Toast.LENGTH_SHORT).show();

            }

            // decrypt mpin
            else {

                try {
                    decryptedPin = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();

                }

                try {
                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Skips paying if the user already left this dialog for the PIN path or cancel.
                if (!isCancelClicked) {
                    if (presenter.isValid()) {
                        if (isQPay) {
                            Toast.makeText(QRSupportingActivity.this, "From QPay", Toast.LENGTH_SHORT).show();
                            progressDialog();
                            // The fingerprint path sends the decrypted biometric PIN, not the
                            // regular one.
                            QPayPayment(token, amount, selectedAccount.getAccountNumber(), decryptedBiometricPin, payload, remarks);
                            dialogmPin.dismiss();
                        } else {
                            progressDialog();
                            QRpay(token, decryptedBiometricPin,
                                    preferences.getMerchantCode(), selectedAccount.getAccountNumber(), amount, remarks);
                            dialogmPin.dismiss();
                        }
                    }
                }
            }
        }


        private void update(String message, boolean success) {


        }

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A negative position counts as no selection, which isValid then reports.
        if (position >= 0) {
            selectedAccount = accountDetails.get(position);
        } else {
            selectedAccount = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The home item only finishes this activity, unlike back and toolbar navigation, which also
     * open the main screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back always returns to the main screen instead of to whatever lies below in the stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Loan accounts are left out, so they never appear in the spinner. The listener is attached
     * before the adapter, and a new adapter is built on each call.
     */
    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
        this.accountDetails.clear();
        for (AccountDetail detail : accountDetails) {
            if (detail.getAccountMode() != AccountMode.LOAN) {
                this.accountDetails.add(detail);
            }
        }

        TopUpFragment.AccountSpinnerAdapter adapter = new TopUpFragment.AccountSpinnerAdapter(getApplicationContext(), this.accountDetails);
        spinnerAccount.setOnItemSelectedListener(this);
        spinnerAccount.setAdapter(adapter);
    }

    /**
     * Runs every check instead of stopping at the first, so all failing fields show their errors
     * together.
     */
    @Override
    public boolean isValid() {
        boolean isValid = true;
        if (selectedAccount == null) {
            spinnerAccount.setError("Please select account");
            isValid = false;
        }

        if (etAmount.getText().toString().isEmpty()) {
            tilAmount.setError("Please enter amount");
            isValid = false;
        }
        if (selectedAccount != null && selectedAccount.getAccountMode() == AccountMode.LOAN) {
            isValid = false;
            Toast.makeText(this, "Unavailable for loan account", Toast.LENGTH_LONG).show();
        }

        return isValid;
    }

    /**
     * These contract callbacks have empty bodies, so any call to them has no effect on this
     * screen.
     */
    @Override
    public void showSuccessMsg(String msg) {

    }

    @Override
    public void showErrorMsg(String title, String msg) {

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void accessTokenFailed(boolean isFailed) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaries) {

    }

    @Override
    public void setAccountValidation(ValidationDetail details) {

    }

    /**
     * presenter stays null until this runs, and onCreate uses it right after constructing
     * FundTransferPresenter.
     */
    @Override
    public void setPresenter(FundTransferContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    /**
     * Shows the single merchant image and hides the logo list; setProviderImageByList does the
     * opposite.
     */
    private void setProviderImage(String path) {
        recyclerView.setVisibility(View.GONE);
        merchantImage.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(NetworkUtil.BASE_URL + path).apply(new RequestOptions().centerInside()).error(R.drawable.mbank_logo).placeholder(R.drawable.mbank_logo).into(merchantImage);
    }

    /**
     * Gives the adapter the same list object, so a later clear and refill of imageUrl changes the
     * data it holds.
     */
    private void setProviderImageByList(LinkedList<String> imageUrl) {
        recyclerView.setVisibility(View.VISIBLE);
        merchantImage.setVisibility(View.GONE);
        qrMerchantListAdapter.updateImageData(imageUrl);
        recyclerView.setAdapter(qrMerchantListAdapter);
    }

    /**
     * Must run before anything touches these views; onCreate calls it before the layout manager,
     * the listeners and the scanner are set up.
     */
    @Override
    public void initViews() {
        tilPIN = findViewById(R.id.tilPIN);
        tilAmount = findViewById(R.id.tilAmount);
        etAmount = findViewById(R.id.etAmount);
        etRemarks = findViewById(R.id.etremarks);
        edittextPIN = findViewById(R.id.edittextPIN);
        spinnerAccount = findViewById(R.id.spinnerAccount);
        merchant_name = findViewById(R.id.merchant_name);
        merchant_number = findViewById(R.id.merchant_number);
        merchant_email = findViewById(R.id.merchant_email);
        button = findViewById(R.id.asProceedBtn);
        recyclerView = findViewById(R.id.recycler_qr_partners);
        merchantImage = findViewById(R.id.merchantImage);
    }

    @Override
    public void showSuccessSms(String sms) {

    }

    /**
     * Whenever this activity is destroyed, finishAffinity also closes the activities below it in
     * the task that share its affinity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishAffinity();
    }

    /**
     * Only logs the restart; no state is reloaded here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("restart_","restarted");
    }
}
