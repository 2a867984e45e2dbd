// Stand-in for the kit's start listener, which this project does not hold.
package kitconfig;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.meevii.abtest.AbTestManager;
import com.meevii.adsdk.common.util.AdError;

import java.util.Map;

public interface KitInitListener {
    void onAbTestResultUpdate(AbTestManager.UpdateType updateType, Map<String, Object> map);

    void onAbTestInit(Map<String, Object> map);

    void onAbTestRemoteConfigResult();

    void onPurchaseInitSuccess();

    void onPurchaseInitFail(PurchaseError purchaseError);

    void onGrtInitSuccess();

    void onAnalyzeInitSuccess();

    void onPushInitSuccess();

    void onUserTagInitSuccess();

    void onAdInitError(AdError adError);

    void onAdInitSuccess();

    void onPurchaseRestored(PurchaseData purchaseData);
}
