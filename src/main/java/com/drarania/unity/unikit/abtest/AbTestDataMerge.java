/*
 * Decodes one JSON string from Unity into its three optional parts and passes all three, null
 * where a part is absent, to AbTestHelper.mergeData.
 */
package com.drarania.unity.unikit.abtest;

import kitabtest.AbTestHelper;

import com.drarania.abcenter.util.AbCenterUtil;

import java.util.Map;

/**
 * Merges A/B data from Unity, {"experiments":{pk:value},"extraInfos":{key:value},"flowDomain":{domain:group}}
 * with each part optional, into the A/B SDK.
 */
public class AbTestDataMerge {

    private static class AbTestData {
        private Map<String, Object> experiments;
        private Map<String, Object> extraInfos;
        private Map<String, String> flowDomain;
    }

    public static void mergeData(String jsonString) {
        // The string must hold a JSON object: Gson returns null for an empty string, and reading
        // data's fields would then throw.
        AbTestData data = AbCenterUtil.getGson().fromJson(jsonString, AbTestData.class);
        AbTestHelper.mergeData(data.experiments, data.extraInfos, data.flowDomain);
    }
}
