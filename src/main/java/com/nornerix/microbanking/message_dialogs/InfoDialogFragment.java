/*
 * newInstance serialises a Message to JSON in the arguments bundle, and onCreateView reads it
 * back, so the content survives when the fragment is re-created from its arguments. The message's
 * colour resource tints both the status icon and the title. The two buttons forward to the
 * listener given to setOnClickListener.
 */
package com.nornerix.microbanking.message_dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;

/** The result of a payment: an icon in the colour of its status, a title and the details. */
public class InfoDialogFragment extends DialogFragment {

    private OnClickListener listener;

    public static InfoDialogFragment newInstance(Message message) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        // Gson writes the private fields by reflection, so Message needs no getters. status
        // travels with the message too, although this view never shows it.
        args.putString("message", new Gson().toJson(message));
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments exist only when the fragment was made through newInstance; the bare
        // constructor leaves getArguments() null.
        Message message = new Gson().fromJson(getArguments().getString("message"), Message.class);
        View view = inflater.inflate(R.layout.dialog_info, container, false);
        ImageView icon = view.findViewById(R.id.ivStatus);
        icon.setImageResource(message.icon);
        // color holds a resource id, so it is resolved to an actual colour for this context before
        // tinting.
        icon.setColorFilter(ContextCompat.getColor(getContext(), message.color));
        TextView title = view.findViewById(R.id.tvTitle);
        title.setText(message.title);
        title.setTextColor(ContextCompat.getColor(getContext(), message.color));
        ((TextView) view.findViewById(R.id.tvDetails)).setText(message.details);
        // Both buttons call the listener directly. It is a plain field, so it must be set before
        // the dialog shows and is lost if the fragment is re-created.
        view.findViewById(R.id.btnProceed).setOnClickListener(v -> listener.onProceedClick());
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> listener.onCancelClick());
        return view;
    }

    /**
     * An immutable value object. color and icon must be resource ids, as their annotations
     * require.
     */
    public static class Message {
        private final String title;
        private final String details;
        private final int color;
        private final int icon;
        private final String status;

        public Message(String title, String details, @ColorRes int color, @DrawableRes int icon, String status) {
            this.title = title;
            this.details = details;
            this.color = color;
            this.icon = icon;
            this.status = status;
        }
    }

    public interface OnClickListener {
        void onProceedClick();

        void onCancelClick();
    }
}
