// Stand-in for the kit's JSON helper, which this project does not hold: the real Gson.
package kitjson;

import com.google.gson.Gson;

public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
