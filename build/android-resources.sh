#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources:
# unpack the AARs that maven-dependency-plugin copied to target/aars, put their classes on the
# classpath (target/classes), patch their resources for aapt 1, make R and the resource package
# with Debian's aapt, and tell Robolectric where the app is (test_config.properties).
# Argument 1: the ':'-joined packages of the project's own that get an R class besides the
# manifest's package; each library with resources gets one too.
set -euo pipefail
cd "$(dirname "$0")/.."

extra_packages="${1:-}"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"

res_dirs=()
for aar in "$target"/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither <id name=..> in values, nor forward @id/ references in layouts,
      # nor a format restated on an android: attr inside a styleable.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/="@id\//="@+id\//g' {} +
    fi
  fi
  if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then extra_packages+=":$(grep -oP 'package="\K[^"]+' "$dir/AndroidManifest.xml")"; fi
done

# Test-scoped AARs (androidx.test's monitor, which Robolectric needs): their classes only, into
# target/test-classes.
for aar in "$target"/test-aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -f "$aar" ] && [ ! -d "$target/aar/$name" ]; then
    mkdir -p "$target/aar/$name"
    unzip -q -o "$aar" -d "$target/aar/$name"
    unzip -q -o "$target/aar/$name/classes.jar" -d "$target/test-classes"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" \
  --extra-packages "${extra_packages#:}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.pedometer.nogps
EOF
