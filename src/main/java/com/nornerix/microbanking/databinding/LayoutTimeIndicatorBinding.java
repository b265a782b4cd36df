/*
 * Binds a layout whose only referenced view is a RecyclerView with the id rv_notification, exposed
 * as rvNotification. inflate creates and registers the binding through DataBindingUtil, and bind
 * wraps an existing view. The binding sets nothing on the RecyclerView, so the caller supplies its
 * layout manager and adapter.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/layout_time_indicator.xml. */
public final class LayoutTimeIndicatorBinding extends ViewDataBinding {
    @NonNull public final RecyclerView rvNotification;

    private LayoutTimeIndicatorBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The resource id uses the underscore form while the field is camel case. Renaming the id
        // in the layout alone breaks this lookup and leaves rvNotification null.
        rvNotification = root.findViewById(R.id.rv_notification);
        setRootTag(root);
    }

    @NonNull
    public static LayoutTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_time_indicator, parent, attach);
    }

    public static LayoutTimeIndicatorBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new LayoutTimeIndicatorBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
