/*
 * Holds one app configuration item (key, version, content and an update flag) and converts between
 * that item and the protobuf config messages. parsePbArray builds a list of entries from a
 * GameAppConfigGetResponse. toProto builds a proto item that carries only the key and version, so
 * content and the update flag are filled only when parsing a response.
 */
package com.aldalin.sixgame.core.config.app.appconfig;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class AppConfigEntry implements IPBParse {
    private String key;

    private long version;

    private String content;

    // 是否有更新
    private boolean update;

    public void setKey(String key) {
        this.key = key;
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

    @Override
    public Object parsePb(Object[] objects) {
        return null;
    }

    @Override
    public ArrayList<AppConfigEntry> parsePbArray(Object... objects) {
        // Only the first argument is inspected. No arguments, or a first argument that is not a
        // GetResponse, yields null rather than an empty list.
        if (objects != null && objects.length > 0 && objects[0] instanceof SixGameAppConfig.GameAppConfigGetResponse) {
            SixGameAppConfig.GameAppConfigGetResponse response = (SixGameAppConfig.GameAppConfigGetResponse) objects[0];
            // A response whose item array is null or empty also returns null, so callers must
            // treat null as "no items".
            if (response.appConfigItem != null && response.appConfigItem.length > 0) {
                ArrayList<AppConfigEntry> list = new ArrayList<>();
                for (SixGameAppConfig.AppConfigItem item : response.appConfigItem) {
                    AppConfigEntry entry = null;
                    // Null slots in the array are skipped, so the list can be shorter than the
                    // array: three items with one null give two entries.
                    if (item != null) {
                        entry = new AppConfigEntry();
                        entry.key = item.key;
                        entry.version = item.version;
                        entry.content = item.content;
                        entry.update = item.update;
                    }
                    if (entry != null) {
                        list.add(entry);
                    }
                }
                return list;
            }
        }
        return null;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }


    /**
     * Returns null for null input; otherwise the new proto item gets only key and version copied
     * onto it.
     */
    public static SixGameAppConfig.AppConfigItem toProto(AppConfigEntry appConfigEntry) {
        if (appConfigEntry == null) {
            return null;
        }
        SixGameAppConfig.AppConfigItem protoItem = new SixGameAppConfig.AppConfigItem();
        protoItem.key = appConfigEntry.key;
        protoItem.version = appConfigEntry.version;
        return protoItem;
    }

}
