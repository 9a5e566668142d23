#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs and puts their' classes on the class path,
# rewrites what aapt v1 rejects in their resources, and has Debian's aapt make R for the app and
# for every library package, plus the resource package and test_config.properties for Robolectric.
set -euo pipefail
T=$1; FW=$2
B=$(cd "$(dirname "$0")/.." && pwd)
A=$T/aar
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/res-lib" "$T/test-classes/com/android/tools"
pkgs=(); libres=()
classes() { unzip -qo "$1" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; }
for f in "$A"/*.aar; do
  n=$(basename "$f" .aar); d=$A/$n
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  if [ ! -f "$T/res-lib/$n.done" ]; then
    [ -f "$d/classes.jar" ] && classes "$d/classes.jar"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && classes "$j"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      rm -rf "$T/res-lib/$n"; cp -r "$d/res" "$T/res-lib/$n"
      find "$T/res-lib/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$T/res-lib/$n" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$T/res-lib/$n.done"
  fi
  [ -d "$T/res-lib/$n" ] && libres+=(-S "$T/res-lib/$n")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
app=(-S "$B/src/main/res")
[ -d "$B/stubs/res" ] && app+=(-S "$B/stubs/res")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  "${app[@]}" "${libres[@]}" -I "$FW" --extra-packages "$extra" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.galvedex.teslayun
P
