package app.solrelia.ui;

import android.content.Context;

import cn.dolit.utils.common.Debuger;
import cn.dolit.utils.common.SuperDownloadManager;

import com.bx.live.mobile.R;
import com.moon.android.activity.OneKeyCruiseActivity;

import app.solrelia.concurrent.ThreadPool;
import app.solrelia.io.FileUtils;

import java.util.List;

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
    public void onProgress(long countLength, long readLength, float progress, float percent) {
        Debuger.printfError("SuperDownloadManager", "文件大小-----" + countLength + "  文件下载进度-----" + progress + "  文件下载速度-----" + percent);
        // Every progress sample is kept, so the average covers the whole download so far.
        OneKeyCruiseActivity.getSpeedList(activity).add(percent);
        // Samples are divided by 1024 for display, e.g. 2048 shows as 2 (through speedFormat) plus
        // "Mbps".
        final String speedStrMonitor = activity.speedFormat.format(percent / 1024) + "Mbps";

        float totalTmp = 0;
        if (OneKeyCruiseActivity.getSpeedList(activity).size() > 0) {
            for (float result : (List<Float>) OneKeyCruiseActivity.getSpeedList(activity)) {
                totalTmp += result;
            }
        }
        // A zero total leaves the previous average in place; e.g. samples 1024 and 3072 give 4096
        // / (2 * 1024) = 2.
        if (totalTmp > 0) {
            activity.averageSpeed = totalTmp / (OneKeyCruiseActivity.getSpeedList(activity).size() * 1024);
        }

        //更新测速ui
        ThreadPool.mainThread().execute(() -> {
            OneKeyCruiseActivity.getStatusView(activity).setText(activity.getString(R.string.real_time_speed, speedStrMonitor));
            OneKeyCruiseActivity.getAverageSpeedView(activity).setText(activity.getString(R.string.average_speed,activity.speedFormat.format(activity.averageSpeed) + "Mbps"));
            OneKeyCruiseActivity.showSpeed(activity, speedStrMonitor);
        });
    }

    @Override
    public void onFinish(String fileInfo) {
        //速度统计
        float total = 0;
        if (OneKeyCruiseActivity.getSpeedList(activity).size() > 0) {
            for (float result : (List<Float>) OneKeyCruiseActivity.getSpeedList(activity)) {
                total += result;
            }
        }
        if (total > 0) {
            // Same averaging as onProgress, repeated so the final figure includes the last sample.
            activity.averageSpeed = total / (OneKeyCruiseActivity.getSpeedList(activity).size() * 1024);
        }

        //更新测速ui
        ThreadPool.mainThread().execute(new SpeedDoneTask(this));

        Debuger.printfError("SuperDownloadManager", "文件下载完成-----");
        // The downloaded file is deleted after the result is posted; only the speed is kept.
        FileUtils.deleteFile(fileInfo);
    }
}
