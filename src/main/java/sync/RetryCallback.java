package sync;

import n4.s_2;

import sync.m_2;

/**
 * Hands the work back to callback.d with request raised by one, and returns null.
 */
public final class RetryCallback implements v4.b_2.a_2 {
  public final m_2 callback;
  public final s_2 owner;
  public final int request;

  public RetryCallback(m_2 callback, s_2 owner, int request) {
    this.callback = callback;
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final Object d() {
    this.callback.d.a(this.owner, this.request + 1);
    return null;
  }
}
