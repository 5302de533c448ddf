/*
 * Command names set on the packet for the profile get, batch core get and update requests.
 */
package com.aldalin.sixgame.core.profile;

public class ProfileConsts {

    public interface Cmd {
        String PROFILE_GET = "Profile.Get";
        String PROFILE_CORE_GET = "Profile.Core.Get";
        String PROFILE_UPDATE = "Profile.Update";
    }
}
