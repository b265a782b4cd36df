/*
 * Collects the views of the traffic payment form: a chit-number entry, a fiscal-year spinner, a
 * details area with office, customer, bank and amount text, an account spinner and a proceed
 * button. All twelve references are resolved once by findViewById in the constructor, whether the
 * binding comes from inflate or from bind. The layout binds no variables, so the ViewDataBinding
 * overrides accept nothing, execute nothing and report no pending bindings.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/** Hand-written stand-in for what the databinding compiler would generate for res/layout/activity_traffic_payment_fragment.xml. */
public final class ActivityTrafficPaymentFragmentBinding extends ViewDataBinding {
    /**
     * Container views typed only as View, so callers can change visibility but need a cast for
     * layout-specific methods.
     */
    @NonNull public final View lvChitnumber;
    /**
     * chitNumbertET is a TextInputLayout and etChitNumber an EditText; error text is set on the
     * TextInputLayout, entered text is read from the EditText.
     */
    @NonNull public final TextInputLayout chitNumbertET;
    @NonNull public final EditText etChitNumber;
    @NonNull public final View lvFiscalYear;
    @NonNull public final Spinner spinnerPhysicalYear;
    @NonNull public final View detailsPart;
    @NonNull public final TextView tvOfficeName;
    @NonNull public final TextView tvCustomerName;
    @NonNull public final TextView tvBankName;
    @NonNull public final TextView tvAmount;
    @NonNull public final Spinner spinnerAccount;
    @NonNull public final Button asProceedBtn;

    private ActivityTrafficPaymentFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // A local field count of zero registers no observable fields for change tracking.
        super(bindingComponent, root, 0);
        lvChitnumber = root.findViewById(R.id.lvChitnumber);
        chitNumbertET = root.findViewById(R.id.chitNumbertET);
        etChitNumber = root.findViewById(R.id.etChitNumber);
        lvFiscalYear = root.findViewById(R.id.lvFiscalYear);
        spinnerPhysicalYear = root.findViewById(R.id.spinnerPhysicalYear);
        detailsPart = root.findViewById(R.id.detailsPart);
        tvOfficeName = root.findViewById(R.id.tvOfficeName);
        tvCustomerName = root.findViewById(R.id.tvCustomerName);
        tvBankName = root.findViewById(R.id.tvBankName);
        tvAmount = root.findViewById(R.id.tvAmount);
        spinnerAccount = root.findViewById(R.id.spinnerAccount);
        asProceedBtn = root.findViewById(R.id.asProceedBtn);
        setRootTag(root);
    }

    @NonNull
    public static ActivityTrafficPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Goes through DataBindingUtil so creation follows the same mapper path as bind; attach
        // decides whether the root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_traffic_payment_fragment, parent, attach);
    }

    /** Used by androidx.databinding.DataBinderMapperImpl. */
    public static ActivityTrafficPaymentFragmentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityTrafficPaymentFragmentBinding(bindingComponent, view);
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
