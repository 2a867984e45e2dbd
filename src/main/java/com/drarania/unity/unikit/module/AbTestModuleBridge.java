/*
 * Adapts the AbTestHelper and AbTestManager calls to string-based calls from Unity and pushes
 * AB-test events to the ABTestManager receiver. Getters return strings and serialize maps and
 * lists to JSON with the Gson from AbCenterUtil. Single-key lookups are wrapped as a one-entry
 * object keyed by the requested name. Some setters and dyeing calls are posted through
 * UnityUtil.runOnUiThread, while the rest run on the caller's thread. The three on* methods at the
 * end are the targets of the kit init listener in LearningsKitBridge and forward those events as
 * OnInit, OnUpdate and OnRemoteConfigResult.
 */
package com.drarania.unity.unikit.module;

import kitabtest.AbTestHelper;

import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.unity.unikit.abtest.AbTestDataMerge;
import com.drarania.unity.unikit.abtest.UpdateInfo;
import com.drarania.unity.unikit.util.UnityUtil;
import com.meevii.abtest.AbTestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AbTestModuleBridge {
    public final static String TAG = "Bridge_AbTest";
    /**
     * Unity receiver for every message this class sends.
     */
    private static final String UNITY_MESSAGE_RECEIVER = "ABTestManager";

    // 设置国家码和组id
    public static void setGroupIdAndCountry(String groupId, String country) {
        // Posted to the UI thread, so the values are applied after this method is queued rather
        // than before it returns.
        UnityUtil.runOnUiThread(() -> AbTestHelper.setGroupIdAndCountry(UnityUtil.getContext(), groupId, country));
    }

    // 获取服务端下发的用户信息
    public static String getAbUserInfoJson() {
        return AbTestHelper.getAbUserInfoJson(UnityUtil.getContext());
    }

    public static String getCountry() {
        return AbTestHelper.getCountry(UnityUtil.getContext());
    }

    public static String getGroupId() {
        return AbTestHelper.getGroupId(UnityUtil.getContext());
    }

    //设置服务器标签
    public static void setServerTag(String tagName, String value) {
        UnityUtil.runOnUiThread(() -> {
            // Both arguments arrive as JSON text and are parsed into lists before they reach
            // AbTestHelper.
            List<String> tagNameList = AbCenterUtil.getListFromJson(tagName);
            List<String> valueList = AbCenterUtil.getListFromJson(value);
            AbTestHelper.setServerTag(tagNameList, valueList);
        });
    }

    //设置服务器标签，覆盖方式
    public static void dyeingServerTag(String tagName) {
        UnityUtil.runOnUiThread(() -> AbTestHelper.dyeingServerTag(tagName));
    }

    public static void dyeingLocSerTag(String tagName) {
        // Unlike dyeingServerTag and dyeingTag, this call is not posted to the UI thread.
        AbTestHelper.dyeingLocSerTag(tagName);
    }

    public static String getLocSerParam(String key) {
        Map<String, Object> map = new HashMap<>();
        // Wrapping the value keeps the key in the reply; for example, key "level" with value 3
        // gives {"level":3} rather than a bare 3.
        map.put(key, AbTestHelper.getLocSerParam(key));
        return AbCenterUtil.getGson().toJson(map);
    }

    // 获取本地服务器参数
    public static String getAllLocSerParams() {
        return AbCenterUtil.getGson().toJson(AbTestHelper.getAllLocSerParams());
    }

    // 覆盖本地服务器标签
    public static void dyeingTag(String tagName) {
        UnityUtil.runOnUiThread(() -> AbTestHelper.dyeingTag(tagName));
    }

    // 更新本地ABTest信息
    public static void mergeData(String jsonString) {
        // The raw JSON is handed to AbTestDataMerge without any parsing in this class.
        AbTestDataMerge.mergeData(jsonString);
    }

    // 本地服务端标签状态 true表示染色 false表示非染色
    public static boolean isDyeing(String tagName) {
        return AbTestHelper.isDyeing(tagName);
    }

    // 获取当前设置的服务端标签名字
    public static String getDyeingTag() {
        return AbTestHelper.getDyeingTag();
    }

    // 获取当前所有的实验结果
    public static String getAllExperiments() {
        return AbCenterUtil.getGson().toJson(AbTestHelper.getAllExperiments());
    }

    //获取所有生效的实验结果
    public static String getAllPublishExperiments() {
        return AbCenterUtil.getGson().toJson(AbTestHelper.getAllPublishExperiments());
    }

    //获取本地参数，服务器参数，ABTest的配置项
    public static String getAllTag() {
        // Returned as-is, with no Gson serialization, because AbTestHelper already yields a
        // string.
        return AbTestHelper.getAllTag();
    }

    public static String getDyeingTime(String tag) {
        return AbTestHelper.getDyeingTime(tag);
    }

    public static String getAllDyeingTimes() {
        return AbCenterUtil.getGson().toJson(AbTestHelper.getAllDyeingTimes());
    }

    public static String getAllExtraInfos() {
        return AbCenterUtil.getGson().toJson(AbTestHelper.getAllExtraInfos());
    }

    public static String getExtraInfo(String key) {
        return AbCenterUtil.getGson().toJson(AbTestHelper.getExtraInfo(key));
    }

    public static String getFlowDomainResult() {
        return AbCenterUtil.getGson().toJson(AbTestHelper.getFlowDomainResult());
    }

    public static String getExperimentValue(String pk) {
        Map<String, Object> map = new HashMap<>();
        // Uses the same one-entry wrapping as getLocSerParam, so Unity parses both replies the
        // same way.
        map.put(pk, AbTestHelper.getExperimentValue(pk));
        return AbCenterUtil.getGson().toJson(map);
    }

    public static String getGroupStatus(String pk) {
        AbTestManager.GroupStatus status = AbTestHelper.getGroupStatus(pk);
        // The enum name is lowercased with Locale.US so the result does not depend on the device
        // locale; for example, a constant named FOO_BAR becomes foo_bar.
        return status.name().toLowerCase(Locale.US);
    }

    public static void getRemoteLocSerAbResult() {
        // The method returns nothing; Unity learns the outcome only from
        // OnRemoteLocSerAbResultSuccess or OnRemoteLocSerAbResultFail, both with empty payloads.
        AbTestManager.getInstance().getRemoteLocSerAbResult(new AbTestManager.LocSerAbResultCallback() {
            @Override
            public void onSuccess() {
                UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnRemoteLocSerAbResultSuccess", "");
            }

            @Override
            public void onFail() {
                UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnRemoteLocSerAbResultFail", "");
            }
        });
    }

    public static void onAbTestInit(Map<String, Object> map) {
        // The initial experiment map becomes the OnInit payload as JSON.
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnInit", AbCenterUtil.getGson().toJson(map));
    }

    public static void onAbTestResultUpdate(AbTestManager.UpdateType type, Map<String, Object> updateMap) {
        // The update type is lowercased with Locale.US and paired with the changed map in
        // UpdateInfo, which is serialized as the OnUpdate payload.
        String updateTypeString = type.name().toLowerCase(Locale.US);
        String updateData = AbCenterUtil.getGson().toJson(new UpdateInfo(updateTypeString, updateMap));
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnUpdate", updateData);
    }

    public static void onAbTestRemoteConfigResult() {
        // This only signals that the remote config arrived; Unity must call the getters to read
        // the values.
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnRemoteConfigResult", "");
    }

}
