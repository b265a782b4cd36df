/*
 * Binds a details layout whose only data-driven part is llDetails, filled from a
 * PaymentDetailsModel. Setting the model marks the binding dirty and asks ViewDataBinding to
 * rebind. On that pass executeBindings clears the flag and hands the model's details to
 * PaymentConfirmationFragment.showDetails to draw into llDetails.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.connectIps.pojo.PaymentDetailsModel;
import com.nornerix.microbanking.message_dialogs.PaymentConfirmationFragment;

/**
 * What the databinding compiler would generate for res/layout/fragment_blank_transfer_fragments_details.xml:
 * variable paymentdetailModel, llDetails bound with details="@{paymentdetailModel.details}".
 */
public final class FragmentBlankTransferFragmentsDetailsBinding extends ViewDataBinding {
    @NonNull public final LinearLayout llDetails;
    @Nullable private PaymentDetailsModel mPaymentdetailModel;
    /**
     * True from invalidateAll until the next executeBindings; it is the only state behind
     * hasPendingBindings.
     */
    private boolean dirty;

    private FragmentBlankTransferFragmentsDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        llDetails = root.findViewById(R.id.llDetails);
        setRootTag(root);
    }

    public static FragmentBlankTransferFragmentsDetailsBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentBlankTransferFragmentsDetailsBinding(bindingComponent, view);
    }

    public void setPaymentdetailModel(@Nullable PaymentDetailsModel paymentdetailModel) {
        mPaymentdetailModel = paymentdetailModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False means no variable id is accepted, so the model cannot be set through the generic
        // path; use setPaymentdetailModel.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before drawing, so a failure inside showDetails still leaves no
        // pending binding reported.
        dirty = false;
        // A null model skips drawing and leaves llDetails as it was.
        if (mPaymentdetailModel != null) {
            PaymentConfirmationFragment.showDetails(llDetails, mPaymentdetailModel.getDetails());
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
