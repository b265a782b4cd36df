/*
 * Collects a contact person and one form per adult and child passenger for a flight request, then
 * hands the filled PassengerDetail to the host activity. getNewInstance packs the request into the
 * arguments. onCreate unpacks it and loads the nationality list, onCreateView binds the views and
 * the continue button, and onViewCreated adds the forms. On continue, the contact fields and every
 * passenger form are validated. Only when all of them pass is the shared passengerDetail filled
 * and passed to the OnPassengerDetailAdd listener, which onAttach requires the host to implement.
 */
package com.nornerix.microbanking.airlinesNew.passengerDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.model.airlines.PassengerDetail;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class PassengerDetailFragment extends Fragment {

    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is only usable while
     * the fragment is attached.
     */
    private OnPassengerDetailAdd listener;

    private FlightAvailabilityRequest flightRequest;
    /**
     * Reused across presses of continue: each successful press overwrites its contact person and
     * passenger list before handing the same object to the listener.
     */
    private PassengerDetail passengerDetail;
    private List<AirlinesNationality> airlinesNationalityList;
    private int totalPassengerCount = 0;

    private static PassengerDetailFragment instance;

    private TextInputEditText editTextFullName;
    private TextInputEditText editTextEmail;
    private TextInputEditText editTextMobile;
    private LinearLayout layoutPassengerForms;
    private Button buttonContinue;

    /**
     * The request travels as a Parceler-wrapped parcelable under the key flightRequest, so it
     * lives in the fragment arguments; onCreate reads it back from the same key.
     */
    public static Fragment getNewInstance(FlightAvailabilityRequest flightRequest) {
        instance = new PassengerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("flightRequest", Parcels.wrap(flightRequest));
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            flightRequest = Parcels.unwrap(bundle.getParcelable("flightRequest"));
            // Counts every traveller, infants included, e.g. 2 adults, 1 child and 1 infant give
            // 4.
            totalPassengerCount = flightRequest.getAdultCount() + flightRequest.getChildCount() + flightRequest.getInfantCount();
        }

        passengerDetail = new PassengerDetail();

        // Loads every stored nationality once here so all passenger forms share one list for their
        // spinners; the cast assumes the application object is a MoboScanApplication.
        MoboScanApplication moboScanApplication = (MoboScanApplication) getContext().getApplicationContext();
        airlinesNationalityList = moboScanApplication.getDaoSession().getAirlinesNationalityDao().loadAll();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passenger_detail, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forms are added here, after initView has bound layoutPassengerForms, and they use
        // flightRequest and airlinesNationalityList from onCreate, so the fragment must be created
        // through getNewInstance.
        addPassengerForms();
    }

    // Only adult and child passengers get a form.
    private void addPassengerForms() {
        // Adults are added before children, so 2 adults and 1 child give forms ADULT, ADULT,
        // CHILD; addPassengerDetails reads them back in this order.
        for (int i = 0; i < flightRequest.getAdultCount(); i++) {
            layoutPassengerForms.addView(passengerFormFor(FlightSeatType.ADULT));
        }

        for (int i = 0; i < flightRequest.getChildCount(); i++) {
            layoutPassengerForms.addView(passengerFormFor(FlightSeatType.CHILD));
        }
    }

    /**
     * The seat type is set before the spinners so the form shows its label, and every form
     * receives the same nationality list.
     */
    private View passengerFormFor(FlightSeatType flightSeatType) {
        PassengerForm form = new PassengerForm(getContext());
        form.setFormType(flightSeatType);
        form.setupTitleSpinner();
        form.setupNationalitySpinner(airlinesNationalityList);
        return form;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.passenger_details));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnPassengerDetailAdd; any other host makes attaching
        // throw.
        if (context instanceof OnPassengerDetailAdd) {
            listener = (OnPassengerDetailAdd) context;
        } else {
            throw new IllegalStateException("Implement listener first.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Returns true as soon as any entry is null, which is how an invalid passenger form blocks
     * continuing; an empty list gives false.
     */
    private Boolean isPassengerNull(List<PassengerDetail.Passenger> passengerList) {
        for (PassengerDetail.Passenger passenger : passengerList) {
            if (passenger == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads forms in child order and skips any child that is not a PassengerForm. Invalid forms
     * add null rather than being dropped, so the list size stays equal to the form count.
     */
    private List<PassengerDetail.Passenger> addPassengerDetails() {
        int childCount = layoutPassengerForms.getChildCount();
        List<PassengerDetail.Passenger> passengerList = new ArrayList<>();

        for (int i = 0; i < childCount; i++) {
            View view = layoutPassengerForms.getChildAt(i);
            if (view instanceof PassengerForm) {
                PassengerDetail.Passenger passenger = ((PassengerForm) view).getPassengerDetail();
                passengerList.add(passenger);
            }
        }

        return passengerList;
    }

    /**
     * Checks every field before deciding, so all missing entries show their errors at once;
     * returns null when any check fails.
     */
    private PassengerDetail.ContactPerson addContactPerson() {
        String fullName = editTextFullName.getText().toString();
        String email = editTextEmail.getText().toString();
        String phone = editTextMobile.getText().toString();

        Boolean isValid = true;
        if (fullName.isEmpty()) {
            editTextFullName.setError("Please enter full name to continue.");
            isValid = false;
        }

        if (email.isEmpty()) {
            editTextEmail.setError("Please enter email to continue.");
            isValid = false;
        }

        if (phone.isEmpty()) {
            editTextMobile.setError("Please enter contact number to continue.");
            isValid = false;
        }

        // A number starting with 9 must be exactly 10 characters: 9812345678 passes and 98123
        // fails. Other numbers only need to be non-empty, and an empty number fails only the
        // earlier check.
        if (phone.startsWith("9") && phone.length() != 10) {
            editTextMobile.setError("Please enter valid number to continue.");
            isValid = false;
        }

        if (isValid) {
            PassengerDetail.ContactPerson contactPerson = new PassengerDetail.ContactPerson();
            contactPerson.setFullName(fullName);
            contactPerson.setEmail(email);
            contactPerson.setMobile(phone);
            return contactPerson;
        }
        return null;
    }

    private void initView(View view) {
        editTextFullName = view.findViewById(R.id.editTextFullName);
        editTextEmail = view.findViewById(R.id.editTextEmail);
        editTextMobile = view.findViewById(R.id.editTextMobile);
        layoutPassengerForms = view.findViewById(R.id.layoutPassengerForms);
        buttonContinue = view.findViewById(R.id.buttonContinue);

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are collected before any check, so the passenger forms mark their errors
                // even when the contact details are also invalid.
                PassengerDetail.ContactPerson contactPerson = addContactPerson();
                List<PassengerDetail.Passenger> passengerList = addPassengerDetails();
                if (contactPerson != null) {
                    passengerDetail.setContactPerson(contactPerson);
                    if (!isPassengerNull(passengerList)) {
                        passengerDetail.setPassengerList(passengerList);
                        listener.onAddPassengerDetail(passengerDetail);
                    }
                }
            }
        });
    }

    public interface OnPassengerDetailAdd {
        void onAddPassengerDetail(PassengerDetail passengerDetail);
    }
}
