package sync;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

import sync.m_2;

/**
 * Runs one attempt, either now or handed back as a retry, and always runs request afterwards.
 */
public final class RetryTask implements Runnable {
  public final m_2 attempt;
  public final TransportContext callback;
  public final int owner;
  public final Runnable request;

  public RetryTask(m_2 attempt, TransportContext callback, int owner, Runnable request) {
    this.attempt = attempt;
    this.callback = callback;
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final void run() {
    TransportContext target = this.callback;
    int attemptCount = this.owner;
    Runnable onDone = this.request;
    m_2 host = this.attempt;
    SynchronizationGuard guard = host.f;
    try {
      u4.d_2 store = host.c;
      Objects.requireNonNull(store);
      // A SynchronizationException thrown here or later in the try goes to the retry path below.
      guard.runCriticalSection(new r9.m_2(store, 0));
      NetworkInfo activeNetworkInfo = ((ConnectivityManager)host.a.getSystemService("connectivity")).getActiveNetworkInfo();
      // Without an active connection the work is handed back to be rescheduled.
      if(activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
        guard.runCriticalSection(new RetryCallback(host, target, attemptCount));
      }
      else {
        host.a(target, attemptCount);
      }
    }
    catch(SynchronizationException e) {
      // The count passed on is one higher than the count this task received.
      host.d.schedule(target, attemptCount + 1);
    }
    finally {
      // Runs on success, when offline, and on failure alike.
      onDone.run();
    }
  }
}
