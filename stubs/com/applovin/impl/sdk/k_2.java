// Stand-in for the AppLovin SDK core: an ad service SDK that is not available here.
package com.applovin.impl.sdk;

import app.network.BaseTask;
import app.settings.SettingKeys;

import java.util.UUID;

public class k_2 {
    private final String cuid = UUID.randomUUID().toString();
    private final String compassRandomToken = UUID.randomUUID().toString();
    private final String applovinRandomToken = UUID.randomUUID().toString();
    private final TaskRunner taskRunner = new TaskRunner();

    /** Runs each task on a thread of its own. */
    public static class TaskRunner {
        public void a(BaseTask task) {
            new Thread(task, "sdk-task").start();
        }
    }

    public String m() {
        return cuid;
    }

    public String n() {
        return compassRandomToken;
    }

    public String o() {
        return applovinRandomToken;
    }

    /** The setting's value: no server sets any here, so its default. */
    public <T> T b(SettingKeys<T> key) {
        return key.getDefaultValue();
    }

    public TaskRunner eZ() {
        return taskRunner;
    }
}
