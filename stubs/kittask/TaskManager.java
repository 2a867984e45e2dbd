// Stand-in for the kit's task manager, which this project does not hold: it records and logs each
// completed task key.
package kittask;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final Set<String> completed = new HashSet<>();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void completeTask(String key) {
        completed.add(key);
        Log.i("TaskManager", "completeTask " + key);
    }
}
