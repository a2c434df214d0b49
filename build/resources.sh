#!/usr/bin/env bash
# The resource step of the build (run by Maven in generate-sources, after the AARs are unpacked into
# target/aar): unpacks them, links the app's and the libraries' resources with Debian's aapt into an R class for the
# app and for each library package, and into the resource package that Robolectric loads; puts the
# AARs' classes on the class path, since Maven puts no AAR there.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/generated-sources/r" "$out/aar-res"
mkdir -p "$out/generated-sources/r" "$out/aar-res" "$out/classes" "$out/test-classes/com/android/tools"

res_dirs=()
packages=()
for file in "$out"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar="$out/aar/$name/"
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$root/$file")
  dest="$root/$out/classes"
  case "$name" in androidx.test*) dest="$root/$out/test-classes" ;; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && jar xf "$root/$jar")
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$out/aar-res/$name"
    # aapt v1 does not know the <id name="x"/> form that newer libraries write.
    find "$out/aar-res/$name" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_dirs+=(-S "$out/aar-res/$name")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    # androidx.cardview keeps the R committed in src/main/java.
    [ "$package" = androidx.cardview ] || packages+=("$package")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$out/resources.ap_
android_custom_package=com.teldefen.blyottmobileapp
PROPS
