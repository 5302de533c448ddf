/*
 * Singleton that fetches and clears badges through BadgeBiz and reports each change as a
 * BadgeChangeEvent on the event bus. init, inherited from BaseManager, registers the push
 * processor with PacketDataDispatcher, so server pushes reach dispatchBadgeEvent from the
 * processor's worker. checkUpdateAsync runs the waiting fetch as a long task instead of on the
 * caller's thread.
 */
package com.aldalin.sixgame.core.badge;

import com.kuaishou.newproduct.six.game.badge.nano.NewProductBadage;
import app.task.AsyncTaskManager;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;

public class BadgeManager extends BaseManager {
    private static final String TAG = "BadgeManager";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile BadgeManager sInstance;

    private BadgePushMsgProcessor mPushMsgProcessor;

    private BadgeManager() {
        mPushMsgProcessor = new BadgePushMsgProcessor("badge_push");
    }

    public static BadgeManager getInstance() {
        if (sInstance == null) {
            synchronized (BadgeManager.class) {
                if (sInstance == null) {
                    sInstance = new BadgeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 异步获取当前Badge
     */
    public void checkUpdateAsync() {
        // getClientBadge waits on sendPacket, so it is posted as a long task instead of being run
        // on the caller's thread.
        AsyncTaskManager.postLongTask(() -> BadgeManager.this.getClientBadge());
    }

    public GlobalRawResponse<NewProductBadage.ClientBadgeClearResponse> clearClientBadge(int badgeType) {
        GlobalRawResponse<NewProductBadage.ClientBadgeClearResponse> response = BadgeBiz.clearClientBadge(badgeType);
        // The clear event is posted only after a successful reply that carries data; a failed call
        // returns the response without posting anything.
        if (response.isSuccess() && response.getData() != null) {
            NewProductBadage.ClientBadgeClearResponse data = response.getData();
            dispatchBadgeEvent(badgeType, true, null);
        }
        return response;
    }

    /**
     * Only the type and the clear flag go into the event; content is not forwarded.
     */
    public void dispatchBadgeEvent(int badgeType, boolean isClear, byte[] content) {
        EventBusHelper.post(new BadgeChangeEvent(badgeType, isClear));
    }

    public GlobalRawResponse<NewProductBadage.ClientBadgeGetResponse> getClientBadge() {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "getClientBadge");
        }
        GlobalRawResponse<NewProductBadage.ClientBadgeGetResponse> response = BadgeBiz.getClientBadge();
        if (response.isSuccess() && response.getData() != null) {
            NewProductBadage.ClientBadgeGetResponse data = response.getData();
            int[] badgeTypes = data.badgeTypes;
            // A missing or empty type list posts nothing; otherwise each type posts one non-clear
            // event, so types {1, 2} post two events.
            if (badgeTypes != null && badgeTypes.length > 0) {
                dealBadgeTypes(data.serverTs, badgeTypes);
            }
        }
        return response;
    }

    private void dealBadgeTypes(long serverTs, int[] badgeTypes) {
        if (badgeTypes != null && badgeTypes.length > 0) {
            for (int type : badgeTypes) {
                dispatchBadgeEvent(type, false, null);
            }
        }
    }

    @Override
    protected void initImpl() {
        // The push processor is registered here, so badge pushes are only handled once init has
        // run.
        PacketDataDispatcher.getInstance().addPacketDataHandler(mPushMsgProcessor);
    }

    @Override
    protected void cleanupImpl() {

    }

}
