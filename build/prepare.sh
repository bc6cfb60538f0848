#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar*,
# generates R and the resource APK with Debian's aapt, and builds the JNI stand-ins of stubs/jni.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target

# $1: folder of .aar files, $2: folder their classes go to
unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar-x/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o -DD "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ ! -e "$jar" ] || unzip -q -o -DD "$jar" -d "$2"
    done
  done
  rm -rf "$2/META-INF"
}
unpack $t/aar $t/aar-classes
unpack $t/aar-test $t/aar-test-classes

# R for the app's manifest package, every package whose code uses R, and each AAR with resources
res=(-S src/main/res)
pkgs=com.prirerio.android.sdk
for d in $t/aar-x/*/; do
  # the androidx AARs that play-services brings repeat the support library's resources
  case "$d" in */androidx.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"

# JNI stand-ins: stubs/jni/<name>.c -> target/native/lib<name>.so
mkdir -p $t/native
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in stubs/jni/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/lib$(basename "$c" .c).so" "$c"
done
