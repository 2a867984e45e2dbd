// Stand-in for the kit's country check, which this project does not hold: the countries named here are
// those where the analytics and push services can't be reached.
package kitregion;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CountryBlocker {
    private static final Set<String> BLOCKED = new HashSet<>(Arrays.asList("CN", "IR", "KP", "CU", "SY"));

    public static boolean isBlocked(Context context) {
        return BLOCKED.contains(context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }
}
