/*
 * Collects the fifteen views of the sender details form into final fields. bind resolves each id
 * under the given root, assigns all the fields, then tags root with the binding so the view can
 * later yield it. Callers read entered text from the edit fields and set errors on the matching
 * TextInputLayout fields. No layout variables exist, so every override is a no-op.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_sender_details.xml. */
public final class FragmentSenderDetailsBinding extends ViewDataBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextInputLayout tilSenderName;
    @NonNull public final EditText etSenderName;
    /**
     * No TextInputLayout field is kept for this view, so an error message has to be shown through
     * tvNumberError or set on the view directly.
     */
    @NonNull public final AutoCompleteTextView etMobileNumber;
    /**
     * An ImageButton, so it carries an image and a click listener but no text.
     */
    @NonNull public final ImageButton btnPickContacts;
    @NonNull public final TextView tvNumberError;
    /**
     * Typed as EditText, not Spinner, so its value is read and written as text and no adapter or
     * selection API is available.
     */
    @NonNull public final EditText spinnerSenderIdType;
    @NonNull public final TextInputLayout tilSenderId;
    @NonNull public final EditText etSenderId;
    @NonNull public final TextInputLayout tilSenderAddress;
    @NonNull public final EditText etSenderAddress;
    @NonNull public final TextInputLayout tilSenderCity;
    @NonNull public final EditText etSenderCity;
    @NonNull public final Button asPrevBtn;
    @NonNull public final Button asProceedBtn;

    private FragmentSenderDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // No observable fields are registered because the local field count is 0.
        super(bindingComponent, root, 0);
        rootLayout = root.findViewById(R.id.rootLayout);
        tilSenderName = root.findViewById(R.id.tilSenderName);
        etSenderName = root.findViewById(R.id.etSenderName);
        etMobileNumber = root.findViewById(R.id.etMobileNumber);
        btnPickContacts = root.findViewById(R.id.btnPickContacts);
        tvNumberError = root.findViewById(R.id.tvNumberError);
        spinnerSenderIdType = root.findViewById(R.id.spinnerSenderIdType);
        tilSenderId = root.findViewById(R.id.tilSenderId);
        etSenderId = root.findViewById(R.id.etSenderId);
        tilSenderAddress = root.findViewById(R.id.tilSenderAddress);
        etSenderAddress = root.findViewById(R.id.etSenderAddress);
        tilSenderCity = root.findViewById(R.id.tilSenderCity);
        etSenderCity = root.findViewById(R.id.etSenderCity);
        asPrevBtn = root.findViewById(R.id.asPrevBtn);
        asProceedBtn = root.findViewById(R.id.asProceedBtn);
        setRootTag(root);
    }

    /**
     * Each call builds a new binding and redoes all fifteen lookups.
     */
    public static FragmentSenderDetailsBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentSenderDetailsBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
