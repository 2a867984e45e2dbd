// Stand-in for the kit's configuration, which this project does not hold.
package kitconfig;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public class KitConfig {
    private final String productionId;
    private final Activity activity;
    private boolean debug;
    private boolean showLog;
    private boolean updateByAccountId;
    private boolean switchAdConfig;
    private boolean grtChannelRule;
    private long firstOpenTime;
    private List<String> filterGroupKeyList;
    private long adAlgorithmTimeOut;
    private boolean purchaseCustomVerify;
    private boolean lateInitPurchase;
    private List<String> entitledProductList;
    private List<String> consumableProductList;
    private List<String> subscriptionProductList;
    private Map<String, String> variableTags;
    private Map<String, List<String>> variableListTags;
    private Map<String, String> fixedTags;
    private Map<String, List<String>> fixedListTags;
    private KitInitListener initListener;

    private KitConfig(String productionId, Activity activity) {
        this.productionId = productionId;
        this.activity = activity;
    }

    public String getProductionId() {
        return productionId;
    }

    public Activity getActivity() {
        return activity;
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

    public KitInitListener getInitListener() {
        return initListener;
    }

    public static class Builder {
        private final KitConfig config;

        public Builder(String productionId, Activity activity) {
            config = new KitConfig(productionId, activity);
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            config.showLog = showLog;
            return this;
        }

        public Builder setUpdateByAccountId(boolean updateByAccountId) {
            config.updateByAccountId = updateByAccountId;
            return this;
        }

        public Builder setSwitchAdConfig(boolean switchAdConfig) {
            config.switchAdConfig = switchAdConfig;
            return this;
        }

        public Builder setGrtChannelRule(boolean grtChannelRule) {
            config.grtChannelRule = grtChannelRule;
            return this;
        }

        public Builder setFirstOpenTime(long firstOpenTime) {
            config.firstOpenTime = firstOpenTime;
            return this;
        }

        public Builder setFilterGroupKeyList(List<String> filterGroupKeyList) {
            config.filterGroupKeyList = filterGroupKeyList;
            return this;
        }

        public Builder setAdAlgorithmTimeOut(long adAlgorithmTimeOut) {
            config.adAlgorithmTimeOut = adAlgorithmTimeOut;
            return this;
        }

        public Builder setPurchaseCustomVerify(boolean purchaseCustomVerify) {
            config.purchaseCustomVerify = purchaseCustomVerify;
            return this;
        }

        public Builder setLateInitPurchase(boolean lateInitPurchase) {
            config.lateInitPurchase = lateInitPurchase;
            return this;
        }

        public Builder setEntitledProductList(List<String> list) {
            config.entitledProductList = list;
            return this;
        }

        public Builder setConsumableProductList(List<String> list) {
            config.consumableProductList = list;
            return this;
        }

        public Builder setSubscriptionProductList(List<String> list) {
            config.subscriptionProductList = list;
            return this;
        }

        public Builder setVariableTags(Map<String, String> tags) {
            config.variableTags = tags;
            return this;
        }

        public Builder setVariableListTags(Map<String, List<String>> tags) {
            config.variableListTags = tags;
            return this;
        }

        public Builder setFixedTags(Map<String, String> tags) {
            config.fixedTags = tags;
            return this;
        }

        public Builder setFixedListTags(Map<String, List<String>> tags) {
            config.fixedListTags = tags;
            return this;
        }

        public Builder setInitListener(KitInitListener initListener) {
            config.initListener = initListener;
            return this;
        }

        public KitConfig build() {
            return config;
        }
    }
}
