/*
 * Holds direct references to the sender, receiver and payment views of the confirmation details
 * layout, so callers can fill them without repeated lookups. The binding is created only through
 * bind on a view that is already inflated, since no inflate method is offered. The constructor
 * resolves every field once by id. The layout carries no binding variables or expressions, so the
 * ViewDataBinding hooks do nothing and data is written straight to the views.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/layout_confirmation_details.xml (used through <include>). */
public final class LayoutConfirmationDetailsBinding extends ViewDataBinding {
    @NonNull public final TextView senderName;
    @NonNull public final TextView senderContact;
    @NonNull public final TextView senderAccount;
    @NonNull public final TextView senderIdType;
    @NonNull public final TextView tvSenderIdNumber;
    @NonNull public final TextView tvSenderAddress;
    @NonNull public final TextView senderCity;
    @NonNull public final TextView tvReceiverName;
    @NonNull public final TextView tvReceiverContact;
    /**
     * Typed as LinearLayout rather than TextView, so the view with this id must be a LinearLayout,
     * or the assignment from findViewById throws a ClassCastException.
     */
    @NonNull public final LinearLayout lvReceiverAccount;
    @NonNull public final TextView tvReceiverAccount;
    @NonNull public final TextView tvReceiverAddress;
    @NonNull public final TextView tvReceiverCity;
    @NonNull public final TextView tvReceiverDistrict;
    @NonNull public final TextView tvReceiverBranch;
    @NonNull public final TextView tvPaymentType;
    @NonNull public final TextView tvAmount;
    @NonNull public final TextView tvCharge;
    @NonNull public final TextView tvRemarks;

    private LayoutConfirmationDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable local fields to track, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Each lookup searches the subtree under root, and a missing id leaves the field null
        // despite its annotation.
        senderName = root.findViewById(R.id.senderName);
        senderContact = root.findViewById(R.id.senderContact);
        senderAccount = root.findViewById(R.id.senderAccount);
        senderIdType = root.findViewById(R.id.senderIdType);
        tvSenderIdNumber = root.findViewById(R.id.tvSenderIdNumber);
        tvSenderAddress = root.findViewById(R.id.tvSenderAddress);
        senderCity = root.findViewById(R.id.senderCity);
        tvReceiverName = root.findViewById(R.id.tvReceiverName);
        tvReceiverContact = root.findViewById(R.id.tvReceiverContact);
        lvReceiverAccount = root.findViewById(R.id.lvReceiverAccount);
        tvReceiverAccount = root.findViewById(R.id.tvReceiverAccount);
        tvReceiverAddress = root.findViewById(R.id.tvReceiverAddress);
        tvReceiverCity = root.findViewById(R.id.tvReceiverCity);
        tvReceiverDistrict = root.findViewById(R.id.tvReceiverDistrict);
        tvReceiverBranch = root.findViewById(R.id.tvReceiverBranch);
        tvPaymentType = root.findViewById(R.id.tvPaymentType);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvCharge = root.findViewById(R.id.tvCharge);
        tvRemarks = root.findViewById(R.id.tvRemarks);
        // Tags root with this binding, so DataBindingUtil.getBinding on that view returns this
        // instance instead of binding again.
        setRootTag(root);
    }

    public static LayoutConfirmationDetailsBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new LayoutConfirmationDetailsBinding(bindingComponent, view);
    }

    /**
     * No variables are declared, so every setVariable call is rejected with false and nothing is
     * stored; executeBindings and the other hooks have nothing to evaluate.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
