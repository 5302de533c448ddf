#!/bin/sh
# Builds R.java for the app, its own R packages and each unpacked AAR, and the resource apk Robolectric loads.
set -e
t=target; res="-S src/main/res"
pk="com.aldalin.sixgame.core:com.aldalin.sixgame.coin:com.aldalin.sixgame.game:com.aldalin.sixgame.personal:com.aldalin.sixgame.task:com.kwai.chat.components.appbiz:com.kwai.chat.components.commonview"
for d in $t/aars/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res" && pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
out=${R_OUT:-$t/generated-sources/r}; mkdir -p $out
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $res $assets --extra-packages "$pk" -J $out -F ${APK_OUT:-$t/resources.ap_}
