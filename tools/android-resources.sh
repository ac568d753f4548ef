#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# (copy-dependencies) has copied every AAR file into target/aars/{main,test}/.
#  1. classes.jar (+ libs/*.jar) of each main AAR  -> target/classes       (compile + test class path)
#     classes.jar (+ libs/*.jar) of each test AAR  -> target/test-classes  (test class path only)
#  2. aapt (Debian's, v1) compiles src/main/res + every AAR's res/ into target/resources.ap_
#     and writes R.java for the app package, the extra app packages and every AAR package.
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where
#     the manifest and the binary resources are.
# Usage: android-resources.sh BASEDIR BUILDDIR FRAMEWORK_RES_APK EXTRA_PACKAGES(colon-separated)
set -euo pipefail
base=$1 out=$2 framework=$3 extra=${4:-}
aars=$out/aars
gen=$out/generated-sources/aapt
manifest=$base/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }
shopt -s nullglob

# 0. unzip each AAR once into target/aar-unpacked/{main,test}/<groupId.artifactId-version>/
#    and make its values XML readable by aapt v1 (the AARs were built with aapt2).
for scope in main test; do
  for f in "$aars/$scope"/*.aar; do
    d=$out/aar-unpacked/$scope/$(basename "$f" .aar)
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for x in "$d"/res/values*/*.xml; do
      # <id name="x"/>                        -> <item type="id" name="x"/>   (aapt2-only shorthand)
      # <attr format="float" name="android:a"/> -> <attr name="android:a"/>  (aapt1: "already defined")
      perl -0pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
                    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
                    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g' "$x"
    done
  done
done

rm -rf "$gen"; mkdir -p "$gen" "$out/classes" "$out/test-classes"

unpack_classes() { # AAR_DIR DEST
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
}
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

res_args=() ; pkgs=()
[ -n "$extra" ] && IFS=: read -r -a pkgs <<< "$extra"
for d in "$out"/aar-unpacked/main/*/; do
  d=${d%/}
  unpack_classes "$d" "$out/classes"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
done
for d in "$out"/aar-unpacked/test/*/; do unpack_classes "${d%/}" "$out/test-classes"; done
# Mosby 3.1.1 is built on the support library: point its classes at AndroidX, as Jetifier does.
python3 "$base/tools/jetify.py" "$out/classes"

# aapt v1 rejects forward references (@id/x before the @+id/x that defines it, which aapt2
# allows): declare every @+id/... of the app and the AARs up front in a generated values file.
ids_res=$out/aapt-ids
mkdir -p "$ids_res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$base/src/main/res" "$out"/aar-unpacked/main/*/res 2>/dev/null \
    | sed 's/^@+id\///' | sort -u | sed 's/.*/    <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$ids_res/values/aapt_forward_ids.xml"
res_args+=(-S "$ids_res")

app_pkg=$(manifest_package "$manifest")
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | grep . | sort -u | paste -sd: -)

# -S order matters: the app's res first (it wins), then the libraries'.
aapt package -f -m --auto-add-overlay --no-version-vectors --no-crunch \
  -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra_pkgs" \
  -F "$out/resources.ap_"
# drop aapt's javadoc (R.java shrinks from ~2 MB to ~0.4 MB each)
find "$gen" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
main_aars=("$aars"/main/*.aar) test_aars=("$aars"/test/*.aar)
echo "android-resources: ${#main_aars[@]} main AARs, ${#test_aars[@]} test AARs; R.java for $app_pkg + $(tr ':' '\n' <<< "$extra_pkgs" | wc -l) more packages"
