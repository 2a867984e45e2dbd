/*
 * Carries one A/B update to Unity; the tests show Gson writes it as
 * {"updateType":"local","updateMap":{...}}.
 */
package com.drarania.unity.unikit.abtest;

import java.util.Map;

/**
 * Body of ABTestManager OnUpdate: the update type and the values it changed.
 */
public class UpdateInfo {
    private final String updateType;
    private final Map<String, Object> updateMap;

    public UpdateInfo(String updateType, Map<String, Object> updateMap) {
        this.updateType = updateType;
        this.updateMap = updateMap;
    }
}
