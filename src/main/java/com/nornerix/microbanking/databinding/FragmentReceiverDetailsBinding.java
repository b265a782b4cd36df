/*
 * Gathers the twenty views of the receiver details form into final fields, looking up each
 * TextInputLayout and its edit text separately by id. bind wraps an existing view tree, and
 * callers then read input text, set errors on the layouts and attach listeners through these
 * fields. The data binding hooks are empty, so nothing is refreshed automatically and
 * executePendingBindings has no effect.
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

/** What the databinding compiler would generate for res/layout/fragment_receiver_details.xml. */
public final class FragmentReceiverDetailsBinding extends ViewDataBinding {
    /**
     * The TextInputLayout wrappers and their EditText children are kept as separate fields, so
     * error text and hints go on the til fields while the entered value is read from the et
     * fields.
     */
    @NonNull public final TextInputLayout tilReceiverName;
    @NonNull public final EditText etReceiverName;
    @NonNull public final TextInputLayout tilReceiverMobileNumber;
    /**
     * Typed as AutoCompleteTextView, so it can take an adapter of suggestions, unlike the plain
     * EditText fields.
     */
    @NonNull public final AutoCompleteTextView etReceiverMobileNumber;
    @NonNull public final ImageButton btnPickContacts;
    @NonNull public final TextView tvNumberError;
    /**
     * Held as a LinearLayout so the whole account block can be shown or hidden as one unit.
     */
    @NonNull public final LinearLayout lvReceiverAccount;
    @NonNull public final TextInputLayout tilReceiverAccountNumber;
    @NonNull public final EditText etReceiverAccountNumber;
    @NonNull public final TextInputLayout tilReceiverAddress;
    @NonNull public final EditText etReceiverAddress;
    @NonNull public final TextInputLayout tilReceiverCity;
    @NonNull public final EditText etReceiverCity;
    @NonNull public final TextInputLayout tilReceiverDistrict;
    @NonNull public final EditText etReceiverDistrict;
    @NonNull public final TextView tvBranchName;
    @NonNull public final TextInputLayout tilRemarks;
    @NonNull public final EditText etRemarks;
    @NonNull public final Button asPrevBtn;
    @NonNull public final Button asProceedBtn;

    private FragmentReceiverDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Passing 0 as the local field count registers no observable listeners, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        tilReceiverName = root.findViewById(R.id.tilReceiverName);
        etReceiverName = root.findViewById(R.id.etReceiverName);
        tilReceiverMobileNumber = root.findViewById(R.id.tilReceiverMobileNumber);
        etReceiverMobileNumber = root.findViewById(R.id.etReceiverMobileNumber);
        btnPickContacts = root.findViewById(R.id.btnPickContacts);
        tvNumberError = root.findViewById(R.id.tvNumberError);
        lvReceiverAccount = root.findViewById(R.id.lvReceiverAccount);
        tilReceiverAccountNumber = root.findViewById(R.id.tilReceiverAccountNumber);
        etReceiverAccountNumber = root.findViewById(R.id.etReceiverAccountNumber);
        tilReceiverAddress = root.findViewById(R.id.tilReceiverAddress);
        etReceiverAddress = root.findViewById(R.id.etReceiverAddress);
        tilReceiverCity = root.findViewById(R.id.tilReceiverCity);
        etReceiverCity = root.findViewById(R.id.etReceiverCity);
        tilReceiverDistrict = root.findViewById(R.id.tilReceiverDistrict);
        etReceiverDistrict = root.findViewById(R.id.etReceiverDistrict);
        tvBranchName = root.findViewById(R.id.tvBranchName);
        tilRemarks = root.findViewById(R.id.tilRemarks);
        etRemarks = root.findViewById(R.id.etRemarks);
        asPrevBtn = root.findViewById(R.id.asPrevBtn);
        asProceedBtn = root.findViewById(R.id.asProceedBtn);
        // Stores this binding as a tag on root after all twenty lookups, so a later binding lookup
        // on the same view finds this instance.
        setRootTag(root);
    }

    /**
     * Builds a new binding on every call without checking for an existing tag, so calling it twice
     * on one view replaces the stored binding.
     */
    public static FragmentReceiverDetailsBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentReceiverDetailsBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
