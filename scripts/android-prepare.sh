#!/usr/bin/env bash
# Android build steps that plain Maven lacks, run in generate-sources:
# unpack the AARs, put their classes on the class path, and let aapt make R.java and the resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # $1 aar file, $2 directory for its classes
  local dir=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; unzip -q -o "$1" -d "$dir"
    # aapt v1 reads <item type="id"/>, not the <id/> tag newer tools write
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    touch "$dir"
  fi
}
for aar in $T/aar-files/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar-test-files/*.aar; do unpack "$aar" $T/test-classes; done

args=(-S src/main/res); extra=()
for f in $T/aar-files/*.aar; do
  dir=$T/aar/$(basename "$f" .aar)
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/assets ] && args=(-A src/main/assets "${args[@]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/shrimpapp.ap_ --extra-packages "$(IFS=:; echo "${extra[*]}")"
echo "android_resource_apk=$(pwd)/$T/shrimpapp.ap_" > $T/test-classes/com/android/tools/test_config.properties
