#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven resolved, puts their classes beside the app's,
# and packages the app's resources with theirs through Debian's aapt into target/image_shape_cut.apk.
# Usage: build/aar.sh BASEDIR AAR...
set -euo pipefail
base=$1; shift
out=$base/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$@"; do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 knows no <id name=.../> tag: write it as an item of type id.
    { grep -rl '<id ' "$dir/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/image_shape_cut.apk" \
  -J "$out/generated-sources/r" --extra-packages "$extra"
# The app's own R is the committed one.
rm -f "$out/generated-sources/r/com/bravotix/image_shape_cut/R.java"
