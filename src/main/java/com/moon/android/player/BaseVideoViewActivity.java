/*
 * Runs the VOD player. onCreate reads a VodProgram from "intent_param1", or closes if there is
 * none. It then shows the name and favorite state, builds an ExoPlayer whose decoder order follows
 * the saved decode mode, and asks the server for the play address without cache. VodPlayCallback
 * receives this activity, and play() loads the URL and writes the program to the history.
 * toggleFavorite adds or removes the sid in the program table. onDestroy releases the player.
 */
package com.moon.android.player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;


import java.util.ArrayList;
import java.util.List;

import app.common.util.AppLog;
import app.data.db.DbManager;
import app.solrelia.ui.VodFavoriteClickListener;
import app.solrelia.ui.VodPlayCallback;
import app.tvbus.impl.PlayerSettings;

/**
 * 点播播放器：按 sid 向服务器取播放地址，按视频设置的解码方式播放，并记入播放记录
 */
public class BaseVideoViewActivity extends Activity {
    public VodProgram program;
    public String decodeMode;
    public String playUrl;
    public SimpleExoPlayer player;
    public TextView nameView, favoriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        nameView = findViewById(R.id.tv_name);
        favoriteButton = findViewById(R.id.bt_favorite);
        // The same key that SearchResultActivity.play writes.
        program = (VodProgram) getIntent().getSerializableExtra("intent_param1");
        if (program == null) {
            // Closes before any player is built, which is why onDestroy checks player for null.
            finish();
            return;
        }
        nameView.setText(program.getName());
        favoriteButton.setOnClickListener(new VodFavoriteClickListener(this));
        showFavorite();
        decodeMode = PlayerSettings.getDecodeMode(this);
        // Built with decodeMode already read, so the codec order is fixed for this screen's
        // lifetime.
        player = new SimpleExoPlayer.Builder(this, renderersFactory(this, decodeMode)).build();
        player.setVideoSurfaceView(findViewById(R.id.surface_view));
        // Uri.encode escapes the sid so spaces or & cannot break the query. NO_CACHE means each
        // open asks the server again.
        OkGo.get(AppLog.serverUrl + "/vod/play?sid=" + Uri.encode(program.getSid()))
                .cacheMode(CacheMode.NO_CACHE).execute(new VodPlayCallback(this));
    }

    /**
     * 软解优先纯软件解码器，硬解优先硬件加速解码器；另一类排在后面作为回退
     */
    public static DefaultRenderersFactory renderersFactory(Context context, String decodeMode) {
        // Only "ruanjie" prefers software decoders; null, "yingjie" or any other value prefers
        // hardware.
        boolean soft = "ruanjie".equals(decodeMode);
        MediaCodecSelector selector = (mimeType, secure, tunneling) -> {
            List<MediaCodecInfo> preferred = new ArrayList<>();
            List<MediaCodecInfo> others = new ArrayList<>();
            // With default decoders [hw1, sw1, hw2], soft mode gives [sw1, hw1, hw2] and hard mode
            // gives [hw1, hw2, sw1]. The order inside each group is kept.
            for (MediaCodecInfo info : MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling)) {
                (soft == info.softwareOnly ? preferred : others).add(info);
            }
            preferred.addAll(others);
            return preferred;
        };
        // Decoder fallback lets the renderer move on to the next decoder in this order if one
        // fails to start.
        return new DefaultRenderersFactory(context).setMediaCodecSelector(selector).setEnableDecoderFallback(true);
    }

    public final void play(String url) {
        playUrl = url;
        AppLog.log("vod play " + program.getSid() + " " + url + " " + decodeMode);
        // prepare must follow setMediaItem so that the new item is loaded before play is called.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        // Saved each time play is called, right after playback is requested, whether or not it
        // succeeds.
        DbManager.historyDb(this).save(program);
    }

    public final void toggleFavorite() {
        DbManager db = DbManager.programDb(this);
        // Toggles by sid: a stored program is deleted and a missing one is saved. showFavorite
        // then reads the table again, so the button matches what is stored.
        if (db.contains(program.getSid())) {
            db.delete(program.getSid());
        } else {
            db.save(program);
        }
        showFavorite();
    }

    private void showFavorite() {
        boolean favorite = DbManager.programDb(this).contains(program.getSid());
        favoriteButton.setSelected(favorite);
        favoriteButton.setText(favorite ? R.string.favorite_remove : R.string.favorite_add);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null when onCreate finished early because the intent had no program.
        if (player != null) {
            player.release();
        }
    }
}
