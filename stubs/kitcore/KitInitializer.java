// Stand-in for the kit's start, which this project does not hold: it tells the config's listener how
// the start of each SDK went, and hands it the A/B SDK's updates.
package kitcore;

import android.text.TextUtils;

import com.drarania.purchase.IPurchase;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.meevii.abtest.AbTestManager;
import com.meevii.adsdk.common.util.AdError;

import kitabtest.AbTestHelper;
import kitconfig.KitConfig;
import kitconfig.KitInitListener;
import kittask.KitStartup;

public class KitInitializer {

    /**
     * split changes nothing in the stand-in.
     */
    public static void initialize(KitConfig kitConfig, boolean split) {
        KitInitListener listener = kitConfig.getInitListener();
        AbTestManager.getInstance().setUpdateListener(listener::onAbTestResultUpdate);
        listener.onAbTestInit(AbTestHelper.getAllExperiments());
        if (TextUtils.isEmpty(kitConfig.getProductionId())) {
            listener.onAdInitError(new AdError(-1, "productionId is empty"));
        } else {
            listener.onAdInitSuccess();
        }
        if (!kitConfig.isLateInitPurchase()) {
            KitManager.initPurchase(
                    new PurchaseInitParameter.Builder(kitConfig.getActivity())
                            .setSubscriptionProductList(kitConfig.getSubscriptionProductList())
                            .setEntitledProductList(kitConfig.getEntitledProductList())
                            .setConsumableProductList(kitConfig.getConsumableProductList())
                            .setProductionId(kitConfig.getProductionId())
                            .setPurchaseRestoredListener(listener::onPurchaseRestored)
                            .setConnectedCallback(new IPurchase.ConnectedCallback() {
                                @Override
                                public void onKbSuccess() {
                                    listener.onPurchaseInitSuccess();
                                }

                                @Override
                                public void onKbFail(PurchaseError purchaseError) {
                                    listener.onPurchaseInitFail(purchaseError);
                                }
                            })
                            .build());
        }
        listener.onGrtInitSuccess();
        if (KitStartup.isStarted(KitManager.ANALYZE)) {
            listener.onAnalyzeInitSuccess();
        }
        if (KitStartup.isStarted(KitManager.PUSH)) {
            listener.onPushInitSuccess();
        }
        if (KitStartup.isStarted(KitManager.USER_TAG)) {
            listener.onUserTagInitSuccess();
        }
        listener.onAbTestRemoteConfigResult();
    }
}
