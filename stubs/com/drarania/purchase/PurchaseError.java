// Stand-in for the purchase SDK's error, which this project does not hold.
package com.drarania.purchase;

public class PurchaseError {
    private final int code;
    private final String message;

    public PurchaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
