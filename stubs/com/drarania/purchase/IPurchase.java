// Stand-in for the purchase SDK's callbacks, which this project does not hold.
package com.drarania.purchase;

public interface IPurchase {

    interface ConnectedCallback {
        void onKbSuccess();

        void onKbFail(PurchaseError purchaseError);
    }

    interface PurchaseRestoredListener {
        void onPurchaseRestored(PurchaseData purchaseData);
    }
}
