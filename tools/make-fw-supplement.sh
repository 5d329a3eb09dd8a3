#!/bin/bash
# Builds a tiny "android" (package id 0x01) resource APK declaring the framework attrs and colours added after API 29
# (ids taken from android-all's android.R), to be passed as a 2nd -I after Debian's API-29 framework-res.apk.
# usage: make-fw-supplement.sh <android-all.jar> <out.apk>
set -e
JAR=$1; OUT=$2; T=$(mktemp -d)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/AndroidManifest.xml
aapt dump resources "$FW" 2>/dev/null | sed -n -E 's/.*spec resource 0x[0-9a-f]+ android:color\/([A-Za-z0-9_]+).*/\1/p' | sort -u > $T/old-colors
{ echo '<resources>'
  javap -constants -cp "$JAR" 'android.R$attr' | sed -n -E 's/.*public static final int ([A-Za-z0-9_]+) = ([0-9]+);/\1 \2/p' |
  while read n v; do if [ $v -ge $((0x01010607)) ]; then printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' $n $n $v; fi; done
  javap -constants -cp "$JAR" 'android.R$color' | sed -n -E 's/.*public static final int ([A-Za-z0-9_]+) = ([0-9]+);/\1 \2/p' |
  while read n v; do if ! grep -qx "$n" $T/old-colors; then printf '  <color name="%s">#ff808080</color>\n  <public type="color" name="%s" id="0x%08x"/>\n' $n $n $v; fi; done
  echo '</resources>'; } > $T/res/values/attrs.xml
aapt package -f -x -M $T/AndroidManifest.xml -S $T/res -F "$OUT"
rm -rf $T
