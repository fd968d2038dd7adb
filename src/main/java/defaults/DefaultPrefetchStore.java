/*
 * Gives out one shared PrefetchStore instance, which declares no members of its own.
 */
package defaults;

import api.PrefetchStore;

public class DefaultPrefetchStore implements PrefetchStore {
    private static final DefaultPrefetchStore INSTANCE = new DefaultPrefetchStore();

    public static DefaultPrefetchStore getInstance() {
        return INSTANCE;
    }
}
