/*
 * Defers a task until no callbacks are outstanding. enter and exit count the callbacks, and
 * setTask or an exit runs the task at once, under the gate's lock, whenever the count is zero or
 * below.
 */
package ads.core;

public class CallbackGate {

    private int pendingCount = 0;
    private Runnable pendingTask;

    public synchronized void enter() {
        pendingCount++;
    }

    public synchronized void exit() {
        pendingCount--;
        runPendingIfIdle();
    }

    public synchronized void setTask(Runnable r) {
        this.pendingTask = r;
        runPendingIfIdle();
    }

    private void runPendingIfIdle() {
        // 当没有pending回调时, 执行task
        if (pendingCount <= 0 && pendingTask != null) {
            // The task is not cleared after running, so each later exit that leaves the count at
            // zero or below runs it again.
            pendingTask.run();
        }
    }
}
