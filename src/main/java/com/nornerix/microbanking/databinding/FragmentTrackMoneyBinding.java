/*
 * Wraps a tab strip and a ViewPager resolved by id from an already inflated view. bind is the only
 * entry point, and the data binding overrides are empty.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_track_money.xml. */
public final class FragmentTrackMoneyBinding extends ViewDataBinding {
    /**
     * The two views are not linked here, so a caller wires the pager to the tabs after setting a
     * pager adapter, for example with TabLayout.setupWithViewPager.
     */
    @NonNull public final TabLayout tabsTrackMoney;
    @NonNull public final ViewPager viewpagerTrackMoney;

    private FragmentTrackMoneyBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero local fields, so nothing is observed and onFieldChange is never needed.
        super(bindingComponent, root, 0);
        tabsTrackMoney = root.findViewById(R.id.tabsTrackMoney);
        viewpagerTrackMoney = root.findViewById(R.id.viewpagerTrackMoney);
        setRootTag(root);
    }

    public static FragmentTrackMoneyBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentTrackMoneyBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
