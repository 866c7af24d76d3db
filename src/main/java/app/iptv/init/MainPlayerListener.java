/*
 * ExoPlayer listener for MainActivity that mostly logs player events under the activity's tag. Its
 * only change to activity state is clearing the buffering flag once playback actually starts.
 * Errors and changes to the playback parameters are logged and not acted on.
 */
package app.iptv.init;

import android.util.Log;

import com.bx.live.activity.MainActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class MainPlayerListener implements Player.Listener {


    public final MainActivity activity;

    public MainPlayerListener(MainActivity activity) {
        this.activity = activity;
    }


    /**
     * Empty override: track changes are accepted and ignored.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // 当媒体轨道发生变化时回调
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // 当播放状态变化时回调
        switch (state) {
            case Player.STATE_BUFFERING:
                // 播放器正在缓冲数据
                Log.d(MainActivity.getTag(activity), "Player is buffering...");
                break;
            case Player.STATE_READY:
                // 播放器已经准备好播放
                Log.d(MainActivity.getTag(activity), "Player is ready.");
                break;
            case Player.STATE_ENDED:
                // 播放已结束
                Log.d(MainActivity.getTag(activity), "Playback ended.");
                break;
            // Covers STATE_IDLE and any other value, logging the raw int, e.g. 1 for idle.
            default:
                // 其它状态，例如IDLE
                Log.d(MainActivity.getTag(activity), "Player state changed: " + state);
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            // 播放器当前正在播放
            Log.d(MainActivity.getTag(activity), "Player is playing.");
            // The flag is cleared here rather than on STATE_READY, because a ready player may
            // still be paused; only actual playback ends buffering.
            MainActivity.setBuffering(activity, false);
        } else {
            // 播放器已暂停或停止
            Log.d(MainActivity.getTag(activity), "Player is paused or stopped.");
        }
    }

    /**
     * Only logged; no retry or on-screen message follows from this listener.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // 当播放器遇到错误时回调
        Log.e(MainActivity.getTag(activity), "Player error: " + error.getMessage());
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // 当播放参数变化时回调
        Log.d(MainActivity.getTag(activity), "Playback parameters changed: " + playbackParameters);
    }

}
