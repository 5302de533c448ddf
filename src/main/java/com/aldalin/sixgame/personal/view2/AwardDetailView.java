/*
 * Award list view that can also show a single award's detail.
 */
package com.aldalin.sixgame.personal.view2;

import com.aldalin.sixgame.personal.model.MyAward;

public interface AwardDetailView extends AwardListView{
    void showDetail(MyAward awardDetail);
}
