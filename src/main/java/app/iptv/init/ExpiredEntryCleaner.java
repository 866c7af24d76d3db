/*
 * Loads the stored subscription entries. Those whose time lies ahead go into subscriptionMap, and
 * the rest are deleted from the database.
 */
package app.iptv.init;

import com.bx.live.activity.IndexActivity;
import com.moon.android.iptv.arb.film.MyApplication;

import app.common.util.AppLog;
import app.iptv.db.HistoryEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ExpiredEntryCleaner implements Runnable {
    public final IndexActivity activity;

    public ExpiredEntryCleaner(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<HistoryEntry> all = MyApplication.getInstance().db.querySubscriptions();
            if (all != null && all.size() > 0) {
                // The current time is formatted in the America/Sao_Paulo zone. fmt2 uses the
                // device zone for both parses, so the test compares two Sao Paulo wall-clock times
                // to the minute.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                dateFormat.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
                String formatted = dateFormat.format(new Date());
                SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (int i = 0; i < all.size(); i++) {
                    // the part after "_" in the key is the entry's time; past entries are deleted
                    String expireStr = all.get(i).getKey().split("_")[1];
                    // Only a strictly later time is kept. An entry equal to the current minute
                    // counts as past and is deleted.
                    if (fmt2.parse(expireStr).getTime() > fmt2.parse(formatted).getTime()) {
                        MyApplication.getInstance().subscriptionMap.put(all.get(i).getKey(), all.get(i));
                    } else {
                        MyApplication.getInstance().db.deleteSubscription(all.get(i).getKey());
                    }
                }
            }
            AppLog.log("订阅查询完成" + MyApplication.getInstance().subscriptionMap.size());
        } catch (Exception e) {
            // Reached when a key has no "_" or holds an unparsable time. Entries after it are left
            // unchecked.
            e.printStackTrace();
        }
    }
}
