/*
 * Sends the profile protobuf requests over the KwaiLink connection and wraps each reply in a
 * response object. The two getters pass the request, a buffer sized from getSerializedSize and the
 * command packet to PacketHelper.sendPacket, then parse the reply with GlobalPBParseResponse into
 * Profile or ProfileCore. updateMyProfile copies only the chosen fields, serializes the request
 * itself and sends it with a blocking sendSync call.
 */
package com.aldalin.sixgame.core.profile;

import android.text.TextUtils;

import app.util.PacketHelper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;
import app.log.Logger;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.core.profile.data.Profile;
import com.aldalin.sixgame.core.profile.data.ProfileCore;

import java.util.List;
import java.util.Set;

public class ProfileBiz {

    private static final String TAG = "ProfileBiz";

    public static GlobalPBParseResponse<Profile> getMyProfile() {
        SixGameProfile.ProfileGetRequest request = new SixGameProfile.ProfileGetRequest();

        PacketData data = PacketHelper.createPacket(ProfileConsts.Cmd.PROFILE_GET);
        byte[] buffer = new byte[request.getSerializedSize()];
        return GlobalPBParseResponse.processPacket(1, PacketHelper.sendPacket(request, buffer, 0, buffer.length, data, buffer, data, 10000), Profile.class, SixGameProfile.ProfileGetResponse.class);
    }

    public static GlobalPBParseResponse<ProfileCore> getProfileCoreBatch(List<Long> idList) {
        // Null or empty input returns null rather than a response, so callers must check for null
        // before calling isSuccess, as queryProfileCoreFromServer in ProfileManager does.
        if (idList == null || idList.size() == 0) {
            Logger.logError(TAG, "getProfileCoreBatch error! idList empty!");
            return null;
        }

        SixGameProfile.ProfileCoreGetRequest request = new SixGameProfile.ProfileCoreGetRequest();
        // Unboxes each id into the long[] the request's uid field takes, so the list must hold no
        // null elements.
        long[] idLongArray = new long[idList.size()];
        for (int i = 0; i < idLongArray.length; i++) {
            idLongArray[i] = idList.get(i).longValue();
        }
        request.uid = idLongArray;

        PacketData data = PacketHelper.createPacket(ProfileConsts.Cmd.PROFILE_CORE_GET);
        byte[] buffer = new byte[request.getSerializedSize()];
        return GlobalPBParseResponse.processPacket(2, PacketHelper.sendPacket(request, buffer, 0, buffer.length, data, buffer, data, 10000), ProfileCore.class, SixGameProfile.ProfileCoreGetResponse.class);
    }

    // 更新自己的信息
    public static GlobalRawResponse updateMyProfile(BasicProfile profile, Set<Integer> updateFields) {
        // 设置更新属性
        SixGameProfile.BasicProfile src = new SixGameProfile.BasicProfile();
        SixGameProfile.CoreProfile coreProfile = new SixGameProfile.CoreProfile();
        boolean coreProfileValid = false;
        // Field numbers map as 1 name, 2 gender, 3 avatar, 4 birthday. Name and avatar are copied
        // only when non-empty, birthday only when positive, and gender whenever asked for.
        if (updateFields.contains(1) && !TextUtils.isEmpty(profile.getName())) {
            coreProfileValid = true;
            coreProfile.name = profile.getName();
        }
        if (updateFields.contains(2)) {
            coreProfileValid = true;
            coreProfile.gender = profile.getGender();
        }
        if (updateFields.contains(4) && profile.getBirthday() > 0) {
            src.birthday = profile.getBirthday();
        }
        if (updateFields.contains(3) && !TextUtils.isEmpty(profile.getAvatar())) {
            coreProfileValid = true;
            coreProfile.avatar = profile.getAvatar();
        }
        // coreProfile is attached only when name, gender or avatar was set, so a birthday-only
        // update leaves it unset.
        if (coreProfileValid) {
            src.coreProfile = coreProfile;
        }

        // The field list is copied from updateFields in the set's iteration order, including
        // numbers whose value was skipped above.
        int[] fields = new int[updateFields.size()];
        int index = 0;
        for (int fieldVal :
                updateFields) {
            fields[index++] = fieldVal;
        }

        SixGameProfile.ProfileUpdateRequest request = new SixGameProfile.ProfileUpdateRequest();
        request.fields = fields;
        request.basicProfile = src;
        PacketData packetData = PacketHelper.createPacket(ProfileConsts.Cmd.PROFILE_UPDATE);
        int bufLen = request.getSerializedSize();
        byte[] buffer = new byte[bufLen];
        // Serializes into the exactly sized buffer and stores it on the packet itself, where the
        // other two methods hand the buffer to PacketHelper.sendPacket.
        MessageNano.toByteArray(request, buffer, 0, bufLen);
        packetData.setData(buffer);

        // 发送到 kwailink
        return GlobalRawResponse.processPacket(KwaiLinkClientManager.getInstance().sendSync(packetData, 10000),
                SixGameProfile.ProfileUpdateResponse.class);
    }
}
