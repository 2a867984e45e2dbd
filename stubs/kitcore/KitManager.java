// Stand-in for the kit's manager, which this project does not hold: privacy, consent, account id in one
// preferences file of the kit; the SDK starts it records; and a billing stand-in that answers unpaid,
// owning no purchase unless a test's own call adds one.
package kitcore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;

import java.util.ArrayList;
import java.util.List;

import kittask.KitStartup;

public class KitManager {
    static final String ANALYZE = "analyze";
    static final String PUSH = "push";
    static final String USER_TAG = "userTag";
    private static final String PRIVACY_URL = "https://example.com/privacy?lang=";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_CMP_CONSENT = "cmp_consent";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final List<PurchaseData> OWNED_PURCHASES = new ArrayList<>();

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("kit", Context.MODE_PRIVATE);
    }

    public static void agreePrivacyPolicy(Context context) {
        getPreferences(context).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }

    public static boolean isPrivacyPolicyAgreed(Context context) {
        return getPreferences(context).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static boolean isPrivacyUiRequired(Context context) {
        return !isPrivacyPolicyAgreed(context);
    }

    public static String getLocalizedPrivacyUrl(String lang) {
        return PRIVACY_URL + (TextUtils.isEmpty(lang) ? "en" : lang);
    }

    public static boolean isCmpUiRequired() {
        return !getPreferences(KitStartup.getApplication()).getBoolean(KEY_CMP_CONSENT, false);
    }

    /**
     * Shows the consent form, which the user accepts; with no live activity to show it on, runs onError.
     */
    public static void showCmpUi(Activity activity, Runnable onError) {
        if (activity == null || activity.isFinishing()) {
            onError.run();
            return;
        }
        getPreferences(activity).edit().putBoolean(KEY_CMP_CONSENT, true).apply();
    }

    public static void checkCmp(Runnable onFinish) {
        new Handler(Looper.getMainLooper()).post(onFinish);
    }

    public static void setAccountId(Context context, String accountId) {
        getPreferences(context).edit().putString(KEY_ACCOUNT_ID, accountId).apply();
    }

    public static String getAccountId(Context context) {
        return getPreferences(context).getString(KEY_ACCOUNT_ID, "");
    }

    public static void initAnalyze(Application application) {
        KitStartup.setStarted(ANALYZE);
    }

    public static void initPush(Application application) {
        KitStartup.setStarted(PUSH);
    }

    public static void preInitUserTag() {
        KitStartup.setStarted(USER_TAG);
    }

    /**
     * For tests only: the billing stand-in owns no purchase but those added here.
     */
    public static void addOwnedPurchase(PurchaseData purchaseData) {
        OWNED_PURCHASES.add(purchaseData);
    }

    public static void initPurchase(PurchaseInitParameter parameter) {
        if (TextUtils.isEmpty(parameter.getProductionId())) {
            parameter.getConnectedCallback().onKbFail(new PurchaseError(-1, "productionId is empty"));
            return;
        }
        parameter.getConnectedCallback().onKbSuccess();
        for (PurchaseData purchaseData : OWNED_PURCHASES) {
            parameter.getPurchaseRestoredListener().onPurchaseRestored(purchaseData);
        }
    }
}
