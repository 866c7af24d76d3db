package com.ev.player.model;

/**
 * 播放记录：历史表的一行
 */
public class Model_history extends VodProgram {
}
