#!/usr/bin/env bash
# Run by exec-maven-plugin (phase generate-sources) from the project directory, after
# maven-dependency-plugin:copy-dependencies has copied the AARs to target/aar (main) and target/aar-test (test-only).
# $1 = a classpath containing jetifier-processor and its dependencies (exec-maven-plugin <classpath/>).
set -eu
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}  # Debian: android-framework-res (API 29)
GEN=target/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN" target/classes target/test-classes/com/android/tools

unpack() { rm -rf "${1%.aar}" && unzip -qo "$1" -d "${1%.aar}"; }
for aar in target/aar/*.aar target/aar-test/*.aar; do if [ -e "$aar" ]; then unpack "$aar"; fi; done

# Jetifier: libraries still compiled against the old support library (android.support.*, no androidx.*)
old=()
for aar in target/aar/*.aar; do
  jar=${aar%.aar}/classes.jar
  if [ -f "$jar" ] && unzip -p "$jar" | grep -aq 'android/support/' && ! unzip -p "$jar" | grep -aq 'androidx/'; then
    old+=("$aar")
  fi
done
if [ ${#old[@]} -gt 0 ]; then
  echo "jetifying ${old[*]##*/}"
  java -cp "$1" Jetify.java "${old[@]}"
  for aar in "${old[@]}"; do unpack "$aar"; done
fi

# classes.jar (+ libs/*.jar) of every AAR onto the compile/test classpath
for d in target/aar/*/ target/aar-test/*/; do
  case $d in target/aar-test/*) out=target/test-classes ;; *) out=target/classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi; done
done

res=(-S src/main/res)              # app first: with aapt v1 the first -S wins, the rest are overlays
pkgs=(com.qqjapps.hm com.renlemex.ad com.renlemex.mine)  # extra R packages the app's code imports
for d in target/aar/*/; do
  if [ -d "${d}res" ]; then
    # aapt v1 rejects re-declaring a framework attr with a format inside <declare-styleable>
    # ('Attribute "android:alpha" has already been defined', constraintlayout 2.x): drop the format
    find "$d"res -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
    res+=(-S "${d}res")
  fi
  # a library whose R.txt is non-empty has code that references <its package>.R
  if [ -s "${d}R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done

assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F target/resources.ap_

# What the Android Gradle plugin writes for unit tests (includeAndroidResources); Robolectric reads it.
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.pelsavo.novel
PROPS
