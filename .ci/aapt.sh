#!/bin/bash
# Runs Debian's aapt over the app's resources and those of the unpacked AARs: writes R (the app's and one per
# library package that reads its own) and the resource package, and tells Robolectric where they are.
set -e
target="$1"; framework="$2"; base="$(cd "$(dirname "$0")/.." && pwd)"
for f in "$target"/aar/*.aar; do d="${f%.aar}"; [ -d "$d" ] || unzip -q -o "$f" classes.jar "res/*" AndroidManifest.xml -d "$d" 2>/dev/null || unzip -q -o "$f" classes.jar AndroidManifest.xml -d "$d"; done
res=(-S "$base/src/main/res"); pkgs=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
pkgs+=(com.yalantis.ucrop)
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.selnolin.qswl_huo
PROPS
