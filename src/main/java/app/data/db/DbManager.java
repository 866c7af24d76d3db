package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播数据库：history 表是播放记录（Model_history），program 表是收藏（VodProgram）
 */
public class DbManager {
    private static final String HISTORY = "history";
    private static final String PROGRAM = "program";
    private static Helper helper;
    private final String table;

    private DbManager(Context ctx, String table) {
        synchronized (DbManager.class) {
            // 新的应用进程（测试里的新 Application）用新的连接
            if (helper == null || helper.app != ctx.getApplicationContext()) {
                helper = new Helper(ctx.getApplicationContext());
            }
        }
        this.table = table;
    }

    public static DbManager historyDb(Context ctx) {
        return new DbManager(ctx, HISTORY);
    }

    public static DbManager programDb(Context ctx) {
        return new DbManager(ctx, PROGRAM);
    }

    /**
     * 保存或更新节目：替换的行重新插入，排到最后
     */
    public void save(VodProgram program) {
        ContentValues values = new ContentValues();
        values.put("sid", program.getSid());
        values.put("name", program.getName());
        values.put("logo", program.getLogo());
        values.put("category", program.getCategory());
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean contains(String sid) {
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"sid"}, "sid = ?", new String[]{sid}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public void delete(String sid) {
        helper.getWritableDatabase().delete(table, "sid = ?", new String[]{sid});
    }

    /**
     * 全部节目，最近的在前；历史表的行是 Model_history
     */
    public List<VodProgram> queryAll() {
        List<VodProgram> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(table, null, null, null, null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                VodProgram p = HISTORY.equals(table) ? new Model_history() : new VodProgram();
                p.setSid(c.getString(c.getColumnIndexOrThrow("sid")));
                p.setName(c.getString(c.getColumnIndexOrThrow("name")));
                p.setLogo(c.getString(c.getColumnIndexOrThrow("logo")));
                p.setCategory(c.getString(c.getColumnIndexOrThrow("category")));
                list.add(p);
            }
        }
        return list;
    }

    /**
     * 清空该类型所在的表：Model_history 是历史表，其他是收藏表
     */
    public void deleteAll(Class<?> type) {
        helper.getWritableDatabase().delete(type == Model_history.class ? HISTORY : PROGRAM, null, null);
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context app;

        Helper(Context app) {
            super(app, "vod.db", null, 1);
            this.app = app;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : new String[]{HISTORY, PROGRAM}) {
                db.execSQL("CREATE TABLE " + table + " (sid TEXT PRIMARY KEY, name TEXT, logo TEXT, category TEXT)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
