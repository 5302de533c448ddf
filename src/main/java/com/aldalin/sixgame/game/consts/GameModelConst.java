/*
 * String names and coin type codes for a coin provider that answers coin and money balance queries
 * and raises a balance change event.
 */
package com.aldalin.sixgame.game.consts;

public class GameModelConst {

  public interface CoinProvider {
    public static final String ACTION_GetCoinBalance = "GetCoinBalanceAction";
    public static final String ACTION_GetMoneyBalance = "GetMoneyBalanceAction";
    public static final String BALANCE_CHANGE_EVENT = "BalanceChangeEvent";
    public static final String PROVIDER = "CoinActionProvider";

    /**
     * Distinguishes the two balance kinds: 1 for coin, 2 for money.
     */
    public interface CoinType {
      public static final int COIN = 1;
      public static final int MONEY = 2;
    }
  }
}
