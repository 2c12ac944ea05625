#!/usr/bin/env bash
# Called by Maven (antrun, initialize phase): android.sh <basedir> <build dir>
# 0. unpacks each AAR that maven-dependency-plugin copied to target/aar and puts
#    its classes.jar (and libs/*.jar) into target/classes, i.e. on every class path,
# 1. links src/main/res plus every AAR's res/ into one resources apk with aapt,
# 2. writes R.java for each AAR package (ids from that apk) to generated-sources,
# 3. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
base=$1 target=$2
classes=$target/classes
mkdir -p "$classes"
for aar in "$target"/aar/*.aar; do
  d=$target/aar/unpacked/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  # AARs are built for aapt2 and API 35; aapt (v1) wants <item type="id"> for <id>,
  # and Debian's framework-res (API 29) lacks android:lStar (API 31).
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name=\("[^"]*"\)\s*/>#<item type="id" name=\1/>#g' \
    -e '/<attr name="android:lStar"\s*\/>/d' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$classes" && jar xf "$j")
  done
done
rm -f "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class"
fw=/usr/share/android-framework-res/framework-res.apk
out=$target/aapt gen=$target/generated-sources/aapt cfg=$target/generated-test-resources/aapt/com/android/tools
rm -rf "$out" "$gen" && mkdir -p "$out/r" "$gen" "$cfg"
res=(-S "$base/src/main/res") pkgs=()
for d in "$target"/aar/unpacked/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -s "$d/R.txt" ] && [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay --min-sdk-version 24 --target-sdk-version 34 \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" \
  --extra-packages "$extra" -F "$out/resources.ap_" -m -J "$out/r"
# com.melvadex.R is hand-written (ids pinned by public.xml); keep only library R classes.
rm -rf "$out/r/com/melvadex/R.java"
cp -r "$out/r/." "$gen/"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.melvadex
PROPS
