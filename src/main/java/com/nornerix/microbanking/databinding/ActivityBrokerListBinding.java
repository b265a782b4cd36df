/*
 * Holds the views of the broker list layout: a search field, a RecyclerView and an included
 * toolbar. Each is found by id on the given root, and the toolbar is bound through
 * LayoutToolbarBinding. It declares no variables, so setVariable returns false and the binding
 * hooks do nothing. bind builds a new instance on every call.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_broker_list.xml. */
public final class ActivityBrokerListBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding layoutToolbar;
    @NonNull public final EditText searchViewPayments;
    @NonNull public final RecyclerView rvBrokerList;

    private ActivityBrokerListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(bindingComponent, root, 0);
        // The included toolbar is bound from its own root, found by the include's id.
        layoutToolbar = LayoutToolbarBinding.bind(bindingComponent, root.findViewById(R.id.layout_toolbar));
        searchViewPayments = root.findViewById(R.id.searchViewPayments);
        rvBrokerList = root.findViewById(R.id.rvBrokerList);
        // Tags the root with this binding so a later lookup on that view finds it.
        setRootTag(root);
    }

    public static ActivityBrokerListBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityBrokerListBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
