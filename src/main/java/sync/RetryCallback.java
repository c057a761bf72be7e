package sync;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import sync.m_2;

/**
 * Hands the work back to the uploader's work scheduler with the attempt number raised by one, and
 * returns null.
 */
public final class RetryCallback implements SynchronizationGuard.CriticalSection {
  public final m_2 uploader;
  public final TransportContext transportContext;
  public final int attemptNumber;

  public RetryCallback(m_2 uploader, TransportContext transportContext, int attemptNumber) {
    this.uploader = uploader;
    this.transportContext = transportContext;
    this.attemptNumber = attemptNumber;
  }

  @Override
  public final Object execute() {
    this.uploader.d.schedule(this.transportContext, this.attemptNumber + 1);
    return null;
  }
}
