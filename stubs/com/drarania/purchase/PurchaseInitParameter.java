// Stand-in for the purchase SDK's start parameters, which this project does not hold.
package com.drarania.purchase;

import android.app.Activity;

import java.util.List;

public class PurchaseInitParameter {
    private final Activity activity;
    private List<String> subscriptionProductList;
    private List<String> entitledProductList;
    private List<String> consumableProductList;
    private boolean showLog;
    private boolean debug;
    private boolean customVerify;
    private String productionId;
    private IPurchase.PurchaseRestoredListener purchaseRestoredListener;
    private IPurchase.ConnectedCallback connectedCallback;

    private PurchaseInitParameter(Activity activity) {
        this.activity = activity;
    }

    public String getProductionId() {
        return productionId;
    }

    public IPurchase.PurchaseRestoredListener getPurchaseRestoredListener() {
        return purchaseRestoredListener;
    }

    public IPurchase.ConnectedCallback getConnectedCallback() {
        return connectedCallback;
    }

    public static class Builder {
        private final PurchaseInitParameter parameter;

        public Builder(Activity activity) {
            parameter = new PurchaseInitParameter(activity);
        }

        public Builder setSubscriptionProductList(List<String> list) {
            parameter.subscriptionProductList = list;
            return this;
        }

        public Builder setEntitledProductList(List<String> list) {
            parameter.entitledProductList = list;
            return this;
        }

        public Builder setConsumableProductList(List<String> list) {
            parameter.consumableProductList = list;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            parameter.showLog = showLog;
            return this;
        }

        public Builder setDebug(boolean debug) {
            parameter.debug = debug;
            return this;
        }

        public Builder setCustomVerify(boolean customVerify) {
            parameter.customVerify = customVerify;
            return this;
        }

        public Builder setProductionId(String productionId) {
            parameter.productionId = productionId;
            return this;
        }

        public Builder setPurchaseRestoredListener(IPurchase.PurchaseRestoredListener listener) {
            parameter.purchaseRestoredListener = listener;
            return this;
        }

        public Builder setConnectedCallback(IPurchase.ConnectedCallback callback) {
            parameter.connectedCallback = callback;
            return this;
        }

        public PurchaseInitParameter build() {
            return parameter;
        }
    }
}
