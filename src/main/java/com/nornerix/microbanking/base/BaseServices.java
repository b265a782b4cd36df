/*
 * An Android Service subclass whose onBind always throws UnsupportedOperationException, so any
 * attempt to bind to it fails.
 */
package com.nornerix.microbanking.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseServices  extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
