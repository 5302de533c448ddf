// Stand-in for the ijkplayer fork API (tv.danmaku.ijk.media.player): native library set-up,
// which the Android MediaPlayer behind this stand-in does not need.
package tv.danmaku.ijk.media.player;

import android.content.Context;

public final class IjkMediaPlayerInitConfig {
    private IjkMediaPlayerInitConfig() {
    }

    public static void init(Context context) {
    }
}
