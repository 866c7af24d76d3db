package app.iptv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播数据库：favorite 表是收藏的频道，subscription 表是节目预约
 */
public class LiveDb extends SQLiteOpenHelper {
    public LiveDb(Context context) {
        super(context, "live.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (channel_id TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE subscription (key TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<ChannelItem> queryFavorites() {
        List<ChannelItem> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("favorite", new String[]{"channel_id"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new ChannelItem(c.getString(0)));
            }
        }
        return list;
    }

    public void addFavorite(String channelId) {
        ContentValues values = new ContentValues();
        values.put("channel_id", channelId);
        getWritableDatabase().insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteFavorite(String channelId) {
        getWritableDatabase().delete("favorite", "channel_id = ?", new String[]{channelId});
    }

    public List<HistoryEntry> querySubscriptions() {
        List<HistoryEntry> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("subscription", new String[]{"key"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new HistoryEntry(c.getString(0)));
            }
        }
        return list;
    }

    public void deleteSubscription(String key) {
        getWritableDatabase().delete("subscription", "key = ?", new String[]{key});
    }
}
