/*
 * Dialog that shows an icon, the given label and value details in a list, and Cancel and Proceed
 * buttons. The details go unchanged to ConfirmDataAdapter. Cancel only closes the dialog, while
 * Proceed closes it and then calls the listener given through setOnProceedListener, so a caller
 * must set that listener before the dialog is shown.
 */
package com.nornerix.microbanking.ConfirmDialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.LinkedHashMap;

/** Shows what is about to be paid; Proceed hands on to the mPIN step. */
public class ConfirmDataDialog extends DialogFragment {

    private final LinkedHashMap<String, String> details;
    private final String iconPath;
    private ProceedListener proceedListener;

    public ConfirmDataDialog(LinkedHashMap<String, String> details, String iconPath) {
        this.details = details;
        this.iconPath = iconPath;
    }

    public void setOnProceedListener(ProceedListener proceedListener) {
        this.proceedListener = proceedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The icon address is BASE_URL followed directly by iconPath with no separator added, so
        // iconPath has to carry any slash it needs.
        View view = inflater.inflate(R.layout.dialog_confirm_data, container, false);
        ((SimpleDraweeView) view.findViewById(R.id.ivIcon)).setImageURI(Uri.parse(NetworkUtil.BASE_URL + iconPath));
        RecyclerView rows = view.findViewById(R.id.rvConfirmData);
        rows.setLayoutManager(new LinearLayoutManager(getContext()));
        rows.setAdapter(new ConfirmDataAdapter(details, getContext()));
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        // The dialog is dismissed first and the listener is called after, so the next step starts
        // once this dialog is already closing.
        view.findViewById(R.id.btnProceed).setOnClickListener(v -> {
            dismiss();
            proceedListener.onProceedClicked();
        });
        return view;
    }

    public interface ProceedListener {
        void onProceedClicked();
    }
}
