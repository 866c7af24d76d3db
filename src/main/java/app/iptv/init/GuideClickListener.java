/*
 * Shows the next guide image on each tap of the guide screen; after the last image it stores false
 * under the "guide" preference and closes the activity.
 */
package app.iptv.init;

import android.view.View;
import android.widget.ImageView;

import com.bx.live.activity.GuideActivity;

import app.support.util.PreferenceUtil;

public class GuideClickListener implements View.OnClickListener {


    public final GuideActivity activity;
    public final ImageView imageView;

    public GuideClickListener(GuideActivity activity, ImageView imageView) {

        this.activity = activity;
        this.imageView = imageView;
    }


    @Override
    public void onClick(View view) {
        // The value from nextIndex is compared with the image count; once it reaches or passes the
        // array length the guide ends, otherwise the image at getIndex is shown.
        if (GuideActivity.nextIndex(activity) >= GuideActivity.getGuideImages(activity).length) {
            // Written before finish so the preference is saved even though the activity then
            // closes.
            PreferenceUtil.put(activity, "guide", false);
            activity.finish();
        } else {
            imageView.setBackgroundResource(GuideActivity.getGuideImages(activity)[GuideActivity.getIndex(activity)]);
        }
    }
}
