package com.beltador.app.domain;

/**
 * 已读状况
 */

public class ReadNumber {
    public static int orderNumberQTZ = 0; // 新关注个数
    public static int orderNumberGZZ = 0; // 交易状态变更数
    public static int orderNumberEval = 0; // 未评价数
    public static int orderNumberBack = 0; // 未操作数
    public static int activeNumber = 0; // 未查看回复数
    public static int demandNumber = 0; // 未查看接单数
}
