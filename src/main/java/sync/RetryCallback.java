package sync;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import sync.m_2;

/**
 * Hands the work back to callback.d's schedule with request raised by one, and returns null.
 */
public final class RetryCallback implements SynchronizationGuard.CriticalSection {
  public final m_2 callback;
  public final TransportContext owner;
  public final int request;

  public RetryCallback(m_2 callback, TransportContext owner, int request) {
    this.callback = callback;
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final Object execute() {
    this.callback.d.schedule(this.owner, this.request + 1);
    return null;
  }
}
