/*
 * Downloads a PDF from the server into the app's root directory with PRDownloader, shows its
 * progress in a dialog, and then opens it in an external viewer. Create it through newInstance,
 * because onCreateView reads the file path from the arguments and appends it to
 * NetworkUtil.BASE_URL. One button does several jobs: it checks its own label and the current
 * PRDownloader status to decide whether to start, pause, resume or view. The download callbacks
 * update that label, the progress bar and the status text. downloadIdOne is shared between the
 * click handler and the cancel and error callbacks, which reset it to 0.
 */
package com.nornerix.microbanking.ticket.fragment.file_downloader;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentFileDownloadBinding;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Utility;

import java.io.File;
import java.lang.reflect.Method;

public class FileDownloadFragment extends DialogFragment {
    FragmentFileDownloadBinding binding;
    /**
     * PRDownloader id of the current download, set when a download starts and set back to 0 by the
     * cancel and error callbacks.
     */
    int downloadIdOne;
    /**
     * Static, so every instance shares the last directory set in onCreateView.
     */
    static String dirPath;
    /**
     * Only a default: onCreateView replaces it with BASE_URL plus the "pdflink" argument before
     * any click can read it.
     */
    String pdfLink = "http://www.africau.edu/images/default/sample.pdf";

    /**
     * Stores the path under the "pdflink" key, which onCreateView reads back; the parameter is a
     * URL path, not just a file name.
     */
    public static FileDownloadFragment newInstance(String file_name) {
        FileDownloadFragment fragment = new FileDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pdflink", file_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_download, container, false);

        // Runs every time the view is created, so the downloader is initialized before any button
        // press can call download, pause or resume.
        PRDownloader.initialize(getContext());

        dirPath = Utility.getRootDirPath(getContext());
        pdfLink = NetworkUtil.BASE_URL + getArguments().getString("pdflink");

        binding.buttonCancelOne.setOnClickListener(view -> {
            dismiss();
        });


        binding.buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The View branch runs only when the button label reads View, ignoring case; any
                // other label goes to the download state machine below.
                if (binding.buttonOne.getText().toString().equalsIgnoreCase("View")) {

                   // The dialog closes before the viewer starts; the state-loss variant avoids a
                   // crash if state was already saved.
                   dismissAllowingStateLoss();

                    File file = new File(dirPath + "/" + Utility.getFileNameFromURL(pdfLink)
                            .concat(".pdf"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent chooser = Intent.createChooser(intent, "Open File");
                    try {
                        // From API 24 (N), StrictMode is called through reflection. If the lookup
                        // or the call fails, the stack trace is printed and the chooser still
                        // opens.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // allow the file:// uri to be handed to the viewer app
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // If no app can handle the intent, the ActivityNotFoundException is caught
                        // and nothing else happens.
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                    }

                } else {
                    // A press while the download is running only pauses it; the pause listener
                    // then changes the label to resume.
                    if (Status.RUNNING == PRDownloader.getStatus(downloadIdOne)) {
                        PRDownloader.pause(downloadIdOne);

                        return;
                    }

                    // The button stays disabled until the start-or-resume listener enables it
                    // again, so repeated presses can't start duplicate downloads while it spins
                    // up.
                    binding.buttonOne.setEnabled(false);
                    binding.progressBarOne.setIndeterminate(false);

                    // A paused download is resumed under its existing id instead of starting a new
                    // one.
                    if (Status.PAUSED == PRDownloader.getStatus(downloadIdOne)) {
                        PRDownloader.resume(downloadIdOne);

                        return;
                    }
                    // Otherwise a new download starts to dirPath with the URL file name plus
                    // ".pdf". The returned id is kept so later presses can query its status.
                    downloadIdOne = PRDownloader.download(pdfLink, dirPath, Utility.getFileNameFromURL(pdfLink)
                            .concat(".pdf"))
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


                                // Clears the stored id so the next press no longer refers to the
                                // cancelled download.
                                downloadIdOne = 0;
                                binding.progressBarOne.setIndeterminate(false);


                                binding.tvDownload.setText("Download Cancel");

                                // Uses the current thread's looper. After 2000 ms it hides the
                                // cancel message and closes the dialog, so the user sees the
                                // message briefly first.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.tvDownload.setVisibility(View.GONE);
                                        dismiss();
                                    }
                                }, 2000);


                            })
                            .setOnProgressListener(progress -> {


                                // Multiplies before dividing in long arithmetic, so the integer
                                // result isn't truncated to 0; for example, 512 of 2048 bytes
                                // gives 51200 / 2048 = 25.
                                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;


                                binding.progressBarOne.setProgress((int) progressPercent);
                                binding.textViewProgressOne.setText(Utility.getProgressDisplayLine(progress.currentBytes,

                                        progress.totalBytes));
                                binding.progressBarOne.setIndeterminate(false);
                                binding.tvDownload.setVisibility(View.VISIBLE);
                                binding.tvDownload.setText("Your file is downloading...");
                            })
                            .start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {

                                    // Enabling the button with the completed label lets the next
                                    // press take the View branch, but only if that string reads
                                    // View.
                                    binding.buttonOne.setEnabled(true);
                                    binding.buttonCancelOne.setEnabled(true);

                                    binding.buttonOne.setText(R.string.completed);
                                    binding.tvDownload.setVisibility(View.VISIBLE);
                                    binding.tvDownload.setText("Download Complete");

                                }

                                @Override
                                public void onError(com.downloader.Error error) {
                                    // Puts the dialog back to its start state and clears the id,
                                    // so the next press begins a new download.
                                    binding.buttonOne.setText(R.string.start);

                                    binding.textViewProgressOne.setText("");
                                    binding.progressBarOne.setProgress(0);


                                    binding.buttonCancelOne.setEnabled(true);
                                    downloadIdOne = 0;


                                    binding.progressBarOne.setIndeterminate(false);
                                    binding.buttonOne.setEnabled(true);

                                    binding.tvDownload.setText("Error Occured in Downloading file");

                                }
                            });
                }

            }
        });

        binding.buttonCancelOne.setOnClickListener(view -> {
            dismiss();
        });


        return binding.getRoot();
    }


}
