/*
 * Plain holder for one coin flow entry, filled by CoinFlowList.parsePb from the protobuf item.
 */
package com.aldalin.sixgame.coin.response;

public class CoinFlowItem {

    /** 业务主题 */
    public String subject;
    /** 业务数量 */
    public long coinDelta;
    /** 金币时间 */
    public long createTime;
    /** 金币状态 */
    public int status;
}
