/*
 * Holds references to the views the data pack payment screen works with: a sliding-up panel, a
 * recent payments list with a save button, a header with image, title, favourite checkbox and
 * instructions button, a mobile number entry with a contact picker, package and account selection,
 * amount and pay-amount rows, and cancel and proceed buttons. The constructor resolves all
 * twenty-three views in one pass, whichever of inflate or bind created it. No variables are bound,
 * so the overrides do no binding work.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Hand-written stand-in for what the databinding compiler would generate for res/layout/fragment_datapack_payment.xml. */
public final class FragmentDatapackPaymentBinding extends ViewDataBinding {
    /**
     * rootLayout is looked up by id, so it is the binding root or one of its descendants, unlike
     * bindings that cast the root directly.
     */
    @NonNull public final View rootLayout;
    /**
     * Typed as SlidingUpPanelLayout from the sliding panel library, so panel state can be
     * controlled without a cast.
     */
    @NonNull public final SlidingUpPanelLayout slidingLayout;
    @NonNull public final Button btnSavePayments;
    @NonNull public final ListView lvRecentPayments;
    @NonNull public final ImageView ivImage;
    @NonNull public final TextView ivTitle1;
    @NonNull public final CheckBox cbFavourite;
    @NonNull public final ImageButton imageButtonShowInstructions;
    @NonNull public final TextView tvMobileNumber;
    @NonNull public final TextInputLayout tilMobileNUmber;
    /**
     * An AutoCompleteTextView, so suggestions can be offered from an adapter as the number is
     * typed; tilMobileNUmber is the matching TextInputLayout.
     */
    @NonNull public final AutoCompleteTextView etMobileNumber;
    @NonNull public final ImageButton btnPickContacts;
    @NonNull public final View detailsPart;
    @NonNull public final Spinner spinnerPackages;
    /**
     * etselectDataPack is typed as TextView, not EditText.
     */
    @NonNull public final TextView etselectDataPack;
    @NonNull public final TextView tvPackageDisc;
    @NonNull public final Spinner spinnerAccount;
    @NonNull public final View layoutAmount;
    @NonNull public final TextView amount;
    @NonNull public final View layoutPayAmount;
    @NonNull public final TextView payAmount;
    @NonNull public final Button btnCancel;
    @NonNull public final Button btnproceed;

    private FragmentDatapackPaymentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        rootLayout = root.findViewById(R.id.rootLayout);
        slidingLayout = root.findViewById(R.id.slidingLayout);
        btnSavePayments = root.findViewById(R.id.btnSavePayments);
        lvRecentPayments = root.findViewById(R.id.lvRecentPayments);
        ivImage = root.findViewById(R.id.ivImage);
        ivTitle1 = root.findViewById(R.id.ivTitle1);
        cbFavourite = root.findViewById(R.id.cbFavourite);
        imageButtonShowInstructions = root.findViewById(R.id.imageButtonShowInstructions);
        tvMobileNumber = root.findViewById(R.id.tvMobileNumber);
        tilMobileNUmber = root.findViewById(R.id.tilMobileNUmber);
        etMobileNumber = root.findViewById(R.id.etMobileNumber);
        btnPickContacts = root.findViewById(R.id.btnPickContacts);
        detailsPart = root.findViewById(R.id.detailsPart);
        spinnerPackages = root.findViewById(R.id.spinnerPackages);
        etselectDataPack = root.findViewById(R.id.etselectDataPack);
        tvPackageDisc = root.findViewById(R.id.tvPackageDisc);
        // The id here is spinner_Account, with an underscore, while the field is spinnerAccount;
        // renaming the id in the layout must update this line.
        spinnerAccount = root.findViewById(R.id.spinner_Account);
        layoutAmount = root.findViewById(R.id.layoutAmount);
        amount = root.findViewById(R.id.amount);
        layoutPayAmount = root.findViewById(R.id.layoutPayAmount);
        payAmount = root.findViewById(R.id.payAmount);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnproceed = root.findViewById(R.id.btnproceed);
        setRootTag(root);
    }

    @NonNull
    public static FragmentDatapackPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // parent supplies layout parameters for the root; attach decides whether the root is added
        // to it immediately.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_datapack_payment, parent, attach);
    }

    /** Used by androidx.databinding.DataBinderMapperImpl. */
    public static FragmentDatapackPaymentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentDatapackPaymentBinding(bindingComponent, view);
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
