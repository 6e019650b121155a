#!/usr/bin/env bash
# Resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes.jar on the
# class path (target/classes, or target/test-classes for test-only AARs), links src/main/res with the
# AARs' res/ through Debian's aapt against framework-res.apk, writes R.java for com.pelrerex, every
# AAR package and com.olivelib.upi, and the resource package and config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
packages=(com.olivelib.upi)
for aar in "$T"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$T/aars/main/$name.aar" ]; then dest="$T/classes"; else dest="$T/test-classes"; fi
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
  # The old support library (SlidingUpPanelLayout's ViewCompat) lends classes only: its res clashes with androidx.
  [ -f "$T/aars/main/$name.aar" ] || continue
  if [[ $name != support-* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # Each library's code reads its own R class, also where its resources come from another library.
  if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"); fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=; [ -d src/main/assets ] && assets=src/main/assets
aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" ${assets:+-A "$assets"} \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1 | { grep -v 'nothing matches overlay' || true; }
[ "${PIPESTATUS[0]}" -eq 0 ]

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.pelrerex
PROPS
