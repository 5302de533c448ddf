// Plain stand-in for the game's server (not the real one): the core commands the app sends on
// link-up and from its shared screens (server time, app config, A/B config, profiles, upgrade
// check, share texts).
package stubserver;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;
import com.kuaishou.newproduct.six.game.share.nano.SixGameShare;

/**
 * Config comes back empty (the app keeps its defaults), no newer version exists, the caller's
 * profile comes from its account and other users get a plain one.
 */
public final class CoreHandlers {

    private CoreHandlers() {
    }

    static SixGameProfile.CoreProfile coreProfile(Accounts.User user) {
        SixGameProfile.CoreProfile core = new SixGameProfile.CoreProfile();
        core.uid = user.userId;
        core.name = user.nickName != null ? user.nickName : (user.visitor ? "Visitor" : "Player") + user.userId;
        core.avatar = user.icon != null ? user.icon : "";
        core.gender = "F".equals(user.gender) ? 2 : "M".equals(user.gender) ? 1 : 0;
        return core;
    }

    public static void register(HandlerRegistry registry) {
        registry.register("Time.Get", request -> {
            SixGameAppConfig.GetTimeResponse out = new SixGameAppConfig.GetTimeResponse();
            out.ts = System.currentTimeMillis();
            return MessageNano.toByteArray(out);
        });
        registry.register("Game.App.Config.Get", request ->
                MessageNano.toByteArray(new SixGameAppConfig.GameAppConfigGetResponse()));
        registry.register("AbtestConfig.Get", request ->
                MessageNano.toByteArray(new SixGameAppConfig.AbtestConfigGetResponse()));
        registry.register("Client.Update", request ->
                MessageNano.toByteArray(new SixGameAppConfig.ClientUpdateResponse()));
        registry.register("Profile.Get", request -> {
            if (request.user == null) {
                throw new HandlerRegistry.Failure(401, "not logged in");
            }
            SixGameProfile.ProfileGetResponse out = new SixGameProfile.ProfileGetResponse();
            out.profile = new SixGameProfile.UserProfile();
            out.profile.basicProfile = new SixGameProfile.BasicProfile();
            out.profile.basicProfile.coreProfile = coreProfile(request.user);
            out.profile.accountInfo = new SixGameProfile.AccountInfo();
            if (request.user.phone != null) {
                SixGameProfile.ThirdPartyProfile phone = new SixGameProfile.ThirdPartyProfile();
                phone.type = SixGameProfile.ThirdPartyProfile.PHONE;
                phone.value = request.user.phone;
                out.profile.accountInfo.thirdPartyProfile = new SixGameProfile.ThirdPartyProfile[]{phone};
            }
            return MessageNano.toByteArray(out);
        });
        registry.register("Profile.Core.Get", request -> {
            SixGameProfile.ProfileCoreGetRequest in = SixGameProfile.ProfileCoreGetRequest.parseFrom(request.payload);
            SixGameProfile.ProfileCoreGetResponse out = new SixGameProfile.ProfileCoreGetResponse();
            java.util.List<SixGameProfile.CoreProfile> found = new java.util.ArrayList<>();
            if (in.uid != null) {
                for (long uid : in.uid) {
                    if (request.user != null && request.user.userId == uid) {
                        found.add(coreProfile(request.user));
                    } else {
                        SixGameProfile.CoreProfile other = new SixGameProfile.CoreProfile();
                        other.uid = uid;
                        other.name = "Player" + uid;
                        other.avatar = "";
                        found.add(other);
                    }
                }
            }
            out.coreProfile = found.toArray(new SixGameProfile.CoreProfile[0]);
            return MessageNano.toByteArray(out);
        });
        registry.register("Share.Info", request -> {
            SixGameShare.ShareInfoResponse out = new SixGameShare.ShareInfoResponse();
            out.shareInfo = new SixGameShare.ShareInfo();
            out.shareInfo.title = "Play with me";
            out.shareInfo.content = "Join me in the game hall.";
            out.shareInfo.image = "";
            out.shareInfo.shareUrl = "http://127.0.0.1:8080/share";
            out.shareInfo.shareStyle = 1;
            return MessageNano.toByteArray(out);
        });
    }
}
