// Stand-in for an obfuscated Firebase messaging internal (ma.h_2): an executor that runs each task at once.
package ma;

import java.util.concurrent.Executor;

public final class h_2 implements Executor {
    // kind picks the obfuscated executor; each runs at once here.
    public h_2(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
