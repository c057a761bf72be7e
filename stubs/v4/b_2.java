// Stand-in for an obfuscated Firebase transport internal (v4.b_2): a guard that runs one critical section at a time.
package v4;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class b_2 {
    private final ReentrantLock lock = new ReentrantLock();

    // Runs section under the lock and returns its result; throws v4.a_2 when the lock stays taken for 10 s.
    public Object l(a_2 section) {
        try {
            if(!lock.tryLock(10, TimeUnit.SECONDS)) {
                throw new v4.a_2("Timed out waiting for the guard");
            }
        }
        catch(InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new v4.a_2("Interrupted waiting for the guard");
        }
        try {
            return section.d();
        }
        finally {
            lock.unlock();
        }
    }

    public interface a_2 {
        Object d();
    }
}
