/*
 * Shows a full-screen, untitled dialog that renders an HTML help text: the FAQ by default, or
 * sign-in help when the fragment was given arguments.
 */
package com.nornerix.microbanking.loginDetails.faq;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;

public class FAQFragment extends DialogFragment {

    TextView tvFaq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog=getDialog();
        // setStyle has to run before the dialog is built, which DialogFragment does after
        // onCreate, so the theme applies to the created dialog.
        setStyle(STYLE_NO_TITLE,R.style.AppTheme);
        if (dialog!=null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FAQFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        tvFaq =   view.findViewById(R.id.tvFaq);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvFaq.setText(Html.fromHtml(getString(R.string.faq_string)));
        
        // Any argument bundle, even an empty one, swaps the FAQ text just set for the sign-in
        // help; with no bundle the FAQ stays.
        if (getArguments()!=null)
            tvFaq.setText(Html.fromHtml(getString(R.string.signin_help)));
    }
}
