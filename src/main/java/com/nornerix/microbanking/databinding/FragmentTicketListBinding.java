/*
 * Binds the ticket list screen, a RecyclerView plus the layoutNoTickets label. It is reached
 * either through inflate, which goes through DataBindingUtil, or through bind on an existing view.
 * Callers drive both views directly, and nothing here reacts to data changes.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_ticket_list.xml. */
public final class FragmentTicketListBinding extends ViewDataBinding {
    @NonNull public final RecyclerView rvTicket;
    @NonNull public final TextView layoutNoTickets;

    private FragmentTicketListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // rvTicket receives no adapter or layout manager here.
        rvTicket = root.findViewById(R.id.rvTicket);
        layoutNoTickets = root.findViewById(R.id.layoutNoTickets);
        setRootTag(root);
    }

    @NonNull
    public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The result type is inferred from the declared return type, so a layout mapped to a
        // different binding class fails with a ClassCastException at this return.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_list, parent, attach);
    }

    public static FragmentTicketListBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentTicketListBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
