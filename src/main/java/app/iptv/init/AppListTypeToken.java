/*
 * Subclassing TypeToken records AppListData as the type argument, which getType returns for Gson.
 */
package app.iptv.init;

import com.bx.live.model.AppListData;
import com.google.gson.reflect.TypeToken;

public class AppListTypeToken extends TypeToken<AppListData> {
    public AppListTypeToken(ChannelLoader loader) {
        this.loader = loader;
    }

    public final ChannelLoader loader;
}
