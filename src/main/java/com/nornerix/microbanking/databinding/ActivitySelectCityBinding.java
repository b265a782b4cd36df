/*
 * Exposes the toolbar, search box and city list of the select-city layout. A caller either
 * inflates the layout through inflate, which hands creation to DataBindingUtil, or wraps an
 * existing root with bind. Both routes end in the private constructor, which performs every view
 * lookup once. No data binding is active, so the overrides are no-ops.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_select_city.xml. */
public final class ActivitySelectCityBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding toolbar;
    @NonNull public final SearchView search;
    @NonNull public final RecyclerView recyclerSelectCity;

    private ActivitySelectCityBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        toolbar = LayoutToolbarBinding.bind(bindingComponent, root.findViewById(R.id.toolbar));
        search = root.findViewById(R.id.search);
        recyclerSelectCity = root.findViewById(R.id.recyclerSelectCity);
        setRootTag(root);
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root gets no layout parameters from a
        // container and the caller must add the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_select_city, null, false);
    }

    public static ActivitySelectCityBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivitySelectCityBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
