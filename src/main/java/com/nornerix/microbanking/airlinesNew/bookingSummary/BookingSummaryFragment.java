/*
 * Shows a summary of a reserved flight booking and collects the paying account and the user's PIN
 * before the booking is sent. The factory packs the trip data into arguments, and onCreate unpacks
 * them and builds the presenter. onViewCreated fills the legs, contact details, totals and
 * passenger list. The confirm button leads either to an authentication dialog fragment or to a PIN
 * dialog, and both end in presenter.confirmBooking. Results come back through the View callbacks
 * and go to the host activity, which must implement OnFlightBookListener and be an
 * AirlinesActivity on the confirm paths.
 */
package com.nornerix.microbanking.airlinesNew.bookingSummary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.airlinesNew.AirlinesActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.airlines.AirlineTickeIssueResponse;
import com.nornerix.microbanking.model.airlines.Flight;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.model.airlines.PassengerDetail;
import com.nornerix.microbanking.model.airlines.ReservedFlightDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.DialogAuthenticationFragment;
import com.nornerix.microbanking.utilities.Utility;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BookingSummaryFragment extends Fragment implements BookingSummaryContract.View {

    private static final String FLIGHT_REQUEST = "Flight_request";
    private static final String PASSENGER_DETAIL = "passengerDetail";
    private static final String DEPARTURE = "departure";
    private static final String ARRIVAL = "arrival";
    /**
     * Bundle key for the reserved flight detail; unlike the other keys it is public and not final.
     */
    public static String RESERVED_FLIGHT = "reservedFlightDetail";
    /**
     * Holds the fragment most recently built by confirmBookingInstance; each call replaces it.
     */
    private static BookingSummaryFragment instance;
    /**
     * Set only through setPresenter, so every method that uses it depends on that call having
     * happened.
     */
    private BookingSummaryContract.Presenter presenter;
    private OnFlightBookListener listener;

    private FlightView departureFlight;
    private FlightView returnFlight;

    private TextView textViewTransactionAmount;
    private LinearLayout llCashBackHolder;
    private TextView textViewCashBack;
    private TextView textViewTotalPayment;

    private LinearLayout layoutPassengerBlock;
    private RecyclerView recyclerPassenger;

    private TextView textViewContactName;
    private TextView textViewContactNumber;
    private TextView textViewContactMail;

    private PassengerDetail passengerDetail;
    private Flight departure;
    private Flight arrival;
    private FlightAvailabilityRequest flightRequest;
    private ReservedFlightDetail reservedFlightDetail;

    private MaterialSpinner spinnerAccount;
    private TextInputLayout tilPIN;
    private EditText edittextPIN;
    private Button buttonConfirm;
    private AccountDetail selectedAccount;
    private ArrayList<AccountDetail> accountDetails;
    private PassengerAdapter passengerAdapter;
    private ProgressDialog progressDialog;

    private Dialog dialogConfirm;
    private EditText editTextEnterPin;
    private TextView usePinConfirm, cancelButtonEnterPin, fingerprintTitle;
    private TmkSharedPreferences preferences;
    private String pin;
    private Dialog dialogmPin;
    private String decrypted;
    private ImageView fingerprintImage;
    private TextView fingerprintText;
    private TextView useFingerprint;
    private TextView cancelBtn;
    private TextView fingerprintUsePin;
    private String decryptedBiometricPin;


    private KeyguardManager keyguardManager;
    private BiometricHelper biometricHelper;
    private FingerprintManager fingerprintManager;

    /**
     * Checked on fingerprint success: confirmBooking is skipped while it is true, and both auth
     * entry points reset it to false.
     */
    private boolean isCancelClicked = false;


    /**
     * Each model is wrapped with Parcels so it can be stored in the Bundle, and onCreate reads it
     * back under the same five keys. The fragment should be created this way because onCreate and
     * onViewCreated dereference these values.
     */
    public static Fragment confirmBookingInstance(FlightAvailabilityRequest flightAvailabilityRequest, PassengerDetail passengerDetail, Flight departure, Flight arrival, ReservedFlightDetail reservedFlightDetail) {
        instance = new BookingSummaryFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(FLIGHT_REQUEST, Parcels.wrap(flightAvailabilityRequest));
        bundle.putParcelable(PASSENGER_DETAIL, Parcels.wrap(passengerDetail));
        bundle.putParcelable(DEPARTURE, Parcels.wrap(departure));
        bundle.putParcelable(ARRIVAL, Parcels.wrap(arrival));
        bundle.putParcelable(RESERVED_FLIGHT, Parcels.wrap(reservedFlightDetail));

        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the model fields stay null, and the passenger list lookup below would
        // then fail, so arguments are a precondition.
        Bundle bundle = getArguments();

        if (bundle != null) {
            passengerDetail = Parcels.unwrap(bundle.getParcelable(PASSENGER_DETAIL));
            departure = Parcels.unwrap(bundle.getParcelable(DEPARTURE));
            arrival = Parcels.unwrap(bundle.getParcelable(ARRIVAL));
            flightRequest = Parcels.unwrap(bundle.getParcelable(FLIGHT_REQUEST));
            reservedFlightDetail = Parcels.unwrap(bundle.getParcelable(RESERVED_FLIGHT));
        }
        // The cast requires the application object to be a MoboScanApplication, which supplies the
        // DAO session given to the presenter.
        MoboScanApplication moboScanApplication = (MoboScanApplication) getContext().getApplicationContext();
        DaoSession daoSession = moboScanApplication.getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The adapter is built here, before any view exists, and is attached to the RecyclerView
        // in onViewCreated.
        passengerAdapter = new PassengerAdapter(getContext(), passengerDetail.getPassengerList());
        // The presenter is not stored here; this fragment's presenter field is filled only when
        // setPresenter is called with it.
        new BookingSummaryPresenter(getContext(), this, daoSession);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_summary, container, false);
        initView(view);
        // Kept for enableFingerprintValidationAirline, which generates a key and initialises the
        // cipher through it.
        biometricHelper = new BiometricHelper();
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls need presenter to be set already; the accounts request eventually feeds
        // setUpAccounts.
        presenter.getAccounts();
        presenter.initViews();

        departureFlight.setFlight(flightRequest, departure);
        // Totals start from the departure leg alone. For a return trip, a departure of 5000 and a
        // return of 4500 give 9500 to pay, and cashback adds up the same way.
        Double totalCashBackAmount = departure.getTotalCashBack();
        Double totalAmountToPay = departure.getTotalAmount();
        // "O" marks a one-way trip
        if (flightRequest.getFlightType().equalsIgnoreCase("O")) {
            returnFlight.setVisibility(View.GONE);
        } else {
            // Any flight type other than "O", in any letter case, is treated as a return trip and
            // needs a non-null arrival.
            returnFlight.setVisibility(View.VISIBLE);
            returnFlight.setReturnFlight(flightRequest, arrival);
            // The Double values are unboxed when added, so both legs must report non-null amounts.
            totalAmountToPay = totalAmountToPay + arrival.getTotalAmount();
            totalCashBackAmount = totalCashBackAmount + arrival.getTotalCashBack();
        }
        textViewContactName.setText(passengerDetail.getContactPerson().getFullName());
        textViewContactNumber.setText(passengerDetail.getContactPerson().getMobile());
        textViewContactMail.setText(passengerDetail.getContactPerson().getEmail());
        textViewTransactionAmount.setText(String.valueOf(totalAmountToPay));
        textViewCashBack.setText(String.valueOf(totalCashBackAmount));

        // The cashback row is hidden even though its text is filled in. The total payment shows
        // the same sum as the transaction amount, with no cashback taken off, so 9500 stays 9500.
        llCashBackHolder.setVisibility(View.GONE);

        textViewTotalPayment.setText(String.valueOf(totalAmountToPay));

        recyclerPassenger.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerPassenger.setAdapter(passengerAdapter);


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFlightBookListener fails at once with an
        // IllegalStateException.
        if (context instanceof OnFlightBookListener) {
            listener = (OnFlightBookListener) context;
        } else {
            throw new IllegalStateException(context.getClass().getSimpleName() + " must implement " + OnFlightBookListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks which check listener for null do nothing once the fragment is
        // detached.
        listener = null;
    }

    @Override
    public void setPresenter(BookingSummaryContract.Presenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void initViews() {
        // Wires the PIN field so that any edit hides an error shown earlier on tilPIN.
        Utility.applyHintTypeFaceCorrection(tilPIN, getContext());
        edittextPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tilPIN.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean isFinish) {
        if (listener != null) {
            listener.onLoginRequired();
        }
    }

    @Override
    public void showProgress(String title, String message) {
        // Each call creates a new dialog and overwrites the field, so hideProgress dismisses only
        // the latest one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // Any exception while showing the info dialog is printed and swallowed, for example when
        // the context is gone.
        try {
            Utility.showInfoDialog(getContext(), title, message);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoginRequired() {
        if (listener != null) {
            listener.onLoginRequired();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSuccessSms(String successMsg) {

    }

    @Override
    public void onBookingConfirmed(AirlineTickeIssueResponse airlineTickeIssueResponse) {
        listener.onFlightBookingComplete(airlineTickeIssueResponse);
    }

    @Override
    public void onBookingFailed(String message) {
        showErrorMsg("Error", message);
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> list) {
        // Loan accounts are dropped, and the spinner indexes this filtered list, not the input.
        // From three accounts where one is LOAN, position 1 maps to the second non-loan account.
        accountDetails = new ArrayList<>();
        for (AccountDetail accDetail : list) {
            if (accDetail.getAccountMode() != AccountMode.LOAN) {
                accountDetails.add(accDetail);
            }
        }
        TopUpFragment.AccountSpinnerAdapter accountSpinnerAdapter = new TopUpFragment.AccountSpinnerAdapter(
                getContext(), accountDetails);
        spinnerAccount.setAdapter(accountSpinnerAdapter);
        spinnerAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A negative position does not map to an account, so the selection is cleared and
                // isValid will then fail.
                if (i >= 0) {
                    selectedAccount = accountDetails.get(i);
                } else {
                    selectedAccount = null;
                }
                // Removes the "select account" error that isValid may have set.
                spinnerAccount.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean isValid() {
        // The only check is that an account has been chosen; PIN checks happen in the PIN dialog.
        boolean isValid = true;
        if (selectedAccount == null) {
            spinnerAccount.setError(R.string.select_account);
            isValid = false;
        }
        return isValid;
    }

    private void initView(View view) {
        departureFlight = view.findViewById(R.id.layoutDepartureFlight);
        returnFlight = view.findViewById(R.id.layoutArrivalFlight);

        textViewTransactionAmount = view.findViewById(R.id.textViewTransactionAmount);
        llCashBackHolder = view.findViewById(R.id.llCashBackHolder);
        textViewCashBack = view.findViewById(R.id.textViewCashBack);
        textViewTotalPayment = view.findViewById(R.id.textViewTotalPayment);

        layoutPassengerBlock = view.findViewById(R.id.layoutPassengerBlock);
        recyclerPassenger = view.findViewById(R.id.recyclerPassenger);

        textViewContactName = view.findViewById(R.id.textViewContactName);
        textViewContactNumber = view.findViewById(R.id.textViewContactNumber);
        textViewContactMail = view.findViewById(R.id.textViewContactMail);

        spinnerAccount = view.findViewById(R.id.spinnerAccount);
        tilPIN = view.findViewById(R.id.tilPIN);
        edittextPIN = view.findViewById(R.id.edittextPIN);
        buttonConfirm = view.findViewById(R.id.buttonConfirm);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The preference flag selects the flow. When it is set, the authentication dialog
                // fragment is used; otherwise the in-fragment PIN dialog is shown. Both flows run
                // only when presenter.isValid passes.
                if (preferences.getFingerPrintPaymentEnableClicked()) {
                    if (presenter.isValid()) {
                        isCancelClicked = false;
                        showUsePinOrFingerprint(getActivity());
                    }
                } else {
                    if (presenter.isValid()) {
                        showUsePinDialogue(getActivity());
                        // These views exist only after showUsePinDialogue has created the dialog,
                        // so this call must come after it.
                        useFingerprint.setVisibility(View.GONE);
                        cancelButtonEnterPin.setVisibility(View.VISIBLE);
                        //for fingerprint_authentication
                        preferences.setFingerPrintDialog(true);
                    }

                }
            }
        });
    }

    /**
     * The dialog fragment reports either a PIN to book with or a failure. On success the given
     * mPin goes straight to confirmBooking. On failure the dialog closes with a toast and nothing
     * is sent. The activity argument is not read.
     */
    public void showUsePinOrFingerprint(Activity activity) {
        DialogAuthenticationFragment dialogAuthenticationFragment = DialogAuthenticationFragment.newInstance();
        dialogAuthenticationFragment.setOnFingerSelectionListener(new DialogAuthenticationFragment.OnFingerSelectionListener() {
            @Override
            public void onFingerAcceptSuccess(String mPin) {
                dialogAuthenticationFragment.dismissAllowingStateLoss();
                // selectedAccount is non-null here because isValid passed before the dialog was
                // shown, and the host must be an AirlinesActivity to supply the payment service.
                presenter.confirmBooking(((AirlinesActivity)getActivity()).getPaymentService(),flightRequest,passengerDetail,departure,arrival, reservedFlightDetail.getAirlineId(), selectedAccount.getAccountNumber(), mPin);
            }

            @Override
            public void onFingerAcceptFailure(String upDateMessage) {
                dialogAuthenticationFragment.dismissAllowingStateLoss();
                Toast.makeText(getActivity(), "Sorry , Unable to proceed .Fingerprint doesn't match .", Toast.LENGTH_SHORT).show();
            }
        });
        dialogAuthenticationFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Builds the PIN entry dialog and assigns the dialog fields that the click handler and the
     * fingerprint callback use later. Each call replaces the previous dialog and views.
     */
    public void showUsePinDialogue(final Activity activity) {
        dialogConfirm = new Dialog(activity);
        dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the cancel, confirm or fingerprint buttons close it.
        dialogConfirm.setCancelable(false);
        dialogConfirm.setContentView(R.layout.dialogue_enter_pin);

        editTextEnterPin = dialogConfirm.findViewById(R.id.editTextEnterPin);
        fingerprintTitle = dialogConfirm.findViewById(R.id.usePinTitle);
        usePinConfirm = dialogConfirm.findViewById(R.id.usePinConfirm);
        useFingerprint = dialogConfirm.findViewById(R.id.useFingerprint);
        cancelButtonEnterPin = dialogConfirm.findViewById(R.id.cancelBtn);
        cancelButtonEnterPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });

        usePinConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pin = editTextEnterPin.getText().toString();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

                try {
                    // Each stored PIN is decrypted separately. If decryption throws, the field
                    // keeps whatever value it held before, which may be null.
                    decrypted = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The entered PIN is accepted if it equals either stored PIN. With stored values
                // "1234" and "5678", entering "5678" books and entering "0000" shows the mismatch
                // toast.
                if (pin.equals(decrypted) || pin.equals(decryptedBiometricPin)) {
                    if (presenter.isValid()) {
                        presenter.confirmBooking(((AirlinesActivity) getActivity()).getPaymentService(), flightRequest, passengerDetail, departure, arrival, reservedFlightDetail.getAirlineId(), selectedAccount.getAccountNumber(), pin);
                        // The dialog closes only after the booking is sent. On a mismatch or a
                        // failed validation it stays open for another try.
                        dialogConfirm.dismiss();
                    }
                } else {
                    Toast.makeText(activity, "MPin does not match.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        useFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only resets the flag and closes the PIN dialog; no authentication starts from
                // this handler.
                isCancelClicked = false;
                dialogConfirm.dismiss();
            }
        });

        dialogConfirm.show();
    }

    //for fingerprint_authentication
    public void enableFingerprintValidationAirline() {
        // Fingerprint APIs need API level 23. Each missing condition (hardware, permission,
        // enrolled fingerprints) ends the method without starting authentication.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    // When the device has no secure lock screen, the empty branch is taken and
                    // nothing further happens.
                    if (!keyguardManager.isKeyguardSecure()) {

                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        return;
                    } else {
                        // Now the application has fingerprint permission, screen has been locked and secured and there is at least 1 fingerprint registered

                        biometricHelper.generateKey();

                        if (biometricHelper.cipherInit()) {
                            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(BiometricHelper.cipher);
                            Log.d("vip", String.valueOf(BiometricHelper.cipher));
                            FingerprintHandlerAirlineTicketBooking fingerprintHandler = new FingerprintHandlerAirlineTicketBooking(getContext());
                            fingerprintHandler.startAuth(fingerprintManager, cryptoObject);
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which receives the issued ticket response or a request to
     * log in again.
     */
    public interface OnFlightBookListener {
        void onFlightBookingComplete(AirlineTickeIssueResponse airlineTickeIssueResponse);

        void onLoginRequired();
    }

    /**
     * Inner, non-static class, so its callbacks read and write the fragment's preferences,
     * presenter, dialog and booking fields directly.
     */
    public class FingerprintHandlerAirlineTicketBooking extends FingerprintManager.AuthenticationCallback {
        private final Context context;

        public FingerprintHandlerAirlineTicketBooking(Context mContext) {
            context = mContext;
        }

        public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
            // A fresh signal is created for each attempt and not kept, so the scan cannot be
            // cancelled from this class.
            CancellationSignal cancellationSignal = new CancellationSignal();
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            // Error and help texts are routed through update with success false.
            update("There was an Auth Error." + errString, false);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
            update("Error:" + helpString, false);

        }

        //When the fingerprint is recognized
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            update("You can now access the app.", false);

            // The toast is shown only when the payment flag is off and both stored PINs are
            // absent. In every other case the stored MPIN is decrypted and used for the booking.
            if (!preferences.getFingerPrintPaymentEnableClicked() && preferences.getMpin() == null && preferences.getMpinForEnableBiometric() == null) {
                Toast.makeText(context, "Enable fingerprint first!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    decrypted = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (presenter.isValid()) {
                        // If the PIN dialog was never created, the NullPointerException is caught
                        // below and no booking is sent.
                        dialogConfirm.dismiss();
                        // The booking goes out with the decrypted stored MPIN, not with anything
                        // typed.
                        if (!isCancelClicked) {
                            presenter.confirmBooking(((AirlinesActivity) getActivity()).getPaymentService(), flightRequest, passengerDetail, departure, arrival, reservedFlightDetail.getAirlineId(), selectedAccount.getAccountNumber(), decrypted);

                        }

                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

            }
        }

        //When fingerprint is not recognized
        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            update("Auth Failed.", false);
        }

        /**
         * Receives every status message from the callbacks above, along with a success flag.
         */
        public void update(String message, boolean success) {
        }
    }

}
