/*
 * Adapts a plain Runnable to a BaseTask with the fixed tag "TaskRunnable"; the two-argument
 * constructor passes false as the flag.
 */
package app.network;

public class SdkTask extends BaseTask
{
    private final Runnable task;

    public SdkTask(com.applovin.impl.sdk.k_2 sdk, Runnable task) {
        this(sdk, false, task);
    }

    public SdkTask(com.applovin.impl.sdk.k_2 sdk, boolean flag, Runnable task) {
        super("TaskRunnable", sdk, flag);

        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
