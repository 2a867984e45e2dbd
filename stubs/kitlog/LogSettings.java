// Stand-in for the kit's log settings, which this project does not hold: logs show in debuggable apps.
package kitlog;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class LogSettings {

    public static boolean isShowLog(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
