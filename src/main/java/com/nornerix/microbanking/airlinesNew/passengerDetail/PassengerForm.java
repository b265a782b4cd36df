/*
 * A self-contained passenger entry view that inflates its own layout, shows the seat type and
 * offers title and nationality choices through two spinners. It turns its fields into a
 * PassengerDetail.Passenger. The caller must call setFormType, setupTitleSpinner and
 * setupNationalitySpinner before getPassengerDetail. The spinner listeners are the only place
 * selectedTitle and selectedNationality are set, and editTextAdult holds the seat type that is
 * read back. getPassengerDetail marks every invalid field and returns null if any check fails.
 */
package com.nornerix.microbanking.airlinesNew.passengerDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.airlinesNew.availabilityCheck.ARSNationalitySpinnerAdapter;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import com.nornerix.microbanking.model.airlines.PassengerDetail;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Arrays;
import java.util.List;

public class PassengerForm extends FrameLayout {

    TextInputEditText editTextAdult;
    MaterialSpinner spinnerTitle;
    private MaterialSpinner compoundSpinnerTitle;
    private MaterialSpinner compoundSpinnerNationality;
    TextInputEditText editTextFirstName;
    TextInputEditText editTextLastName;
    TextInputEditText editTextRemarks;

    /**
     * Both stay null until a spinner reports a non-negative position; getPassengerDetail treats
     * null as not chosen.
     */
    private String selectedTitle = null;
    private AirlinesNationality selectedNationality = null;

    private FlightSeatType formType;

    public PassengerForm(Context context) {
        super(context);
        init(context, null);
    }

    public PassengerForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PassengerForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PassengerForm(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflates without attaching and then adds the result, so the inflated layout becomes this
     * FrameLayout's child and the field lookups run against it; attrs is not used.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.fragment_passenger_detail_form, this, false);
        editTextAdult = view.findViewById(R.id.editTextAdult);
        compoundSpinnerTitle = view.findViewById(R.id.compoundSpinnerTitle);
        editTextFirstName = view.findViewById(R.id.editTextFirstName);
        editTextLastName = view.findViewById(R.id.editTextLastName);
        compoundSpinnerNationality = view.findViewById(R.id.compoundSpinnerNationality);
        editTextRemarks = view.findViewById(R.id.editTextRemarks);
        addView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The seat type's string value is written into editTextAdult, which getPassengerDetail reads
     * back as seatFor.
     */
    public void setFormType(FlightSeatType flightSeatType) {
        this.formType = flightSeatType;
        editTextAdult.setText(formType.getStringValue());
    }

    /**
     * The adapter and the listener index the same titles array, so spinner position n maps to
     * titleList entry n.
     */
    public void setupTitleSpinner() {
        String[] stringArray = getContext().getResources().getStringArray(R.array.titles);
        List<String> titleList = Arrays.asList(stringArray);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.row_spinner_text, stringArray);
        compoundSpinnerTitle.setAdapter(spinnerAdapter);

        compoundSpinnerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A negative position counts as no choice. Clearing the error removes an earlier
                // validation message once the user picks again.
                if (position >= 0) {
                    selectedTitle = titleList.get(position);
                } else {
                    selectedTitle = null;
                }
                compoundSpinnerTitle.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setupNationalitySpinner(List<AirlinesNationality> airlinesNationalityList) {
        // The adapter is built on the same list the listener indexes, so positions line up. The
        // list comes from the fragment and is shared by all forms.
        ARSNationalitySpinnerAdapter spinnerAdapter = new ARSNationalitySpinnerAdapter(getContext(), R.layout.row_spinner_text, airlinesNationalityList);
        compoundSpinnerNationality.setAdapter(spinnerAdapter);

        compoundSpinnerNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    selectedNationality = airlinesNationalityList.get(position);
                } else {
                    selectedNationality = null;
                }
                compoundSpinnerNationality.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Validates title, first name, last name and nationality, setting an error on each failure
     * before deciding, so all problems show at once. Remarks may be empty, and the method returns
     * null if any check fails.
     */
    public PassengerDetail.Passenger getPassengerDetail() {
        PassengerDetail.Passenger passenger = new PassengerDetail.Passenger();
        String seatFor = editTextAdult.getText().toString();
        String firstName = editTextFirstName.getText().toString();
        String lastName = editTextLastName.getText().toString();
        String remarks = editTextRemarks.getText().toString();

        boolean isValid = true;
        if (selectedTitle == null) {
            compoundSpinnerTitle.setError("Please select title to continue.");
            isValid = false;
        }

        if (firstName.isEmpty()) {
            editTextFirstName.setError("Please enter first name to continue.");
            isValid = false;
        }

        if (lastName.isEmpty()) {
            editTextLastName.setError("Please enter last name to continue.");
            isValid = false;
        }

        if (selectedNationality == null) {
            compoundSpinnerNationality.setError(R.string.nationality_err);
            isValid = false;
        }

        if (isValid) {
            passenger.setSeatFor(seatFor);
            passenger.setTitle(selectedTitle);
            passenger.setFirstName(firstName);
            passenger.setLastName(lastName);
            passenger.setRemarks(remarks);
            passenger.setNationality(selectedNationality);

            return passenger;
        }

        return null;
    }

    private void initView(View view) {
        compoundSpinnerTitle = view.findViewById(R.id.compoundSpinnerTitle);
        compoundSpinnerNationality = view.findViewById(R.id.compoundSpinnerNationality);
    }
}
