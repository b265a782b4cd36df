/*
 * Builds the flight search form for one airline ticketing service. airlinesTicketingInstance puts
 * the ServiceDetail in the fragment arguments, and onCreate creates the presenter, which must then
 * be assigned through setPresenter. onViewCreated wires the controls and asks the presenter for
 * form data. The nationality and city spinners fill when onARSNationalityListRetrieved and
 * onARSSectorCodeListRetrieved arrive. Spinner listeners and date pickers store the user's choices
 * in fields. Proceed checks those fields in a fixed order, builds a FlightAvailabilityRequest and
 * sends it to the presenter, and the result goes to the host activity through
 * AirlinesTicketingListener.
 */
package com.nornerix.microbanking.airlinesNew.availabilityCheck;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.custom.MahalaxmiClickToSelectView;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import com.nornerix.microbanking.model.airlines.AirlinesSector;
import com.nornerix.microbanking.model.airlines.FlightAvailability;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Utility;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class AirlinesTicketingFragment extends Fragment implements AirlinesTicketingContract.View {
    private static final String TAG = "AirlinesTicketing";
    private static final String SERVICE = "service";
    /**
     * Holds the fragment most recently built by the factory method; each call replaces it.
     */
    private static AirlinesTicketingFragment instance;
    /**
     * Final so the nationality adapter always wraps this same list object; new data is copied into
     * it rather than replacing it.
     */
    private final List<AirlinesNationality> nationalityList = new ArrayList<>();
    MaterialSpinner compoundSpinnerNationality, compoundSpinnerFromCity, compoundSpinnerToCity,
            compoundSpinnerAdults, compoundSpinnerChildren;
    MahalaxmiClickToSelectView compoundDepartureDate, compoundArrivalDate;
    RadioGroup radioGroupFlightMode;
    TextView tvCategoryname;
    SimpleDraweeView txnLogoIV;
    AppCompatCheckBox cbFavourite;
    ImageButton ibInfo;
    Button buttonProceed;
    /**
     * Replaced by a fresh list on each sector retrieval; the spinner listeners read this field, so
     * they index the current list.
     */
    private List<AirlinesSector> airlinesSectorList = new ArrayList<>();
    private AirlinesTicketingListener listener;
    private ServiceDetail service;
    private Date departureDate;
    private Date arrivalDate;
    /**
     * Adult and child counts are kept as the selected strings; an empty string means nothing is
     * selected, and doOnProceed rejects it.
     */
    private String adult = "";
    private String child = "";
    private AirlinesNationality nationality;
    private AirlinesSector fromSector, toSector;
    private int mYear, mMonth, mDay;
    private AirlinesTicketingContract.Presenter presenter;
    private DaoSession daoSession;
    private ProgressDialog progressDialog;
    private AppCompatRadioButton radioButtonOneWay, radioButtonRoundTrip;

    /**
     * Wraps the service with Parceler under the "service" key; onCreate unwraps it from the same
     * key, so both must use SERVICE.
     */
    public static Fragment airlinesTicketingInstance(ServiceDetail serviceDetail) {
        instance = new AirlinesTicketingFragment();
        Bundle args = new Bundle();
        args.putParcelable(SERVICE, Parcels.wrap(serviceDetail));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, service stays null, yet onCreateView and initViews dereference it, so
        // the fragment must be created through airlinesTicketingInstance.
        if (getArguments() != null) {
            service = Parcels.unwrap(getArguments().getParcelable(SERVICE));
        }
        // Requires the application object to be a MoboScanApplication, because the cast fails
        // otherwise.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // The new presenter is not stored here; the presenter field is assigned only in
        // setPresenter, and it must be set before onViewCreated calls onListARSFormData.
        new AirlinesTicketingPresenter(getContext(), this, daoSession);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airlines_ticketing, container, false);
        txnLogoIV = view.findViewById(R.id.txnLogoIV);
        cbFavourite = view.findViewById(R.id.cbFavourite);
        ibInfo = view.findViewById(R.id.ibInfo);
        radioGroupFlightMode = view.findViewById(R.id.radioGroupFlightMode);
        radioButtonOneWay = view.findViewById(R.id.radioButtonOneWay);
        radioButtonRoundTrip = view.findViewById(R.id.radioButtonRoundTrip);
        compoundDepartureDate = view.findViewById(R.id.compoundDepartureDate);
        compoundArrivalDate = view.findViewById(R.id.compoundArrivalDate);
        compoundSpinnerFromCity = view.findViewById(R.id.compoundSpinnerFromCity);
        compoundSpinnerToCity = view.findViewById(R.id.compoundSpinnerToCity);
        compoundSpinnerAdults = view.findViewById(R.id.compoundSpinnerAdults);
        compoundSpinnerChildren = view.findViewById(R.id.compoundSpinnerChildren);
        compoundSpinnerNationality = view.findViewById(R.id.compoundSpinnerNationality);
        buttonProceed = view.findViewById(R.id.buttonProceed);
        tvCategoryname = view.findViewById(R.id.tvcategoryname);
        tvCategoryname.setText(String.format(getString(R.string.hello_1_s), service.getService()));


        // Calendar months are zero-based, so the displayed month adds 1. Adding one DAY_OF_YEAR
        // rolls over month and year ends, so the last day of a month becomes day 1 of the next.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Default departure date is tomorrow
        c.add(Calendar.DAY_OF_YEAR, 1);
        compoundDepartureDate.setContentText(c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH), R.color.textColorBlack);
        // The default departure keeps the current time of day, because only the date fields moved.
        departureDate = c.getTime();
        compoundDepartureDate.showLabel(true);
        compoundDepartureDate.showError(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners and spinner adapters are set up before the form-data request below, so data
        // arriving later finds the views ready.
        initViews();
        radioGroupFlightMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // One-way drops any chosen arrival date and resets the field to its placeholder.
                // Round-trip only re-enables the field, so arrivalDate stays null until the user
                // picks one.
                if (i == R.id.radioButtonOneWay) {
                    arrivalDate = null;
                    compoundArrivalDate.setEnabled(false);
                    compoundArrivalDate.setContentText(getString(R.string.arrival_date), R.color.secondaryText);
                    compoundArrivalDate.showLabel(false);
                } else if (i == R.id.radioButtonRoundTrip) {
                    compoundArrivalDate.setEnabled(true);
                }
            }
        });
        // Starts the asynchronous load whose callbacks fill the nationality and city spinners.
        presenter.onListARSFormData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is optional here; if it does not implement the listener, listener
        // stays null and only a log line is written.
        if (context instanceof AirlinesTicketingListener) {
            listener = (AirlinesTicketingListener) context;
        } else {
            Log.i(TAG, " implement listener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the activity title from the service name each time the fragment resumes.
        if (service != null) {
            getActivity().setTitle(service.getService());
        }

    }

    /**
     * Calling on proceed button onclick
     */
    private void doOnProceed() {
        // Checks run in this order and stop at the first failure, so only one field shows an error
        // per tap.
        if (departureDate == null) {
            compoundDepartureDate.showError(true);
            return;
        }
        // Only round-trip needs an arrival date, and it must be strictly later than departure.
        // Equal instants are rejected as well.
        if (radioGroupFlightMode.getCheckedRadioButtonId() == R.id.radioButtonRoundTrip) {
            if (arrivalDate == null) {
                compoundArrivalDate.setError(getString(R.string.arrival_date_err));
                compoundArrivalDate.showError(true);
                return;
            } else if (!arrivalDate.after(departureDate)) {
                compoundArrivalDate.setError("Arrival date is before Departure date");
                compoundArrivalDate.showError(true);
                return;
            }
        }
        if (this.adult.isEmpty()) {
            compoundSpinnerAdults.setError(R.string.adults_err);
            return;
        }
        if (this.child.isEmpty()) {
            compoundSpinnerChildren.setError(R.string.child_err);
            return;
        }
        if (fromSector == null) {
            compoundSpinnerFromCity.setError(R.string.from_city_err);
            return;
        }
        if (toSector == null) {
            compoundSpinnerToCity.setError(R.string.from_city_err);
            return;
        }
        if (nationality == null) {
            compoundSpinnerNationality.setError(R.string.nationality_err);
            return;
        }

        // The request collects every validated field; for one-way trips the arrival date is null.
        FlightAvailabilityRequest flightAvailabilityRequestParam = new FlightAvailabilityRequest();
        flightAvailabilityRequestParam.setPaymentService(service);
        // The flight type is "O" only when the checked button is the group's first child (the
        // one-way button in this layout); any other id, including -1 for no selection, gives "R".
        flightAvailabilityRequestParam.setFlightType(radioGroupFlightMode.getCheckedRadioButtonId() == radioGroupFlightMode.getChildAt(0).getId() ? "O" : "R");
        flightAvailabilityRequestParam.setDepartureDate(departureDate);
        flightAvailabilityRequestParam.setArrivalDate(arrivalDate);
        flightAvailabilityRequestParam.setFrom(fromSector);
        flightAvailabilityRequestParam.setTo(toSector);
        flightAvailabilityRequestParam.setAdultCount(adult);
        flightAvailabilityRequestParam.setChildCount(child);
        flightAvailabilityRequestParam.setNationality(nationality);
        presenter.checkAvailableFlights(flightAvailabilityRequestParam);
    }


    @Override
    public void setPresenter(AirlinesTicketingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {

        // Sends the new checked state to the presenter on each tap.
        cbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean favourite = cbFavourite.isChecked();
                presenter.setFavourite(service, favourite);
            }
        });

        // The dialog title is the lowercased service name followed by " Instructions"; nothing is
        // shown if service is null.
        ibInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (service != null) {
                    String message = service.getInstructions();
                    String title = service.getService().toLowerCase() + " Instructions";
                    Utility.showInfoDialog(getContext(), title, message);
                }
            }
        });
        compoundDepartureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback month is zero-based: year 2030, month 0, day 5 is stored as that
                // date and shown as "2030/1/5". Setting only the date keeps the current time of
                // day.
                Utility.showDatePickerDialog(getFragmentManager(), "DepartureDate", new Utility.DatePickerFragment.DateSelectionCallback() {
                    @Override
                    public void onDateSet(int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, dayOfMonth);
                        departureDate = c.getTime();
                        compoundDepartureDate.setContentText(year + "/" + (month + 1) + "/" + dayOfMonth, R.color.textColorBlack);
                        compoundDepartureDate.showLabel(true);
                        compoundDepartureDate.showError(false);
                    }
                });
            }
        });
        compoundArrivalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works the same way as the departure picker, but writes to arrivalDate. The field
                // is clickable only while round-trip has enabled it.
                Utility.showDatePickerDialog(getFragmentManager(), "ArrivalDate", new Utility.DatePickerFragment.DateSelectionCallback() {
                    @Override
                    public void onDateSet(int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, dayOfMonth);
                        arrivalDate = c.getTime();
                        compoundArrivalDate.setContentText(year + "/" + (month + 1) + "/" + dayOfMonth, R.color.textColorBlack);
                        compoundArrivalDate.showLabel(true);
                        compoundArrivalDate.showError(false);
                    }
                });
            }
        });
        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnProceed();
            }
        });

        // The icon is loaded from the server path BASE_URL + "mbank/serviceIcon/" + the service's
        // icon name.
        Uri uri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + service.getIcon());
        txnLogoIV.setImageURI(uri);
        cbFavourite.setChecked(service.isFavourite());

        final List<String> adultList = Arrays.asList(getResources().getStringArray(R.array.adultNumberArray));
        ArrayAdapter<String> adultSpinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_text, adultList);
        compoundSpinnerAdults.setAdapter(adultSpinnerAdapter);
        // Position 1 is preselected, so a default count is chosen without user action.
        compoundSpinnerAdults.setSelection(1);
        compoundSpinnerAdults.setHint("Adults");
        compoundSpinnerAdults.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A negative position means the spinner reports no real item; adult is then
                // cleared so validation fails. Any selection clears a shown error.
                if (position >= 0) {
                    adult = adultList.get(position);
                } else adult = "";
                compoundSpinnerAdults.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        final String[] childString = getResources().getStringArray(R.array.childNumberArray);
        final List<String> childList = Arrays.asList(childString);
        // The adapter uses the raw array and the listener uses childList, which is built over that
        // same array, so positions match.
        ArrayAdapter<String> passengerSpinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.row_spinner_text, childString);
        compoundSpinnerChildren.setAdapter(passengerSpinnerAdapter);
        compoundSpinnerChildren.setSelection(1);
        compoundSpinnerChildren.setHint("Children");
        compoundSpinnerChildren.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position >= 0) {
                    child = childList.get(position);
                } else child = "";
                compoundSpinnerChildren.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Arrival date starts disabled and is enabled only when round-trip is checked.
        compoundArrivalDate.setEnabled(false);
    }

    @Override
    public void accessTokenFailed(boolean logout) {
        if (listener != null) {
            listener.loginRequired();
        }
    }

    @Override
    public void showProgress(String title, String body) {
        // Each call creates a new dialog and overwrites the field, so hideProgress dismisses only
        // the most recent one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(title);
        progressDialog.setMessage(body);
        progressDialog.show();
    }

    @Override
    public void showSuccessSms(String message) {

    }


    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getContext(), title, message);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void clearFields() {
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onARSNationalityListRetrieved(List<AirlinesNationality> airlinesNationalityList) {
        // Copies the data into the existing list, which the new adapter and the listener both
        // read.
        nationalityList.clear();
        nationalityList.addAll(airlinesNationalityList);
        ARSNationalitySpinnerAdapter nationalitySpinnerAdapter = new ARSNationalitySpinnerAdapter(getContext(), R.layout.row_spinner_text, nationalityList);
        compoundSpinnerNationality.setAdapter(nationalitySpinnerAdapter);
        // Position 1 is preselected, which sets a default nationality once the list has loaded.
        compoundSpinnerNationality.setSelection(1);
        compoundSpinnerNationality.setHint("Nationality");
        compoundSpinnerNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A negative position clears nationality, so doOnProceed reports the nationality
                // error.
                if (position >= 0) {
                    nationality = nationalityList.get(position);
                } else nationality = null;
                compoundSpinnerNationality.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onARSSectorCodeListRetrieved(List<AirlinesSector> airlinesSectorCodeList) {
        airlinesSectorList = new ArrayList<>();
        airlinesSectorList.clear();
        airlinesSectorList.addAll(airlinesSectorCodeList);
        // Both city spinners share this one adapter over the same list, so the From and To choices
        // come from identical entries.
        ARSSectorSpinnerAdapter sectorFromSpinnerAdapter = new ARSSectorSpinnerAdapter(getContext(), R.layout.row_spinner_text, airlinesSectorList);
        compoundSpinnerFromCity.setAdapter(sectorFromSpinnerAdapter);
        // The default From and To selections are fixed indexes (3 and 7) into the sector list.
        compoundSpinnerFromCity.setSelection(3);
        compoundSpinnerFromCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // fromSector and toSector are taken from airlinesSectorList at the reported
                // position; a negative position clears them.
                if (position >= 0) {
                    fromSector = airlinesSectorList.get(position);
                } else fromSector = null;
                compoundSpinnerFromCity.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        compoundSpinnerToCity.setAdapter(sectorFromSpinnerAdapter);
        compoundSpinnerToCity.setSelection(7);
        compoundSpinnerToCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position >= 0) {
                    toSector = airlinesSectorList.get(position);
                } else toSector = null;
                compoundSpinnerToCity.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onAvailableFlightsRetrieved(FlightAvailabilityRequest availabilityRequest,
                                            FlightAvailability availability) {
        // Passes the service together with the request and result to the host activity.
        listener.onAvailableFlightsRetrieved(service, availabilityRequest, availability);
    }

    @Override
    public void showNationalityFailure(String title, String message) {
        // Shows fixed alert text. Retry repeats the form-data load, and Cancel closes the dialog
        // and navigates back.
        Utility.showAirlineDialog(getActivity(), "Alert", "Unable to get form data. Please try again.", "Retry", "Cancel", new Utility.DialogInteractionListener() {
            @Override
            public void onPositiveButtonClicked(MaterialDialog dialog) {
                presenter.onListARSFormData();
            }

            @Override
            public void onNegativeButtonClicked(MaterialDialog dialog) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Interface implemented by parent activity
     */
    public interface AirlinesTicketingListener {
        /**
         * The host activity receives the search result through onAvailableFlightsRetrieved and
         * handles re-login requests through loginRequired.
         */
        void onAvailableFlightsRetrieved(ServiceDetail service, FlightAvailabilityRequest availabilityRequest, FlightAvailability availability);

        void loginRequired();
    }


}
