// Stand-in for Firebase's FirebaseMessagingService: a bound-less Service with the two hooks the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void d() {
    }

    public void e() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
