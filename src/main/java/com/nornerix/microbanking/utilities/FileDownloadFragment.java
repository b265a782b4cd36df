/*
 * Downloads a PDF for one transaction into the app's root directory and lets the user open it, all
 * from a bottom sheet driven by one main button. The "link" and "tranId" arguments give the URL
 * and a suffix. The saved name is the URL's file name plus the transaction id plus ".pdf", built
 * the same way for saving and for viewing. Each tap is routed by the button label and by
 * PRDownloader's status for downloadIdOne: open the file, pause, resume, or start a new download
 * whose listeners relabel the button and update progress text.
 */
package com.nornerix.microbanking.utilities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentFileDownloadBinding;

import java.io.File;
import java.lang.reflect.Method;

public class FileDownloadFragment extends BottomSheetDialogFragment {

    FragmentFileDownloadBinding binding;
    String url;
    String tranId;
    /**
     * PRDownloader id of the current download; set back to 0 after cancel or error so it no longer
     * refers to the ended download.
     */
    int downloadIdOne;


    /**
     * Static, so it is shared by every instance and reassigned on each onCreateView.
     */
    static String dirPath;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_download, container, false);
        dirPath = Utility.getRootDirPath(getContext());
        if (getArguments() != null) {
            url = getArguments().getString("link");
            tranId = getArguments().getString("tranId");
        }
        binding.buttonCancelOne.setOnClickListener(view -> dismiss());
        binding.buttonOne.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Checked first: when the label reads View, ignoring case, the tap opens the saved
                // file and never reaches the download logic below.
                if (binding.buttonOne.getText().toString().equalsIgnoreCase("View")) {
                    dismissAllowingStateLoss();
                    // If getFileNameFromURL returns "statement" and tranId is "42", the path is
                    // dirPath/statement42.pdf, the same name the download below writes to.
                    File file = new File(dirPath + "/" + Utility.getFileNameFromURL(url).concat(tranId).concat(".pdf"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent intent2 = Intent.createChooser(intent, "Open File");
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        startActivity(intent2);

                    } catch (ActivityNotFoundException e) {

                    }
                    // When no app can open PDFs the exception is swallowed, and the sheet is
                    // already dismissed.
                    return;
                }
                // A running download is paused before the button is disabled, so the next tap
                // reaches the resume branch.
                if (Status.RUNNING == PRDownloader.getStatus(downloadIdOne)) {
                    PRDownloader.pause(downloadIdOne);
                    return;
                }
                // Stays disabled until the start-or-resume listener re-enables it, so repeated
                // taps cannot issue a second resume or download meanwhile.
                binding.buttonOne.setEnabled(false);
                binding.progressBarOne.setIndeterminate(false);

                if (Status.PAUSED == PRDownloader.getStatus(downloadIdOne)) {
                    PRDownloader.resume(downloadIdOne);
                    return;
                }

                // Reached only when the current id is neither running nor paused.
                downloadIdOne = PRDownloader.download(url, dirPath, Utility.getFileNameFromURL(url).concat(tranId).concat(".pdf"))
                        .build()
                        .setOnStartOrResumeListener(() -> {
                            binding.progressBarOne.setIndeterminate(false);
                            binding.buttonOne.setEnabled(true);
                            binding.buttonOne.setText(R.string.pause);
                            binding.buttonCancelOne.setEnabled(true);
                            binding.tvDownload.setVisibility(View.VISIBLE);
                            binding.tvDownload.setText("Download Start");

                        })
                        .setOnPauseListener(() -> {
                            binding.buttonOne.setText(R.string.resume);
                            binding.tvDownload.setVisibility(View.VISIBLE);
                            binding.tvDownload.setText("Download Stops");
                        })
                        .setOnCancelListener(() -> {
                            binding.buttonOne.setText(R.string.start);
                            binding.progressBarOne.setProgress(0);
                            downloadIdOne = 0;
                            binding.progressBarOne.setIndeterminate(false);
                            binding.tvDownload.setText("Download Cancel");


                            // Leaves the cancel message on screen for 2000 ms before hiding it and
                            // closing the sheet.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // Actions to do after 2 seconds
                                    binding.tvDownload.setVisibility(View.GONE);
                                    dismiss();
                                }
                            }, 2000);


                        })
                        .setOnProgressListener(progress -> {
                            // Integer percent: 512 of 2048 bytes gives 51200 / 2048 = 25.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            binding.progressBarOne.setProgress((int) progressPercent);
                            binding.textViewProgressOne.setText(Utility.getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            binding.progressBarOne.setIndeterminate(false);
                            binding.tvDownload.setVisibility(View.VISIBLE);
                            binding.tvDownload.setText("Your file is downloading...");
                        }).start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                binding.buttonOne.setEnabled(true);
                                binding.buttonCancelOne.setEnabled(true);
                                binding.buttonOne.setText(R.string.completed);
                                binding.tvDownload.setVisibility(View.VISIBLE);
                                binding.tvDownload.setText("Download Complete");

                            }

                            @Override
                            public void onError(Error error) {
                                binding.buttonOne.setText(R.string.start);
                                binding.textViewProgressOne.setText("");
                                binding.progressBarOne.setProgress(0);
                                // Reset so the next tap starts a new download instead of trying to
                                // resume the failed one.
                                downloadIdOne = 0;
                                binding.buttonCancelOne.setEnabled(true);
                                binding.progressBarOne.setIndeterminate(false);
                                binding.buttonOne.setEnabled(true);
                                binding.tvDownload.setText("Error Occured in Downloading file");


                            }
                        });
            }
        });
        // Replaces the identical dismiss listener set at the top.
        binding.buttonCancelOne.setOnClickListener(view -> dismiss());
        return binding.getRoot();
    }
}
