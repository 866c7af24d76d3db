/*
 * Shows every program of one tab in a grid. The tab id from the intent selects a JSON string in
 * Main_model.Second_Info, and Gson turns it into a MainFrameBean whose list backs an ArrayAdapter.
 * The name extra becomes the title, and item clicks go to SecondItemClickListener, which gets this
 * activity.
 */
package com.nornenix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bx.live.mobile.R;
import com.google.gson.Gson;
import com.moon.android.model.Main_model;
import com.moon.android.newhome.model.MainFrameBean;

import java.util.ArrayList;
import java.util.List;

import app.home.helper.SecondItemClickListener;

/**
 * 二级页：显示 Main_model.Second_Info 中该标签的全部节目，选中即播放
 */
public class FtvSecondActivity extends Activity {
    /**
     * Starts empty so the grid still gets an adapter when the JSON is absent, cannot be parsed, or
     * has no list.
     */
    public List<MainFrameBean.ProData> proDatas = new ArrayList<>();
    public GridView grid;

    public static void start(Context context, int id, String name) {
        context.startActivity(new Intent(context, FtvSecondActivity.class).putExtra("id", id).putExtra("name", name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ((TextView) findViewById(R.id.tv_second_title)).setText(getIntent().getStringExtra("name"));
        // A missing id extra reads as -1.
        String info = Main_model.Second_Info.get(getIntent().getIntExtra("id", -1));
        try {
            // Gson returns null for null input, so the getList() call then throws and the catch
            // below keeps the empty list.
            List<MainFrameBean.ProData> list = new Gson().fromJson(info, MainFrameBean.class).getList();
            // A JSON object without a list also leaves the empty list in place.
            proDatas = list == null ? proDatas : list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        grid = findViewById(R.id.grid_second);
        // simple_list_item_1 shows each ProData's toString() text.
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, proDatas));
        grid.setOnItemClickListener(new SecondItemClickListener(this));
    }
}
