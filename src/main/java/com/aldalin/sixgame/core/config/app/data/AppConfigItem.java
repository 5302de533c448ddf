/*
 * Converts app config entries between this local model and the SixGameAppConfig protobuf messages.
 * toPb builds an outgoing item from only the key and version. parsePbArray reads a
 * GameAppConfigGetResponse and turns each returned item into a local object with key, version,
 * content and the update flag. The setters let callers fill in key and version before toPb.
 * Single-item parsing through parsePb is not supported.
 */
package com.aldalin.sixgame.core.config.app.data;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class AppConfigItem implements IPBParse<AppConfigItem> {

    private String key;

    private long version;

    private String content;

    private boolean update;

    /**
     * Only key and version are copied, so content and update never reach the protobuf item; a null
     * input gives null.
     */
    public static SixGameAppConfig.AppConfigItem toPb(AppConfigItem localConfig) {
        if (localConfig == null) {
            return null;
        }
        SixGameAppConfig.AppConfigItem pb = new SixGameAppConfig.AppConfigItem();
        pb.key = localConfig.key;
        pb.version = localConfig.version;
        return pb;
    }

    /**
     * Copies every field the response item carries; a null item gives null so the caller can skip
     * it.
     */
    private static AppConfigItem parseFromPb(SixGameAppConfig.AppConfigItem responsePb) {
        if (responsePb == null) {
            return null;
        }
        AppConfigItem item = new AppConfigItem();
        item.key = responsePb.key;
        item.version = responsePb.version;
        item.content = responsePb.content;
        item.update = responsePb.update;
        return item;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public long getVersion() {
        return version;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public ArrayList<AppConfigItem> parsePbArray(Object... objects) {
        // Only the first argument is read, and only when it is a GameAppConfigGetResponse;
        // anything else, or no arguments, falls through to null.
        if (objects != null && objects.length > 0 && objects[0] instanceof SixGameAppConfig.GameAppConfigGetResponse) {
            SixGameAppConfig.GameAppConfigGetResponse response = (SixGameAppConfig.GameAppConfigGetResponse) objects[0];
            SixGameAppConfig.AppConfigItem[] items = response.appConfigItem;
            // A null or empty item array returns null rather than an empty list, so callers must
            // check for null.
            if (items != null && items.length > 0) {
                ArrayList<AppConfigItem> list = new ArrayList<>();
                for (SixGameAppConfig.AppConfigItem item : response.appConfigItem) {
                    AppConfigItem configItem = parseFromPb(item);
                    // Null entries in the response array are dropped, so the list can be shorter
                    // than the array.
                    if (configItem != null) {
                        list.add(configItem);
                    }
                }
                return list;
            }
        }
        return null;
    }

    @Override
    public AppConfigItem parsePb(Object... objects) {
        // Always returns null, whatever is passed.
        return null;
    }
}
