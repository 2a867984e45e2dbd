// Stand-in for the kit's A/B helper, which this project does not hold: the A/B calls over the A/B SDK's
// state, with group id and country kept in the kit's preferences.
package kitabtest;

import android.content.Context;

import com.drarania.abcenter.util.AbCenterUtil;
import com.meevii.abtest.AbTestManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kitcore.KitManager;

public class AbTestHelper {
    private static final String KEY_GROUP_ID = "ab_group_id";
    private static final String KEY_COUNTRY = "ab_country";

    private static AbTestManager ab() {
        return AbTestManager.getInstance();
    }

    public static void setGroupIdAndCountry(Context context, String groupId, String country) {
        KitManager.getPreferences(context).edit().putString(KEY_GROUP_ID, groupId).putString(KEY_COUNTRY, country).apply();
    }

    public static String getGroupId(Context context) {
        return KitManager.getPreferences(context).getString(KEY_GROUP_ID, "");
    }

    public static String getCountry(Context context) {
        return KitManager.getPreferences(context).getString(KEY_COUNTRY, "");
    }

    public static String getAbUserInfoJson(Context context) {
        Map<String, String> userInfo = new LinkedHashMap<>();
        userInfo.put("groupId", getGroupId(context));
        userInfo.put("country", getCountry(context));
        userInfo.put("accountId", KitManager.getAccountId(context));
        return AbCenterUtil.getGson().toJson(userInfo);
    }

    /**
     * Pairs each tag name with the value at its index.
     */
    public static void setServerTag(List<String> tagNames, List<String> values) {
        for (int i = 0; i < Math.min(tagNames.size(), values.size()); i++) {
            ab().serverTags.put(tagNames.get(i), values.get(i));
        }
    }

    public static void dyeingServerTag(String tagName) {
        dyeingTag(tagName);
    }

    public static void dyeingTag(String tagName) {
        ab().dyeingTag = tagName;
        dyeingLocSerTag(tagName);
    }

    public static void dyeingLocSerTag(String tagName) {
        ab().dyeingTimes.put(tagName, System.currentTimeMillis());
    }

    public static boolean isDyeing(String tagName) {
        return ab().dyeingTimes.containsKey(tagName);
    }

    public static String getDyeingTag() {
        return ab().dyeingTag;
    }

    public static String getDyeingTime(String tagName) {
        Long time = ab().dyeingTimes.get(tagName);
        return time == null ? "" : String.valueOf(time);
    }

    public static Map<String, Long> getAllDyeingTimes() {
        return ab().dyeingTimes;
    }

    public static Object getLocSerParam(String key) {
        return ab().locSerParams.get(key);
    }

    public static Map<String, Object> getAllLocSerParams() {
        return ab().locSerParams;
    }

    public static Map<String, Object> getAllExperiments() {
        return ab().experiments;
    }

    /**
     * The experiments whose key is dyed.
     */
    public static Map<String, Object> getAllPublishExperiments() {
        Map<String, Object> published = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ab().experiments.entrySet()) {
            if (isDyeing(entry.getKey())) {
                published.put(entry.getKey(), entry.getValue());
            }
        }
        return published;
    }

    public static Object getExperimentValue(String pk) {
        return ab().experiments.get(pk);
    }

    public static AbTestManager.GroupStatus getGroupStatus(String pk) {
        if (!ab().experiments.containsKey(pk)) {
            return AbTestManager.GroupStatus.NONE;
        }
        return isDyeing(pk) ? AbTestManager.GroupStatus.PUBLISH : AbTestManager.GroupStatus.TEST;
    }

    public static String getAllTag() {
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("serverTags", ab().serverTags);
        all.put("locSerParams", ab().locSerParams);
        all.put("experiments", ab().experiments);
        return AbCenterUtil.getGson().toJson(all);
    }

    public static Map<String, Object> getAllExtraInfos() {
        return ab().extraInfos;
    }

    public static Object getExtraInfo(String key) {
        return ab().extraInfos.get(key);
    }

    public static Map<String, String> getFlowDomainResult() {
        return ab().flowDomain;
    }

    /**
     * Merges local A/B data, any part of which may be null; the A/B SDK's update listener hears of the
     * experiments that are new or changed.
     */
    public static void mergeData(Map<String, Object> experiments, Map<String, Object> extraInfos,
                                 Map<String, String> flowDomain) {
        Map<String, Object> changed = new LinkedHashMap<>();
        if (experiments != null) {
            for (Map.Entry<String, Object> entry : experiments.entrySet()) {
                if (!Objects.equals(ab().experiments.put(entry.getKey(), entry.getValue()), entry.getValue())) {
                    changed.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (extraInfos != null) {
            ab().extraInfos.putAll(extraInfos);
        }
        if (flowDomain != null) {
            ab().flowDomain.putAll(flowDomain);
        }
        if (!changed.isEmpty()) {
            ab().notifyUpdate(AbTestManager.UpdateType.LOCAL, changed);
        }
    }
}
