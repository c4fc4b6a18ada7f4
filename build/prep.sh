#!/usr/bin/env bash
# Fetches the AARs the pom names, puts their classes on the class path (target/classes), and has
# Debian's aapt make R (for every package in build/r-packages.txt) and the resource apk Robolectric reads.
set -e
cd "$(dirname "$0")/.."
mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
rm -rf target/aarx target/gen; mkdir -p target/aarx target/gen target/classes
S=""; P=""
for f in target/aar/*.aar; do
  n=$(basename "$f" .aar); d=target/aarx/$n; mkdir -p "$d"; (cd "$d" && unzip -qo "../../../$f")
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*')
  # keep the Kotlin module files, so kotlinc finds top-level extensions (androidx.core.content.edit)
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -qo "../../$d/classes.jar" 'META-INF/*.kotlin_module' >/dev/null 2>&1 || true)
  if [ -d "$d/res" ]; then
    grep -rl '<id name' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    grep -rl 'format="[a-z|]*" name="android:' "$d/res" | xargs -r sed -i -E 's#<attr format="[a-z|]+" name="(android:[^"]+)"#<attr name="\1"#g'
    grep -rl '"@id/' "$d/res" | xargs -r sed -i 's#"@id/#"@+id/#g'
    grep -rl 'android:lStar' "$d/res" | xargs -r sed -i '/android:lStar/d'
    S="$S -S $d/res"
  fi
  [ -f "$d/AndroidManifest.xml" ] && P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
P="$P:$(grep -v '^#' build/r-packages.txt | grep . | paste -sd:)"
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -J target/gen -F target/resources.apk --extra-packages "${P#:}"
# android:lStar is newer than this aapt's framework (dropped above); the libraries' code still reads
# R.styleable.ColorStateListItem_android_lStar, so it names the same slot as their own lStar.
grep -rl 'ColorStateListItem_lStar = ' target/gen | xargs -r sed -i -E \
  's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.drameren.imiapp
P
