// Stand-in for the A/B SDK, which this project does not hold: its state for one process, and its
// local server, which answers with the server tags as the local-server params.
package com.meevii.abtest;

import java.util.LinkedHashMap;
import java.util.Map;

public class AbTestManager {
    private static AbTestManager instance = new AbTestManager();

    public final Map<String, Object> experiments = new LinkedHashMap<>();
    public final Map<String, Object> extraInfos = new LinkedHashMap<>();
    public final Map<String, String> flowDomain = new LinkedHashMap<>();
    public final Map<String, String> serverTags = new LinkedHashMap<>();
    public final Map<String, Object> locSerParams = new LinkedHashMap<>();
    public final Map<String, Long> dyeingTimes = new LinkedHashMap<>();
    public String dyeingTag = "";
    private UpdateListener updateListener;

    public enum UpdateType {
        LOCAL
    }

    public enum GroupStatus {
        NONE, TEST, PUBLISH
    }

    public interface UpdateListener {
        void onUpdate(UpdateType updateType, Map<String, Object> updated);
    }

    public interface LocSerAbResultCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Begins the A/B state of a new process.
     */
    public static void init() {
        instance = new AbTestManager();
    }

    public static AbTestManager getInstance() {
        return instance;
    }

    public void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Tells the listener, if one is set, of the experiments that changed.
     */
    public void notifyUpdate(UpdateType updateType, Map<String, Object> updated) {
        if (updateListener != null) {
            updateListener.onUpdate(updateType, updated);
        }
    }

    public void getRemoteLocSerAbResult(LocSerAbResultCallback callback) {
        if (serverTags.isEmpty()) {
            callback.onFail();
            return;
        }
        locSerParams.putAll(serverTags);
        callback.onSuccess();
    }
}
