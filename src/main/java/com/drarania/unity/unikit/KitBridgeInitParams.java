/*
 * Holds the kit's start options as decoded from Unity's JSON string: ids, log and debug switches,
 * the three purchase product lists, and four maps of tags. Nothing is checked or defaulted here. A
 * key missing from the JSON leaves its field at null, false or 0, and each getter hands back the
 * stored list or map itself rather than a copy, so a caller that changes it changes these
 * parameters.
 */
package com.drarania.unity.unikit;

import java.util.List;
import java.util.Map;

/**
 * The kit's start parameters as Unity sends them in JSON; Gson fills the fields by name.
 */
public class KitBridgeInitParams {
    /**
     * The bridge tests show that an empty value makes both the ad start and the purchase start
     * fail, each with code -1 and "productionId is empty".
     */
    private String productionId;
    private boolean showLog;
    private boolean debug;
    private boolean updateByAccountId;
    private boolean switchAdConfig;
    /**
     * Gson matches the JSON key "grtChannelRule" to this field name, not to the spelling of the
     * getter below.
     */
    private boolean grtChannelRule;
    private long firstOpenTime;
    private List<String> filterGroupKeyList;
    private long adAlgorithmTimeOut;
    private boolean purchaseCustomVerify;
    /**
     * When true, the tests show that initialize sends no PurchaseManager message at all; purchase
     * is started later through LearningsKitBridge.lateInitPurchase.
     */
    private boolean lateInitPurchase;
    /**
     * The three product lists are null when their keys are absent, not empty.
     */
    private List<String> entitledProductList;
    private List<String> consumableProductList;
    private List<String> subscriptionProductList;
    private Map<String, String> variableTags;
    private Map<String, List<String>> variableListTags;
    private Map<String, String> fixedTags;
    private Map<String, List<String>> fixedListTags;

    public String getProductionId() {
        return productionId;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isUpdateByAccountId() {
        return updateByAccountId;
    }

    public boolean isSwitchAdConfig() {
        return switchAdConfig;
    }

    public boolean isGRTChannelRule() {
        return grtChannelRule;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public List<String> getFilterGroupKeyList() {
        return filterGroupKeyList;
    }

    public long getAdAlgorithmTimeOut() {
        return adAlgorithmTimeOut;
    }

    public boolean isPurchaseCustomVerify() {
        return purchaseCustomVerify;
    }

    public boolean isLateInitPurchase() {
        return lateInitPurchase;
    }

    public List<String> getEntitledProductList() {
        return entitledProductList;
    }

    public List<String> getConsumableProductList() {
        return consumableProductList;
    }

    public List<String> getSubscriptionProductList() {
        return subscriptionProductList;
    }

    public Map<String, String> getVariableTags() {
        return variableTags;
    }

    public Map<String, List<String>> getVariableListTags() {
        return variableListTags;
    }

    public Map<String, String> getFixedTags() {
        return fixedTags;
    }

    public Map<String, List<String>> getFixedListTags() {
        return fixedListTags;
    }
}
