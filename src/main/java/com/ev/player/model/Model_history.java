package com.ev.player.model;

/**
 * 播放记录：节目与最后播放时间，历史表的一行
 */
public class Model_history extends VodProgram {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
