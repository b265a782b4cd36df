/*
 * Binds one ticket row made of three labels and a download button, resolved by id and reached
 * through inflate or bind. The overrides do nothing, so every text and the button's click listener
 * are set by the caller each time a row is bound.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/item_row_bus_flight_ticket.xml. */
public final class ItemRowBusFlightTicketBinding extends ViewDataBinding {
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvAmount;
    /**
     * The button is a single final reference, so setting a new click listener replaces the
     * previous one.
     */
    @NonNull public final Button btnDownload;

    private ItemRowBusFlightTicketBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // No observable fields are tracked, given the zero local field count.
        super(bindingComponent, root, 0);
        tvDescription = root.findViewById(R.id.tvDescription);
        tvDate = root.findViewById(R.id.tvDate);
        tvAmount = root.findViewById(R.id.tvAmount);
        btnDownload = root.findViewById(R.id.btnDownload);
        setRootTag(root);
    }

    @NonNull
    public static ItemRowBusFlightTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflates item_row_bus_flight_ticket through DataBindingUtil and returns the result typed
        // as this class.
        return DataBindingUtil.inflate(inflater, R.layout.item_row_bus_flight_ticket, parent, attach);
    }

    public static ItemRowBusFlightTicketBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ItemRowBusFlightTicketBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
