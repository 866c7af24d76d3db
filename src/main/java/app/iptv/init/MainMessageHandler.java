/*
 * Dispatches main-screen messages by what. Message 1 auto-hides the info view, 5 plays the channel
 * found for the stored key, 6 shows and scrolls marquee text, and 1021 plays the channel whose id
 * is in msg.obj. Every message, handled or not, is then passed to the base handleMessage.
 */
package app.iptv.init;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bx.live.activity.MainActivity;
import com.bx.live.model.ChannelBean;
import com.moon.android.iptv.arb.film.MyApplication;

import app.common.util.AppLog;

public class MainMessageHandler extends Handler {
    public final MainActivity activity;

    public MainMessageHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // hide the info view after 15 seconds without activity
                try {
                    // Both conditions are needed: 15000 ms since the last recorded activity and
                    // the autoHideInfo switch. A tick that comes sooner leaves the view as it is.
                    if (System.currentTimeMillis() - MainActivity.getLastActiveTime(activity) >= 15000 && AppLog.autoHideInfo) {
                        MainActivity.getInfoView(activity).setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                MainActivity.setCurrentChannel(activity, MainActivity.getChannelSource(activity).findChannel(MainActivity.getChannelKey(activity)));
                MainActivity.playChannel(activity, true, 0);
                break;
            case 6:
                try {
                    // msg.obj must be a String. Any other type throws ClassCastException, which
                    // the catch swallows.
                    String msgStr = (String) msg.obj;
                    MainActivity.getMarqueeView(activity).setText(msgStr);
                    MainActivity.getMarqueeView(activity).init(activity.getWindowManager());
                    MainActivity.getMarqueeView(activity).startScroll(60000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1021:
                ChannelBean tempBean = null;
                try {
                    // Linear search of channelList, where the first channel whose id equals
                    // msg.obj parsed as an int wins. With a non-empty list, a non-numeric or null
                    // obj throws and is caught. With no match, nothing is played.
                    int i = 0;
                    while (true) {
                        if (i < MyApplication.getInstance().channelList.size()) {
                            ChannelBean bean = MyApplication.getInstance().channelList.get(i);
                            if (bean.getChannelId() == Integer.parseInt(msg.obj.toString())) {
                                tempBean = bean;
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                    if (tempBean != null) {
                        MainActivity.setCurrentChannel(activity, tempBean);
                        MainActivity.playChannel(activity, false, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
