/*
 * Binds the file download layout: two buttons, a progress bar, a progress text and a download
 * label. It can be inflated with a caller-chosen parent and attach flag or built around an
 * existing root with bind. Both routes reach the constructor, which resolves the five views once.
 * The layout binds no variables, so the binding overrides neither accept values nor schedule
 * rebinding.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_file_download.xml. */
public final class FragmentFileDownloadBinding extends ViewDataBinding {
    @NonNull public final Button buttonOne;
    @NonNull public final Button buttonCancelOne;
    /**
     * progressBarOne and textViewProgressOne are separate views, so progress shown both as a bar
     * and as text must be updated through both fields.
     */
    @NonNull public final ProgressBar progressBarOne;
    @NonNull public final TextView textViewProgressOne;
    @NonNull public final TextView tvDownload;

    private FragmentFileDownloadBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // A local field count of zero registers no observable fields for change tracking.
        super(bindingComponent, root, 0);
        buttonOne = root.findViewById(R.id.buttonOne);
        buttonCancelOne = root.findViewById(R.id.buttonCancelOne);
        progressBarOne = root.findViewById(R.id.progressBarOne);
        textViewProgressOne = root.findViewById(R.id.textViewProgressOne);
        tvDownload = root.findViewById(R.id.tvDownload);
        setRootTag(root);
    }

    @NonNull
    public static FragmentFileDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_file_download, parent, attach);
    }

    public static FragmentFileDownloadBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentFileDownloadBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
