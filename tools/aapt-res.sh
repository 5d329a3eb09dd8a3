#!/bin/bash
# Compiles src/main/res together with every AAR's res/ with Debian's aapt (aapt1), as AGP would.
# usage: aapt-res.sh <root> <app target dir> <aar dir> <android-all.jar>
# out:   <target>/res.ap_, <target>/generated-sources/r/**/R.java (the app package, every package of the code that
#        uses an R, every AAR package), <target>/test-classes/com/android/tools/test_config.properties (Robolectric)
set -e
ROOT=$(cd "$1" && pwd); T=$2; AARS=$3; ANDROID_ALL=$4
FW=/usr/share/android-framework-res/framework-res.apk
HERE=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$T"
# 1. framework attrs newer than API 29 (android:lStar ...) as a second -I, ids from android-all's android.R$attr
SUPP=$T/fw-supplement.apk
[ -f "$SUPP" ] || bash "$HERE/make-fw-supplement.sh" "$ANDROID_ALL" "$SUPP"
# 2. copy the AARs' res, rewriting the two constructs aapt1 does not accept
rm -rf "$T/aar-res"; SARGS=(); PKGS=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$T/aar-res/$n"; cp -r "$d/res" "$T/aar-res/$n/"
  SARGS+=(-S "$T/aar-res/$n/res")
done
find "$T/aar-res" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find "$T/aar-res" -path '*/res/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +   # aapt1 takes no forward @id
python3 "$HERE/inline-macros.py" "$T/aar-res"
# the packages of the code (src/main/java and stubs/) whose files name an R
PKGS+=($(python3 "$HERE/r-packages.py" "$ROOT/src/main/java" "$ROOT/stubs"))
# 3. aapt
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
set +e
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${SARGS[@]}" -A "$ROOT/src/main/assets" \
  -I "$FW" -I "$SUPP" \
  -F "$T/res.ap_" -J "$T/generated-sources/r" > "$T/aapt.log" 2>&1
rc=$?; set -e
# the second -I makes aapt print harmless "entry count" and "package not found" warnings
grep -v -e '^ResourceType W' -e '^warning: Package not found' "$T/aapt.log" | grep -v '^$' || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc)"; exit $rc; }
# 3b. aapt's R is written for the app package; every other package (each AAR's, each of the code that names an R)
#     gets an R whose nested classes extend the app's, so that its names resolve to the same ids (as --extra-packages
#     would give, without copying the whole table a hundred times)
python3 "$HERE/r-extra.py" "$T/generated-sources/r" com.huawei.mirror \
  "$(python3 "$HERE/r-packages.py" --kotlin "$ROOT/src/main/java" "$ROOT/stubs" | paste -sd,)" $(printf '%s\n' "${PKGS[@]}" | sort -u)
# 4. Robolectric's test config (the keys AGP writes with unitTests.includeAndroidResources)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/res.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.huawei.mirror
P
echo "aapt ok: $(find "$T/generated-sources/r" -name R.java | wc -l) R.java"
