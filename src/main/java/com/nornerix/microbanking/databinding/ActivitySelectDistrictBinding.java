/*
 * Holds the toolbar, search box and district list of the select-district layout for a root view
 * inflated elsewhere. There is no inflate method, so the binding is created only through bind.
 * Each view is looked up once in the constructor and kept in a final field. The overrides do
 * nothing because the layout binds no variables.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_select_district.xml. */
public final class ActivitySelectDistrictBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding toolbar;
    @NonNull public final SearchView search;
    @NonNull public final RecyclerView recyclerSelectDistrict;

    private ActivitySelectDistrictBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // toolbar is a nested LayoutToolbarBinding for the included layout, not a Toolbar widget.
        toolbar = LayoutToolbarBinding.bind(bindingComponent, root.findViewById(R.id.toolbar));
        search = root.findViewById(R.id.search);
        recyclerSelectDistrict = root.findViewById(R.id.recyclerSelectDistrict);
        setRootTag(root);
    }

    public static ActivitySelectDistrictBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivitySelectDistrictBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
