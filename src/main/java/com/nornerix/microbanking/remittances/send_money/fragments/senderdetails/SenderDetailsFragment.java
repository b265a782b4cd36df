/*
 * Shows and collects the sender's details for a multi-step send-money flow. A
 * SendMoneyRequestParam arrives as JSON in the arguments and pre-fills the form. When the form is
 * valid and proceed is pressed, the fields are written back into it and it is handed to the
 * listener; the previous button hands it back unchanged. The presenter, created in onCreate,
 * attaches through setPresenter and may refill the fields from fetched customer details. The phone
 * field offers contact autocomplete and a contact picker, and each chosen number must match a
 * mobile or landline pattern; the city field opens a picker whose answer returns through
 * onActivityResult.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.senderdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentSenderDetailsBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.CityDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.remittances.selectCity.SelectCityActivity;
import com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.mvp.SenderDetailsContract;
import com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.mvp.SenderDetailsPresenter;
import com.nornerix.microbanking.remittances.send_money.listeners.SendMoneyInetractionlistener;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.utilities.Patterns;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Acts as the view side of the sender details contract; it also implements the spinner selection
 * callbacks, whose bodies are empty here.
 */
public class SenderDetailsFragment extends Fragment implements SenderDetailsContract.View, AdapterView.OnItemSelectedListener {


    FragmentSenderDetailsBinding fragmentSenderDetailsBinding;
    SenderDetailsContract.Presenter presenter;
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    ArrayList<AccountDetail> accountDetailArrayList = new ArrayList<>();
    private SimpleAdapter adapter;
    Map<String, String> citizenIdTypeMap = new LinkedHashMap<>();
    AccountDetail accountDetail;
    /**
     * Set through setOnListener; both navigation buttons call it directly, so it must be set
     * before either is tapped.
     */
    SendMoneyInetractionlistener listener;
    /**
     * The request shared across steps; this fragment fills in its sender fields and passes it on.
     */
    SendMoneyRequestParam sendMoneyRequestParam;
    CityDetail cityDetail;

    /**
     * Rows for the phone autocomplete, each a map with "Name" and "Phone" keys that match the
     * adapter's from-columns.
     */
    ArrayList<Map<String, String>> contactArrayList = new ArrayList<>();

    public SenderDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The request travels as a Gson JSON string under the "data" key. The fragment therefore
     * rebuilds its own object from the arguments rather than sharing the caller's, and the data
     * survives recreation along with the arguments.
     */
    public static SenderDetailsFragment newInstance(SendMoneyRequestParam sendMoneyRequestParam) {
        SenderDetailsFragment senderDetailsFragment = new SenderDetailsFragment();
        Bundle args = new Bundle();

        args.putString("data", new Gson().toJson(sendMoneyRequestParam));
        senderDetailsFragment.setArguments(args);
        return senderDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Rebuilds the request carried from earlier steps; without arguments the field stays
            // null and onCreateView skips pre-filling.
            sendMoneyRequestParam = new Gson().fromJson(getArguments().getString("data"), SendMoneyRequestParam.class);
            Log.e("data", new Gson().toJson(sendMoneyRequestParam));
        }

        // The session is taken from the application object, so the host application must be
        // MoboScanApplication.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // The presenter field is assigned only in setPresenter, so onViewCreated relies on the
        // presenter built below having called it.
        preferences = new TmkSharedPreferences(getContext());

