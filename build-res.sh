#!/bin/sh
# Unpacks each aar dependency onto the classpath (target/classes) and makes R and
# target/resources.ap_ from the app's and the libraries' resources with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar classes generated-sources/aapt
res="" pkgs=""
for aar in aars/*.aar; do
    d=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq "$(echo "$pkg" | tr . /)/R\\$"; then
        pkgs="$pkgs:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 16 --target-sdk-version 28 \
    -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $res --extra-packages "${pkgs#:}" -J generated-sources/aapt -F resources.ap_
