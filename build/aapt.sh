#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars into target/classes, compiles their resources and the
# app's with aapt2, then links them into target/resources.apk and the R classes (one per package).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/res-zips $T/generated-sources/r
mkdir -p $T/aar-x $T/res-zips $T/classes $T/test-classes $T/generated-sources/r
links=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o $T/res-zips/$name.zip
    links+=(-R $T/res-zips/$name.zip)
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
aapt2 compile --dir src/main/res -o $T/res-zips/app.zip
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml -o $T/resources.apk --auto-add-overlay \
  "${links[@]}" -R $T/res-zips/app.zip --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=pdfread.shartine.mobile
PROPS
