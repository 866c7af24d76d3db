/*
 * Measures download speed for the cruise screen. Each progress callback adds the sample to the
 * activity's shared speed list, recomputes averageSpeed over the whole list and posts the live and
 * average figures to the main thread; onFinish recomputes the average once more, posts
 * SpeedDoneTask and deletes the downloaded file.
 */
package app.solrelia.ui;

import android.content.Context;

import cn.dolit.utils.common.Debuger;
import cn.dolit.utils.common.SuperDownloadManager;

import com.bx.live.mobile.R;
import com.moon.android.activity.OneKeyCruiseActivity;

import app.solrelia.concurrent.ThreadPool;
import app.solrelia.io.FileUtils;

public class SpeedDownloadListener extends SuperDownloadManager {
    final OneKeyCruiseActivity activity;

    /**
     * 构造器
     */
    public SpeedDownloadListener(OneKeyCruiseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }



    @Override
    public void onProgress(long countLength, long readLength, float progress, float speed) {
        Debuger.printfError("SuperDownloadManager", "文件大小-----" + countLength + "  文件下载进度-----" + progress + "  文件下载速度-----" + speed);
        OneKeyCruiseActivity.getSpeedList(activity).add(speed);
        // Speed samples are divided by 1024 before formatting, and the average below uses the same
        // divisor.
        final String speedText = activity.speedFormat.format(speed / 1024) + "Mbps";

        float total = 0;
        if (OneKeyCruiseActivity.getSpeedList(activity).size() > 0) {
            for (float sample : OneKeyCruiseActivity.getSpeedList(activity)) {
                total += sample;
            }
        }
        // The average is only replaced when the sum is positive, so all-zero samples keep the
        // previous value; samples 2048 and 1024 give total 3072 and averageSpeed 3072 / (2 * 1024)
        // = 1.5.
        if (total > 0) {
            activity.averageSpeed = total / (OneKeyCruiseActivity.getSpeedList(activity).size() * 1024);
        }

        //更新测速ui
        ThreadPool.mainThread().execute(() -> {
            OneKeyCruiseActivity.getStatusView(activity).setText(activity.getString(R.string.real_time_speed, speedText));
            OneKeyCruiseActivity.getAverageSpeedView(activity).setText(activity.getString(R.string.average_speed,activity.speedFormat.format(activity.averageSpeed) + "Mbps"));
            OneKeyCruiseActivity.showSpeed(activity, speedText);
        });
    }

    @Override
    public void onFinish(String filePath) {
        //速度统计
        float total = 0;
        if (OneKeyCruiseActivity.getSpeedList(activity).size() > 0) {
            for (float sample : OneKeyCruiseActivity.getSpeedList(activity)) {
                total += sample;
            }
        }
        if (total > 0) {
            activity.averageSpeed = total / (OneKeyCruiseActivity.getSpeedList(activity).size() * 1024);
        }

        //更新测速ui
        ThreadPool.mainThread().execute(new SpeedDoneTask(this));

        Debuger.printfError("SuperDownloadManager", "文件下载完成-----");
        // Deletion comes after SpeedDoneTask is queued; that task reads only averageSpeed, not the
        // file.
        FileUtils.deleteFile(filePath);
    }
}
