/*
 * Integer type codes for the game list, engine list and banner item list data kinds.
 */
package com.aldalin.sixgame.game.consts;

public class GameKvtTypeConst {
  public static final int GAME_KVT_TYPE_GAME_BANNER_ITEM_LIST = 1003;
  public static final int GAME_KVT_TYPE_GAME_ENGINE_LIST = 1002;
  public static final int GAME_KVT_TYPE_GAME_LIST = 1001;
}
