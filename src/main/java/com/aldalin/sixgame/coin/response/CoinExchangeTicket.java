/*
 * Plain holder for one exchange ticket, filled field by field by CoinExchangeInfo.parsePb.
 */
package com.aldalin.sixgame.coin.response;

public class CoinExchangeTicket {

    /** 兑换券编号 */
    public String ticketNo;
    /** 兑换券图标URL */
    public String ticketImg;
    /** 兑换券的金币数量 */
    public long subCoinAmount;
    /** 兑换券增加的现金数量 */
    public long addMoneyAmount;
}
