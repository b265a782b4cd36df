/*
 * Gives the ticket dashboard screen typed access to its toolbar widget and its root linear layout.
 * Construction runs either from inflate, which passes the caller's parent and attach flag straight
 * to DataBindingUtil, or from bind on an existing view. Nothing is bound from data, so all
 * rebinding overrides are empty.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_ticket_dashboard.xml. */
public final class ActivityTicketDashboardBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final LinearLayout rootLayout;

    private ActivityTicketDashboardBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Unlike the screens that include a toolbar layout, here the toolbar is a plain Toolbar
        // widget found directly by id.
        toolbar = root.findViewById(R.id.toolbar);
        rootLayout = root.findViewById(R.id.rootLayout);
        setRootTag(root);
    }

    @NonNull
    public static ActivityTicketDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attach true the root is added to parent; with false, parent only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_ticket_dashboard, parent, attach);
    }

    public static ActivityTicketDashboardBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityTicketDashboardBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
