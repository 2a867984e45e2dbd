// Stand-in for the purchase SDK's owned purchase, which this project does not hold.
package com.drarania.purchase;

public class PurchaseData {
    private final String productId;
    private final String orderId;

    public PurchaseData(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }
}
