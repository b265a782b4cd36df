/*
 * Holds the views of the find-agent layout: an included toolbar, bound through
 * LayoutToolbarBinding, and a FrameLayout container. Both are looked up by id on the given root.
 * It declares no variables, so setVariable returns false and the other hooks are empty.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_find_agent.xml. */
public final class ActivityFindAgentBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding toolbarSendmoney;
    @NonNull public final FrameLayout frameContainer;

    private ActivityFindAgentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Passes zero observable fields, since no layout expressions need updating.
        super(bindingComponent, root, 0);
        // The toolbar include's id here is toolbar_sendmoney, and its root is handed to
        // LayoutToolbarBinding.
        toolbarSendmoney = LayoutToolbarBinding.bind(bindingComponent, root.findViewById(R.id.toolbar_sendmoney));
        frameContainer = root.findViewById(R.id.frameContainer);
        // Tags the root with this binding so code holding the view can get it back.
        setRootTag(root);
    }

    public static ActivityFindAgentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityFindAgentBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
