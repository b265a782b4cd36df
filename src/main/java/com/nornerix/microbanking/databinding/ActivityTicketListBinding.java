/*
 * Binds the ticket list layout, keeping a reference to its toolbar widget only. It can be inflated
 * with a caller-chosen parent and attach flag or built from an existing root through bind, and
 * both routes run the same constructor. No variables are bound, so the rebinding overrides report
 * nothing pending.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_ticket_list.xml. */
public final class ActivityTicketListBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;

    private ActivityTicketListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The lookup happens once here; the final field keeps pointing at this view even if the
        // hierarchy is changed later.
        toolbar = root.findViewById(R.id.toolbar);
        setRootTag(root);
    }

    @NonNull
    public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ticket_list, parent, attach);
    }

    public static ActivityTicketListBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityTicketListBinding(bindingComponent, view);
    }

    /**
     * Returning false tells callers such as DataBindingUtil that this binding accepts no variable
     * id.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
