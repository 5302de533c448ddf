/*
 * Copies a protobuf GameCoinExchangeInfoGetResponse into plain fields: the list of exchange
 * tickets, the coin balance, its money equivalent and the money balance. parsePb fills this
 * instance and returns it, so a caller creates one and reads the fields afterwards. parsePbArray
 * returns null.
 */
package com.aldalin.sixgame.coin.response;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class CoinExchangeInfo implements IPBParse {

    /** 汇率兑换券列表 */
    public ArrayList<CoinExchangeTicket> exchangeTickets;
    /** 金币余额 */
    public long coinBalance;
    /** 金币等价的钱 */
    public long coinEquivalentMoney;
    /** 现金余额 */
    public long moneyBalance;

    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0 && params[0] instanceof NewProductCoin.GameCoinExchangeInfoGetResponse) {
            NewProductCoin.GameCoinExchangeInfoGetResponse pb =
                    (NewProductCoin.GameCoinExchangeInfoGetResponse)params[0];

            // The list stays null when the response has no tickets, so readers must treat a null
            // list as empty.
            ArrayList<CoinExchangeTicket> pbTickets =  null;
            NewProductCoin.GameCoinExchangeTicket[] tickets = pb.exchangeTicket;
            if (tickets != null && tickets.length > 0) {
                int size = tickets.length;
                pbTickets = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    NewProductCoin.GameCoinExchangeTicket ticket = tickets[i];
                    // Null ticket entries are skipped, so the list may hold fewer items than the
                    // array.
                    if (ticket == null) {
                        continue;
                    }
                    CoinExchangeTicket item = new CoinExchangeTicket();
                    item.addMoneyAmount = ticket.addMoneyAmount;
                    item.subCoinAmount = ticket.subCoinAmount;
                    item.ticketImg = ticket.ticketImg;
                    item.ticketNo = ticket.ticketNo;
                    pbTickets.add(item);
                }
            }

            // The fields are assigned only after the list is fully built. A mismatched argument
            // leaves them untouched and makes the method return null.
            this.exchangeTickets = pbTickets;
            this.coinBalance = pb.coinBalance;
            this.coinEquivalentMoney = pb.coinEquivalentMoney;
            this.moneyBalance = pb.moneyBalance;
            return this;
        }
        return null;
    }

    @Override
    public ArrayList<CoinExchangeInfo> parsePbArray(Object... params) {
        return null;
    }
}