        /**
         * instatiate presenter
         */
        new SenderDetailsPresenter(daoSession, preferences, this, getContext());

    }

    /**
     * The binding must be inflated first, because setSenderDetails and the adapter setup both
     * write to its views; the contact picker and the two navigation buttons are wired afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentSenderDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sender_details, container, false);
        //should be called after initializaing sender details binding

        if (sendMoneyRequestParam != null) {
            // Only values the request already holds are copied in, so coming back to this step
            // keeps the earlier input.
            setSenderDetails(sendMoneyRequestParam);
        }

        setApdapterToPhoneView();
        //Phone num set onClick
        fragmentSenderDetailsBinding.btnPickContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContactsPicked(view);

            }
        });
        fragmentSenderDetailsBinding.asPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the "general" step with the request as it stands; text typed on this
                // screen is not copied into it.
                listener.onPrevClick("general", sendMoneyRequestParam);
            }
        });
        fragmentSenderDetailsBinding.asProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Fields are copied into the request only when isValid passes. isValid flags every
                // empty field in one pass, so the user sees all errors at once.
                if (isValid()) {
                    sendMoneyRequestParam.setSenderName(fragmentSenderDetailsBinding.etSenderName.getText().toString());
                    // Parsed as a long, so leading zeros are dropped; non-digit text or a value
                    // beyond the long range throws NumberFormatException.
                    sendMoneyRequestParam.setSenderContact(Long.parseLong(fragmentSenderDetailsBinding.etMobileNumber.getText().toString()));
                    sendMoneyRequestParam.setSenderIdNo(fragmentSenderDetailsBinding.etSenderId.getText().toString());
                    sendMoneyRequestParam.setSenderAddress(fragmentSenderDetailsBinding.etSenderAddress.getText().toString());
                    sendMoneyRequestParam.setSenderCity(fragmentSenderDetailsBinding.etSenderCity.getText().toString());
                    // The ID type is read from the same text view that setSenderDetails and
                    // populateSenderDetails write to.
                    sendMoneyRequestParam.setSenderIdType(fragmentSenderDetailsBinding.spinnerSenderIdType.getText().toString());

                    // Moves on to the "receiver" step with the updated request.
                    listener.onNextClick("receiver", sendMoneyRequestParam);
                }

            }
        });

        return fragmentSenderDetailsBinding.getRoot();
    }

    /**
     * Loads device contacts into an autocomplete adapter on the phone field. If loading throws,
     * the exception is printed and the current list is kept (empty on first use), so the field
     * still works without suggestions.
     */
    private void setApdapterToPhoneView() {

        try {
            contactArrayList = Utility.getContactList(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The keys "Name" and "Phone" map in order onto the two text views of each row.
        adapter = new SimpleAdapter(getActivity(), contactArrayList,
                R.layout.row_autocomplete_view, new String[]{"Name", "Phone"},
                new int[]{R.id.ccontName, R.id.ccontNo});


        fragmentSenderDetailsBinding.etMobileNumber.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        fragmentSenderDetailsBinding.etMobileNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each suggestion is one of the contact maps, so the number is read by its "Phone"
                // key.
                Map map = (Map) adapterView.getItemAtPosition(i);
                String phoneNumber = (String) map.get("Phone");


                // The number as returned by Utility.deleteCountry must match a mobile or landline
                // pattern. On a match it replaces the field text; otherwise the field is cleared
                // and a dialog asks for a valid number.
                if (validateNcellNumber(Utility.deleteCountry(phoneNumber))) {
                    fragmentSenderDetailsBinding.etMobileNumber.setText(Utility.deleteCountry(phoneNumber));
                } else {
                    fragmentSenderDetailsBinding.etMobileNumber.setText("");
                    Utility.showInfoDialog(getContext(), "", "Please Select Valid Number");
                }
            }
        });
    }


    /**
     * Runs after onCreateView, so the binding exists when the presenter asks the view to attach
     * listeners and when fetched details are written into the fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.initViews();
        // Any details the presenter reports through onAccountDetailsFetchSuccess overwrite every
        // field, including values pre-filled from the request.
        presenter.getCustomerDetails();
    }

    /**
     * Each field is written only when its value is non-null, so missing values leave the layout's
     * current text in place. The contact is numeric and is shown through String.valueOf.
     */
    private void setSenderDetails(SendMoneyRequestParam sendMoneyRequestParam) {
        if (sendMoneyRequestParam.getSenderName() != null) {
            fragmentSenderDetailsBinding.etSenderName.setText(sendMoneyRequestParam.getSenderName());
        }
        if (sendMoneyRequestParam.getSenderAddress() != null) {
            fragmentSenderDetailsBinding.etSenderAddress.setText(sendMoneyRequestParam.getSenderAddress());
        }
        if (sendMoneyRequestParam.getSenderContact() != null) {
            fragmentSenderDetailsBinding.etMobileNumber.setText(String.valueOf(sendMoneyRequestParam.getSenderContact()));
        }
        if (sendMoneyRequestParam.getSenderIdType() != null) {
            fragmentSenderDetailsBinding.spinnerSenderIdType.setText(sendMoneyRequestParam.getSenderIdType() != null ? sendMoneyRequestParam.getSenderIdType() : "");
        }
        if (sendMoneyRequestParam.getSenderIdNo() != null) {
            fragmentSenderDetailsBinding.etSenderId.setText(sendMoneyRequestParam.getSenderIdNo() != null ? sendMoneyRequestParam.getSenderIdNo() : "");
        }
        if (sendMoneyRequestParam.getSenderCity() != null) {
            fragmentSenderDetailsBinding.etSenderCity.setText(sendMoneyRequestParam.getSenderCity());
        }


    }

    /**
     * The host must call this before either navigation button can be used.
     */
    public void setOnListener(SendMoneyInetractionlistener listener) {
        this.listener = listener;
    }

    @Override
    public void setPresenter(SenderDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Attaches a watcher to each input that clears its error as soon as the text changes, undoing
     * the errors set in isValid. The mobile number's error is a separate text view, so it is
     * hidden instead of cleared.
     */
    @Override
    public void initViews() {
        fragmentSenderDetailsBinding.etSenderCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragmentSenderDetailsBinding.tilSenderCity.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragmentSenderDetailsBinding.etSenderId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tilSenderId also carries the ID type error from isValid, so editing the ID
                // number clears that message too.
                fragmentSenderDetailsBinding.tilSenderId.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragmentSenderDetailsBinding.etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragmentSenderDetailsBinding.tvNumberError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragmentSenderDetailsBinding.etSenderAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragmentSenderDetailsBinding.tilSenderAddress.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fragmentSenderDetailsBinding.etSenderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                fragmentSenderDetailsBinding.tilSenderName.setError("");


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the city field opens the city picker; request code 103 sends its result to the
        // city branch of onActivityResult.
        fragmentSenderDetailsBinding.etSenderCity.setOnClickListener(v -> {
            startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 103);
        });
    }

    /**
     * Runs every check without stopping at the first failure, so each empty field gets its own
     * message. Only emptiness is tested; the phone pattern is checked when a contact is chosen.
     */
    @Override
    public boolean isValid() {
        boolean valid = true;

        if (TextUtils.isEmpty(fragmentSenderDetailsBinding.etSenderName.getText())) {
            fragmentSenderDetailsBinding.tilSenderName.setError("Sender name required");
            valid = false;
        }
        if (TextUtils.isEmpty(fragmentSenderDetailsBinding.etMobileNumber.getText())) {
            fragmentSenderDetailsBinding.tvNumberError.setVisibility(View.VISIBLE);
            fragmentSenderDetailsBinding.tvNumberError.setText("Sender contact number required");
            valid = false;
        }
        // The ID type and ID number share one error label and one message, so either being empty
        // shows the KYC prompt on the ID field.
        if (TextUtils.isEmpty(fragmentSenderDetailsBinding.spinnerSenderIdType.getText().toString())) {
            fragmentSenderDetailsBinding.tilSenderId.setError("Please verify your KYC before proceeding");
            valid = false;
        }
        if (TextUtils.isEmpty(fragmentSenderDetailsBinding.etSenderId.getText())) {
            fragmentSenderDetailsBinding.tilSenderId.setError("Please verify your KYC before proceeding");
            valid = false;
        }
        if (TextUtils.isEmpty(fragmentSenderDetailsBinding.etSenderAddress.getText())) {
            fragmentSenderDetailsBinding.tilSenderAddress.setError("Sender Address required");
            valid = false;
        }
        if (TextUtils.isEmpty(fragmentSenderDetailsBinding.etSenderCity.getText())) {
            fragmentSenderDetailsBinding.tilSenderCity.setError("Sender city required");
            valid = false;
        }


        return valid;
    }

    /**
     * A null result is ignored and the form keeps its current values.
     */
    @Override
    public void onAccountDetailsFetchSuccess(Details details) {
        if (details != null) {
            populateSenderDetails(details);
        }
    }

    @Override
    public void initToolbar() {

    }

    /**
     * Overwrites every field and writes an empty string for any null value, so text left from
     * pre-filling is cleared. For example, a null city empties the city field even if the request
     * had one.
     */
    private void populateSenderDetails(Details details) {
        fragmentSenderDetailsBinding.etSenderName.setText(details.getFullName() != null ? details.getFullName() : "");
        fragmentSenderDetailsBinding.etMobileNumber.setText(details.getMobileNumber() != null ? details.getMobileNumber() : "");
        fragmentSenderDetailsBinding.etSenderAddress.setText(details.getAddressOne() != null ? details.getAddressOne() : "");
        fragmentSenderDetailsBinding.etSenderCity.setText(details.getCity() != null ? details.getCity() : "");
        fragmentSenderDetailsBinding.spinnerSenderIdType.setText(details.getIDType() != null ? details.getIDType() : "");
        fragmentSenderDetailsBinding.etSenderId.setText(details.getIDNumber() != null ? details.getIDNumber() : "");
    }

    private void showSnackBar(String message) {
        Snackbar.make(fragmentSenderDetailsBinding.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void clearFields() {

    }

    /**
     * Opens the system picker limited to phone entries; the chosen row comes back to
     * onActivityResult under request code 7777.
     */
    public void onContactsPicked(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 7777);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7777) {
                // The picked contact's number goes through the same deleteCountry and pattern
                // check as an autocomplete choice, with the same outcome on failure.
                final String phone = Utility.contactPicked(data, getActivity());

                if (validateNcellNumber(Utility.deleteCountry(phone))) {
                    fragmentSenderDetailsBinding.etMobileNumber.setText(Utility.deleteCountry(phone));
                } else {
                    fragmentSenderDetailsBinding.etMobileNumber.setText("");
                    Utility.showInfoDialog(getContext(), "", "Please Select Valid Number");
                }


            } else if (requestCode == 103) {
                // The city picker returns its choice as JSON under the "cities" extra; if the
                // extra is missing, the field is left unchanged. The parsed CityDetail is kept in
                // cityDetail, and only its name goes into the field.
                if (data != null && data.getStringExtra("cities") != null) {
                    cityDetail = new Gson().fromJson(data.getStringExtra("cities"), CityDetail.class);

                    fragmentSenderDetailsBinding.etSenderCity.setText(cityDetail.getName());
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Accepts the phone only if the whole string matches Patterns.MOBILE or Patterns.NTLANDLINE;
     * matches() needs a full match, not a substring. Both patterns are compiled again on every
     * call.
     */
    private Boolean validateNcellNumber(String phone) {
        return Pattern.compile(Patterns.MOBILE).matcher(phone).matches() || Pattern.compile(Patterns.NTLANDLINE).matcher(phone).matches();
    }

    /**
     * The city list arrives here from the contract, but this fragment takes its city from the
     * picker activity.
     */
    @Override
    public void onCitiesFetched(ArrayList<CityDetail> cities) {

    }

    /**
     * The progress, error, token and success callbacks below have empty bodies, so such reports
     * from the presenter have no visible effect in this fragment.
     */
    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void showErrorMsg(String body, String res) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void accessTokenFailed(boolean isTrue) {

    }

    @Override
    public void showSuccessSms(String message) {

    }
}
