package com.kk.ble_service.command;

/**
 *运动模式
 * */
public enum SportMode {
    /**
     * Constant order fixes ordinal values, so append new modes at the end.
     */
    ONLINE_CLASS,//线上课程
    RUN_IN,//室内跑步
    RUN_OUT//室外跑步
}
