/*
 * Captures the generic type List<SdkUpgradeInfo> so Gson can deserialize lists of upgrade info.
 */
package com.kwai.middleware.azeroth.preconditions;

import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.upgrade.SdkUpgradeInfo;

import java.util.List;

final class SdkUpgradeInfoListType extends TypeToken<List<SdkUpgradeInfo>> {
}
