#!/usr/bin/env bash
# Unpacks the support AARs (classes into target/classes, res into aapt) and runs Debian's aapt:
# R.java for the app and each AAR's package, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
old_r=$( (md5sum < "$T/generated-sources/r/com/galrarel/qianbao/R.java") 2>/dev/null || true)
rm -rf "$T/aar" "$T/aar-classes" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-classes" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/aar-classes" || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/aar-classes/META-INF"
cp -r "$T/aar-classes/." "$T/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
printf '%s\n' "${res[@]}" --extra-packages "$extra" > "$T/aapt-args.txt"
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" -F "$T/resources.ap_" --extra-packages "$extra"
# the code inlines R's ids: when they change, what was compiled against the old ones goes
if [ "$old_r" != "$(md5sum < "$T/generated-sources/r/com/galrarel/qianbao/R.java")" ]; then
  rm -rf "$T/classes/com" "$T/classes/standin" "$T/test-classes/com/galrarel"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galrarel.qianbao
P
# The stand-in servers' certificate (stubs/standin/server), made before the tests' JVM starts, which
# reads it as its trust store once, at its first HTTPS connection.
if [ ! -f "$T/standin/keystore.p12" ]; then
  mkdir -p "$T/standin"
  san="dns:localhost$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf ",dns:%s", $i }' stubs/standin/server/hosts)"
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext "SAN=$san" -storetype PKCS12 -keystore "$T/standin/keystore.p12" \
    -storepass standin -keypass standin > /dev/null 2>&1
fi
# A hosts file for each test process (surefire's fork number N): the same names on 127.0.NET.N, where
# that process's stand-in servers answer, so that test processes (and builds, each with its own NET,
# the first argument) run side by side.
net=${1:-0}
mkdir -p "$T/standin"
for n in 1 2 3 4; do
  sed "s/^127\.0\.0\.1 /127.0.$net.$n /" stubs/standin/server/hosts > "$T/standin/hosts-$n"
done
