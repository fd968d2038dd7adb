/*
 * Each call makes a new cached pool: threads are created on demand and idle ones are reused.
 */
package defaults;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutors {
    public static ExecutorService newExecutor() {
        return Executors.newCachedThreadPool();
    }
}
