/*
 * Award list view that also shows a level with its current profit, and the total profit.
 */
package com.aldalin.sixgame.personal.view2;

public interface AwardPageView extends AwardListView{

    void showProgress(int level, long currentProfit);

    void showTotal(long totalProfit);
}
