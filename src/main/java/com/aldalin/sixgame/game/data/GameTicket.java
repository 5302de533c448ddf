/*
 * Fills this instance from a protobuf ticket query response: the ticket id, available ticket
 * count, available ad times and adCdEndTime.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.ticket.nano.SixGameTicket;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class GameTicket implements IPBParse {

    public int availableTicketNum;
    public int availableAdTimes;
    public String ticketId;
    public long adCdEndTime;

    /**
     * Returns null only for missing arguments; if the first argument is of another type, this is
     * returned with its fields unchanged.
     */
    @Override
    public Object parsePb(Object[] os) {
        if (os == null || os.length <= 0) {
            return null;
        }
        if (os[0] instanceof SixGameTicket.QueryGameTicketResponse) {
            SixGameTicket.QueryGameTicketResponse resp = (SixGameTicket.QueryGameTicketResponse) os[0];
            this.availableTicketNum = resp.availableTicketNum;
            this.availableAdTimes = resp.availableAdTimes;
            this.ticketId = resp.ticketId;
            this.adCdEndTime = resp.adCdEndTime;
        }
        return this;
    }

    @Override
    public ArrayList<GameTicket> parsePbArray(Object... os) {
        return null;
    }
}
