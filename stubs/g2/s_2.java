// Stand-in for the User Messaging Platform's executor (g2.s_2): runs each task at once on the
// calling thread.
package g2;

import java.util.concurrent.Executor;

public final class s_2 implements Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
