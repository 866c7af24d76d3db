package app.home.helper;

import com.google.gson.reflect.TypeToken;
import com.moon.android.newhome.model.FirstTitleBean;
import com.nornenix.activity.FtvHomeActivity;

/**
 * Subclassing TypeToken fixes FirstTitleBean as the type argument, which getType() reads for Gson.
 */
public class TitleListTypeToken extends TypeToken<FirstTitleBean> {
    public final FtvHomeActivity activity;

    public TitleListTypeToken(FtvHomeActivity activity) {
        this.activity = activity;
    }
}
