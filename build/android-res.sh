#!/usr/bin/env bash
# Prepares Android resources + AAR classes for a plain-Maven build.
#  $1 = project basedir.  Expects target/aar/main/*.aar and target/aar/all/*.aar
#  (copied by maven-dependency-plugin copy-dependencies, prependGroupId=true).
# Produces:
#  target/classes/...                     classes.jar (+libs/*.jar) of main AARs
#  target/test-classes/...                classes of test-only AARs (androidx.test:monitor, ...)
#  target/generated-sources/aapt/**/R.java R for app packages + every AAR package
#  target/android/resources.ap_           aapt-linked resource APK
#  target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail
B="$(cd "$1" && pwd)"; T="$B/target"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=${APP_PKG:?}            # manifest package (R of the app itself)
APP_EXTRA_PKGS=${APP_EXTRA_PKGS:-}  # colon list: other app R packages from the same res/
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# The app's sources that are in the build: build/sources.list names package folders (under
# src/main/java or stubs/android); a line "!path" leaves a sub-folder out. They are linked into target/src.
SRC="$T/src"; rm -rf "$SRC"; mkdir -p "$SRC"
while read -r e; do
  case "$e" in ''|'#'*) continue;; '!'*) rm -rf "$SRC/${e#!}"; continue;; esac
  for root in "$B/src/main/java" "$B/stubs/android"; do
    if [ -e "$root/$e" ]; then mkdir -p "$SRC/$(dirname "$e")"; cp -rsf "$root/$e" "$SRC/$(dirname "$e")/"; fi
  done
done < "$B/build/sources.list"

EX="$T/aar-exploded"; rm -rf "$EX"; mkdir -p "$EX" "$T/classes" "$T/test-classes" "$T/android"
extract_classes() { # $1=exploded dir  $2=dest classes dir
  local d="$1" dest="$2" j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$dest" && jar xf "$j")
  done
}
# aapt2-era syntax that aapt 1 rejects, rewritten in place (copies only):
#  <id name=".."/> -> <item type="id" .../>;  format= on android: attrs inside a styleable;
#  <dimen>30%</dimen> -> <item type="dimen" format="fraction">;  forward @id/x references in layouts etc. -> @+id/x
sanitize_res() {
  perl "$(dirname "$0")/expand-macros.pl" "$1"
  # resource dirs for API > 29 (values-v31, ...) reference framework resources aapt's API 29 -I lacks: drop them
  find "$1" -mindepth 1 -maxdepth 1 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' | xargs -r rm -rf || true
  find "$1" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
    s#<id\s+name="([^"]*)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
    s#<attr\s+name="android:lStar"\s*/>#<attr name="android_lStar"/>#g;
    s#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="$1"#g;
    s#<attr\s+name="(android:[^"]*)"\s+format="[^"]*"#<attr name="$1"#g;
    s#<dimen\s+name="([^"]*)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>#<item type="dimen" format="fraction" name="$1">$2</item>#g;' {} +
  find "$1" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
}
RES_ARGS=(); LIB_PKGS=()
for aar in "$T"/aar/all/*.aar; do
  n=$(basename "$aar" .aar); d="$EX/$n"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  # pre-AndroidX AARs: their android.support.* class references are rewritten to AndroidX (ASM, see Relocate.java)
  case "$n" in com.daimajia.swipelayout.library-*) java -cp "$T/relocate-tools/*" "$B/build/Relocate.java" "$d/classes.jar";; esac
  if [ -f "$T/aar/main/$n.aar" ]; then dest="$T/classes"; else dest="$T/test-classes"; fi
  extract_classes "$d" "$dest"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then sanitize_res "$d/res"; RES_ARGS+=(-S "$d/res"); fi
  # every AAR gets its own R class (its classes.jar references <package>.R at run time)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && LIB_PKGS+=("$p")
done
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

EXTRA=$(printf '%s\n' ${APP_EXTRA_PKGS//:/ } "${LIB_PKGS[@]}" | grep -v "^$APP_PKG\$" | sort -u | paste -sd: -)
GEN="$T/generated-sources/aapt"; rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS="$B/src/main/assets"; mkdir -p "$T/android/assets"; [ -d "$ASSETS" ] && cp -r "$ASSETS/." "$T/android/assets/"
cp "$B/src/main/AndroidManifest.xml" "$T/android/AndroidManifest.xml"
rm -rf "$T/android/res"; cp -r "$B/src/main/res" "$T/android/res"; sanitize_res "$T/android/res"
# android:lStar (API 31) is not in aapt's API 29 framework: AAR styleables get a local stand-in attr
# named android_lStar, so R.styleable.ColorStateListItem_android_lStar still exists for androidx.core
mkdir -p "$T/android/res/values"
printf '<resources>\n  <attr name="android_lStar" format="float"/>\n</resources>\n' > "$T/android/res/values/zz_aapt1_compat.xml"
# app res first: with --auto-add-overlay the first -S has priority
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$T/android/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$T/android/res" "${RES_ARGS[@]}" -A "$T/android/assets" \
  -m -J "$GEN" \
  -F "$T/android/resources.ap_"

# One full R (manifest package). aapt --extra-packages would write a full 2-3 MB copy per package
# (60 AARs -> 140 MB of R.java); instead every other package gets an R whose nested classes
# extend the full one: the JVM resolves getstatic R$id.x through superclasses, javac inlines too.
MAIN_R="$GEN/${APP_PKG//.//}/R.java"
perl -pi -e 's/public static final class (\w+) \{/public static class $1 {/' "$MAIN_R"
KINDS=$(sed -n 's/^ *public static class \([a-z_A-Z0-9]*\) {.*/\1/p' "$MAIN_R")
for p in ${EXTRA//:/ }; do
  f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $KINDS; do echo "  public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > "$f"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$T/android/AndroidManifest.xml
android_merged_assets=$T/android/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
P
echo "android-res: $(ls "$T"/aar/all/*.aar | wc -l) AARs, $(echo "$EXTRA" | tr : '\n' | wc -l) extra R packages"
