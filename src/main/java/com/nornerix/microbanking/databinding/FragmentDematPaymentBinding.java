/*
 * Exposes the views of the demat payment form: a header with a drawee image, title, favourite
 * checkbox and instructions button; a payment details list; customer name, mobile number and demat
 * account entries, each with its own container and input layout; account, type and duration
 * spinners; amount and service charge rows; and cancel and proceed buttons. Twenty-nine views are
 * resolved once by findViewById in the constructor, whether inflate or bind created the binding.
 * No variables are bound, so the ViewDataBinding overrides are inert.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/** Hand-written stand-in for what the databinding compiler would generate for res/layout/fragment_demat_payment.xml. */
public final class FragmentDematPaymentBinding extends ViewDataBinding {
    @NonNull public final View rootLayout;
    /**
     * ivImage is a Fresco SimpleDraweeView, so images are loaded by setting a URI or controller on
     * it rather than a bitmap.
     */
    @NonNull public final SimpleDraweeView ivImage;
    @NonNull public final TextView ivTitle1;
    @NonNull public final CheckBox cbFavourite;
    @NonNull public final ImageButton imageButtonShowInstructions;
    /**
     * The layout and lv container fields are typed as View, so only generic View methods such as
     * setVisibility are available without a cast.
     */
    @NonNull public final View layoutPayDetails;
    /**
     * rvDetails is a RecyclerView, so it needs a layout manager and an adapter set before it shows
     * rows.
     */
    @NonNull public final RecyclerView rvDetails;
    @NonNull public final View layoutCustomerName;
    @NonNull public final TextInputLayout tilCustomerName;
    @NonNull public final EditText etCustomerName;
    @NonNull public final View layoutMobileNumber;
    @NonNull public final TextInputLayout tilMobileNUmber;
    @NonNull public final EditText etMobileNumber;
    @NonNull public final View layoutDematAccount;
    @NonNull public final TextView tvDematAccount;
    /**
     * tilDematAccount and etDematAccount are the TextInputLayout and EditText for the demat
     * account, and tvDematAccount is a separate TextView.
     */
    @NonNull public final TextInputLayout tilDematAccount;
    @NonNull public final EditText etDematAccount;
    @NonNull public final View linear;
    @NonNull public final Spinner spinnerAccount;
    @NonNull public final View lvDematRates;
    @NonNull public final Spinner spinnerType;
    @NonNull public final Spinner spinnerDematDuration;
    @NonNull public final View layoutAmtCharge;
    @NonNull public final View layoutAmount;
    @NonNull public final TextView amount;
    @NonNull public final View layoutServiceCharge;
    @NonNull public final TextView tvServiceCharge;
    @NonNull public final Button btnCancel;
    @NonNull public final Button btnproceed;

    private FragmentDematPaymentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Lookups run in field order but are independent of each other; the order has no effect on
        // the result.
        rootLayout = root.findViewById(R.id.rootLayout);
        ivImage = root.findViewById(R.id.ivImage);
        ivTitle1 = root.findViewById(R.id.ivTitle1);
        cbFavourite = root.findViewById(R.id.cbFavourite);
        imageButtonShowInstructions = root.findViewById(R.id.imageButtonShowInstructions);
        layoutPayDetails = root.findViewById(R.id.layoutPayDetails);
        rvDetails = root.findViewById(R.id.rvDetails);
        layoutCustomerName = root.findViewById(R.id.layoutCustomerName);
        tilCustomerName = root.findViewById(R.id.tilCustomerName);
        etCustomerName = root.findViewById(R.id.etCustomerName);
        layoutMobileNumber = root.findViewById(R.id.layoutMobileNumber);
        tilMobileNUmber = root.findViewById(R.id.tilMobileNUmber);
        etMobileNumber = root.findViewById(R.id.etMobileNumber);
        layoutDematAccount = root.findViewById(R.id.layoutDematAccount);
        tvDematAccount = root.findViewById(R.id.tvDematAccount);
        tilDematAccount = root.findViewById(R.id.tilDematAccount);
        etDematAccount = root.findViewById(R.id.etDematAccount);
        linear = root.findViewById(R.id.linear);
        // spinnerAccount is looked up with id spinner_Account, which differs from the field name;
        // renaming the id in the layout must update this line.
        spinnerAccount = root.findViewById(R.id.spinner_Account);
        lvDematRates = root.findViewById(R.id.lvDematRates);
        spinnerType = root.findViewById(R.id.spinnerType);
        spinnerDematDuration = root.findViewById(R.id.spinnerDematDuration);
        layoutAmtCharge = root.findViewById(R.id.layoutAmtCharge);
        layoutAmount = root.findViewById(R.id.layoutAmount);
        amount = root.findViewById(R.id.amount);
        layoutServiceCharge = root.findViewById(R.id.layoutServiceCharge);
        tvServiceCharge = root.findViewById(R.id.tvServiceCharge);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnproceed = root.findViewById(R.id.btnproceed);
        setRootTag(root);
    }

    @NonNull
    public static FragmentDematPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // parent provides the root's layout parameters; with attach true the root is also added to
        // parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_demat_payment, parent, attach);
    }

    /** Used by androidx.databinding.DataBinderMapperImpl. */
    public static FragmentDematPaymentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentDematPaymentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
