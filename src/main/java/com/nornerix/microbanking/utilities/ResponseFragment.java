/*
 * Full-screen dialog that shows a result either as plain text or as a mini statement with a
 * balance line and a list of transactions. Each factory stores a title and, under the same key,
 * either a String or a Parceler-wrapped MiniStatementDetail. onViewCreated tries the String first
 * and falls back to the parcelable, and it switches which views are visible to match. The back
 * arrow closes the dialog, and Done starts MainActivity.
 */
package com.nornerix.microbanking.utilities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.AccountStatementListActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniStatementDetail;
import com.nornerix.microbanking.model.StatementDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ResponseFragment extends DialogFragment {
    /**
     * Both factories use this one key, so the payload's type, with no separate flag, tells
     * onViewCreated which layout to show.
     */
    private static final String DATA = "data";
    private static final String TITLE = "title";
    ImageView arrow_back;
    TextView tvTitle, tvContent;
    Toolbar toolbar;
    RecyclerView rvContent;
    LinearLayout listHeader;
    Button btnDone;
    View view1;
    ImageView downloadPdf;
    DaoSession daoSession;
    TmkSharedPreferences preferences;

    /**
     * Text variant: the response string is later shown as-is in tvContent.
     */
    public static ResponseFragment getInstance(String title, String response) {
        ResponseFragment responseFragment = new ResponseFragment();
        Bundle data = new Bundle();
        data.putString(DATA, response);
        data.putString(TITLE, title);
        responseFragment.setArguments(data);
        return responseFragment;
    }

    public static ResponseFragment getInstance(String title, MiniStatementDetail miniStatementDetail) {
        ResponseFragment responseFragment = new ResponseFragment();
        Bundle data = new Bundle();
        data.putString(TITLE, title);

        // Parceler wraps the model so it can go into the Bundle, and onViewCreated has to unwrap
        // it with Parcels.unwrap.
        Parcelable parcelable = Parcels.wrap(miniStatementDetail);
        data.putParcelable(DATA, parcelable);

        responseFragment.setArguments(data);
        return responseFragment;

    }


    /**
     * Arguments travel in the Bundle instead of constructor parameters, so they survive when the
     * framework recreates the fragment.
     */
    public ResponseFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = getDialog();
        // Set in onCreate so the style is in place before the dialog is built: no title bar, with
        // the app theme that has no action bar.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_NoActionBar);
        // The window is stretched to fill the screen in both directions only if a dialog already
        // exists at this point.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
        // Casts the application context to MoboScanApplication, so hosting the fragment in another
        // application class would throw ClassCastException.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_response, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        tvTitle = view.findViewById(R.id.tvTitle);
        arrow_back = view.findViewById(R.id.arrow_back);
        listHeader = view.findViewById(R.id.listHeader);
        rvContent = view.findViewById(R.id.rvContent);
        tvContent = view.findViewById(R.id.tvContent);
        btnDone = view.findViewById(R.id.btnDone);
        view1 = view.findViewById(R.id.view);
        downloadPdf = view.findViewById(R.id.pdfDownload);
        arrow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss lets the arrow close the dialog even after the host has
                // saved its state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity without dismissing this dialog and without adding intent
                // flags.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);

            }
        });

        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        String data = null;
        MiniStatementDetail miniStatementDetail = null;
        if (bundle != null) {
            // When DATA holds a parcelable, getString returns null instead of throwing, and that
            // null sends control to the statement branch.
            data = bundle.getString(DATA);
            if (data != null) {
                // Text mode shows only tvContent and hides the list, its header and the divider
                // view.
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(data);
                rvContent.setVisibility(View.GONE);
                listHeader.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);

            } else {
                miniStatementDetail = Parcels.unwrap(bundle.getParcelable(DATA));
                // If unwrapping yields null, neither view setup runs and only the title text is
                // set.
                if (miniStatementDetail != null) {
                    ArrayList<StatementDetail> statementList = miniStatementDetail.getMinistatementList();
                    // Reuses the static nested adapter from AccountStatementListActivity for the
                    // statement rows.
                    AccountStatementListActivity.StatementAdapter adapter = new AccountStatementListActivity.StatementAdapter(statementList);
                    rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rvContent.setAdapter(adapter);


                    // Built by string concatenation; a balance of 1500.00 gives "Available balance
                    // is 1500.00 as of " followed by the balance date, and a null field prints as
                    // "null".
                    tvContent.setText("Available balance is " + miniStatementDetail.getAvailableBalance() + " as of " + miniStatementDetail.getBalanceDate());
                    tvContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    listHeader.setVisibility(View.VISIBLE);
                    // Statement mode hides the title view, though its text is still set below.
                    tvTitle.setVisibility(View.GONE);
                }
            }
            // Runs in both modes; a missing TITLE gives null, which the TextView shows as empty
            // text.
            tvTitle.setText(bundle.getString(TITLE));
        }

    }
}
