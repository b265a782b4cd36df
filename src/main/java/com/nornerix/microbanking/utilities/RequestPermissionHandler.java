/*
 * Checks each requested permission against the activity and either calls the listener straight
 * away or asks the system only for the ones still missing.
 */
package com.nornerix.microbanking.utilities;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Asks for the permissions not granted yet; answers at once when all are granted. */
public class RequestPermissionHandler {

    public void requestPermission(Activity activity, String[] permissions, int requestCode, RequestPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here, so the listener succeeds without any prompt.
        if (missing.isEmpty()) {
            listener.onSuccess();
        } else {
            // When the dialog closes, the answer goes to the activity's onRequestPermissionsResult
            // with this requestCode; this method does not call the listener in that case.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }
}
