package sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

import sync.m_2;

/**
 * Runs one attempt, either now or handed back as a retry, and always runs callback afterwards.
 */
public final class RetryTask implements Runnable {
  public final m_2 uploader;
  public final TransportContext transportContext;
  public final int attemptNumber;
  public final Runnable callback;

  public RetryTask(m_2 uploader, TransportContext transportContext, int attemptNumber, Runnable callback) {
    this.uploader = uploader;
    this.transportContext = transportContext;
    this.attemptNumber = attemptNumber;
    this.callback = callback;
  }

  @Override
  public final void run() {
    SynchronizationGuard guard = uploader.f;
    try {
      u4.d_2 store = uploader.c;
      Objects.requireNonNull(store);
      // A SynchronizationException thrown here or later in the try goes to the retry path below.
      guard.runCriticalSection(new r9.m_2(store, 0));
      NetworkInfo activeNetworkInfo = ((ConnectivityManager)uploader.a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      // Without an active connection the work is handed back to be rescheduled.
      if(activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
        guard.runCriticalSection(new RetryCallback(uploader, transportContext, attemptNumber));
      }
      else {
        uploader.a(transportContext, attemptNumber);
      }
    }
    catch(SynchronizationException e) {
      // The count passed on is one higher than the count this task received.
      uploader.d.schedule(transportContext, attemptNumber + 1);
    }
    finally {
      // Runs on success, when offline, and on failure alike.
      callback.run();
    }
  }
}
