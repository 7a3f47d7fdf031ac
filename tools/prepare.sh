#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the dependency aars onto the class paths, and has
# Debian's aapt make R and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar folder, $2 classes folder
  for aar in "$T"/aars/$1/*.aar; do
    [ -e "$aar" ] || continue
    local d="$T/aar/$(basename "$aar" .aar)"
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
      done
      rm -f "$2/META-INF/MANIFEST.MF"
      if [ -d "$d/res" ]; then # aapt v1 can't read these newer forms
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
      fi
      echo "$1" > "$d/.done"
    fi
  done
}
mkdir -p "$T/classes" "$T/test-classes"
unpack main "$T/classes"
unpack test "$T/test-classes"

# res folders of the main aars, and the packages whose R aapt must also write
res=() dirs=() extra=app.media.picker
for d in "$T"/aar/*/; do
  [ "$(cat "$d/.done")" = main ] || continue
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); dirs+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    extra+=":$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
# every id used anywhere, declared in the lowest-priority folder (aapt v1 rejects a forward @id/x)
ids="$T/ids-res/values" && mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "${dirs[@]}" | sed -E 's#@\+?id/##' | sort -u \
    | sed -E 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/ids.xml"

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" -S "$T/ids-res" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/app.apk"
# assets go in with jar: aapt v1 refuses non-ASCII asset names (攻略/a1.txt)
[ ! -d src/main/assets ] || (cd src/main && jar uf "$T/app.apk" assets)

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.apk
android_custom_package=com.jiong.jidawuh.hylc
PROPS
