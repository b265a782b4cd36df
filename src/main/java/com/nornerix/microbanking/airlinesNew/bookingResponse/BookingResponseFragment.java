/*
 * Shows the result of an airline ticket issue. The service and the issue response are passed in as
 * Parceler-wrapped fragment arguments, unwrapped in onCreate, and written into the text views once
 * the view exists. The download button builds the ticket address from the base URL plus the
 * response's PDF path and queues it with the system DownloadManager. If no context can be had, it
 * opens the address with an ACTION_VIEW intent instead. The Done button finishes the host
 * activity.
 */
package com.nornerix.microbanking.airlinesNew.bookingResponse;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlineTickeIssueResponse;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.service.ResponseStatus;

import org.parceler.Parcels;

public class BookingResponseFragment extends Fragment {

    private static final String SERVICE = "SERVICE";
    private static final String RESPONSE = "response";
    /**
     * Holds the most recently created fragment, and is overwritten by each getNewInstance call.
     */
    private static BookingResponseFragment instance;
    TextView tvDateValue;
    TextView tvTransIdValue;
    TextView tvTransStatusValue;
    TextView tvAmountValue;
    Button buttonDownloadTicket, buttonDone;
    private ServiceDetail service;
    private AirlineTickeIssueResponse response;

    public BookingResponseFragment() {
        // Required empty public constructor
    }

    /**
     * State travels through the arguments bundle, so it is restored along with the fragment.
     */
    public static Fragment getNewInstance(ServiceDetail service, AirlineTickeIssueResponse response) {
        instance = new BookingResponseFragment();
        Bundle args = new Bundle();
        args.putParcelable(SERVICE, Parcels.wrap(service));
        args.putParcelable(RESPONSE, Parcels.wrap(response));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Parcels.unwrap reverses the Parcels.wrap done in getNewInstance, using the same
            // keys.
            response = Parcels.unwrap(args.getParcelable(RESPONSE));
            service = Parcels.unwrap(args.getParcelable(SERVICE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_booking_response, container, false);
        tvDateValue = v.findViewById(R.id.tvDateValue);
        tvTransIdValue = v.findViewById(R.id.tvTransIdValue);
        tvTransStatusValue = v.findViewById(R.id.tvTransStatusValue);
        tvAmountValue = v.findViewById(R.id.tvAmountValue);
        buttonDownloadTicket = v.findViewById(R.id.buttonDownloadTicket);
        buttonDone = v.findViewById(R.id.buttonDone);

        buttonDownloadTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pdfUrl = response.getAirlinesPdfUrl();

                // A null path is replaced by an empty string. Without this, string concatenation
                // would append the word "null" to the base URL.
                if (pdfUrl == null) {
                    pdfUrl = "";
                }

                // For example, a path of tickets/a.pdf gives BASE_URL followed directly by
                // tickets/a.pdf, so the base URL must supply any separating slash.
                String downloadUrl = NetworkUtil.BASE_URL + pdfUrl;

                DownloadManager manager = null;
                try {
                    // getContext() returns null when the fragment is not attached, and calling
                    // getSystemService on it then throws the NullPointerException caught below.
                    manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);

                } catch (NullPointerException e) {
                    // no context available: open the ticket in a viewer instead
                    e.printStackTrace();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(downloadUrl));
                    startActivity(i);
                    return;
                }

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                // The notification stays visible while downloading and after completion, and the
                // file is listed in the system Downloads app.
                request.setTitle("Downloading tickets")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setVisibleInDownloadsUi(true);
                manager.enqueue(request);

            }
        });
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This uses the same guard as onCreate, so addTransactions is called only when the
        // arguments were read.
        if (getArguments() != null) {
            addTransactions(response);
        }

    }

    /**
     * Fills the date, transaction id and status views from the response.
     */
    private void addTransactions(AirlineTickeIssueResponse response) {

        String date = response.getDate();
        String transId = response.getTransactionIdentifier();
        ResponseStatus status = response.getResponseStatus();
        // A response without a status is shown as SUCCESS.
        if (status == null) {
            status = ResponseStatus.SUCCESS;
        }

        String transStatus = status.getValue();


        tvDateValue.setText(date);
        tvTransIdValue.setText(transId);
        tvTransStatusValue.setText(transStatus);


    }

    /**
     * A status equal to "complete", ignoring case (for example "COMPLETE"), maps to the success
     * string resource. Any other status, such as "pending", is returned unchanged.
     */
    private String getStatusRepresentation(String status) {
        if (status.equalsIgnoreCase("complete")) {
            return getString(R.string.success);
        } else {
            return status;
        }
    }
}
