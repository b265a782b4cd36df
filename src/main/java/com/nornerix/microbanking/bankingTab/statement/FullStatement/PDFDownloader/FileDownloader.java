/*
 * Fetches a PDF from a URL with OkHttp, writes it into the app's root folder as the given name
 * plus ".pdf" (an older file of that name is overwritten), and opens it with an ACTION_VIEW
 * intent. OkHttp answers on a background thread, so every toast and the viewer launch are posted
 * to the main looper.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.PDFDownloader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nornerix.microbanking.utilities.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a PDF (a receipt, a statement) into the app's folder and opens it in a PDF viewer. */
public class FileDownloader {

    public static void downloadAndOpenPDF(final Context context, String url, String fileName) {
        final File file = new File(Utility.getRootDirPath(context), fileName + ".pdf");
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> Toast.makeText(context, "Unable to download the pdf", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An HTTP error status takes the same path as a network failure, so the user sees
                // one message for both.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The whole body is read into memory and then written in one call.
                    out.write(response.body().bytes());
                }
                handler.post(() -> openPdf(context, file));
            }
        });
    }

    private static void openPdf(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority, package name plus ".provider", must match a FileProvider declared in the
        // manifest, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "application/pdf");
        // The read grant lets the viewer open the content URI. NEW_TASK is needed when context is
        // not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles application/pdf.
            Toast.makeText(context, "No application found to open the pdf", Toast.LENGTH_SHORT).show();
        }
    }
}
