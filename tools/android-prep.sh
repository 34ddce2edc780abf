#!/usr/bin/env bash
# Prepares Android inputs for a plain Maven build (run by maven-antrun-plugin in generate-sources).
#   1. explodes every AAR that Maven resolved (lists written by dependency:build-classpath)
#   2. merges main-scope AAR classes (classes.jar + libs/*.jar) into target/classes,
#      test-only AAR classes into target/test-classes
#   3. runs Debian's aapt (v1, framework API 29) over the app's res + every AAR's res:
#      R.java for the app package (R_PACKAGE overrides the manifest's package), one R per AAR package
#      holding that AAR's own symbols (ids from the one table), and a resource APK (res + assets)
#   4. writes com/android/tools/test_config.properties for Robolectric
# usage: android-prep.sh <basedir> <builddir>
set -euo pipefail
B=$(cd "$1" && pwd); T=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "android-prep: $AAPT not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

EXPLODED=$T/aar; GEN=$T/generated-sources/r; CLASSES=$T/classes; TCLASSES=$T/test-classes
mkdir -p "$EXPLODED" "$CLASSES" "$TCLASSES" "$GEN"

# one AAR path per line, in Maven's resolution order (direct dependencies first)
split() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -E '\.aar$' || true; }
mapfile -t MAIN < <(split "$T/aar-main.txt")
mapfile -t ALL  < <(split "$T/aar-test.txt")

fix_res_for_aapt1() { # AAR res written for aapt2 -> what aapt (v1) accepts
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' \
    -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' {} +
  # an @id/x used before the @+id/x that declares it further down the same file
  find "$1" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}
explode() { # aar -> dir (re-explodes only when the AAR is newer)
  local aar=$1 d; d="$EXPLODED/$(basename "$aar" .aar)"
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -d "$d/res" ] && fix_res_for_aapt1 "$d/res"
    touch "$d/.stamp"
  fi
  echo "$d"
}
merge_classes() { # dir out
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
}

RES_ARGS=(); PKGS=(); LIBS=()
declare -A IS_MAIN=()
for aar in "${MAIN[@]}"; do
  IS_MAIN[$aar]=1
  d=$(explode "$aar"); merge_classes "$d" "$CLASSES"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # every library that has resources gets its own R class (same ids, one resource table)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && { PKGS+=("$pkg"); LIBS+=("$d"); }
  fi
done
for aar in "${ALL[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  d=$(explode "$aar"); merge_classes "$d" "$TCLASSES"
done

MANIFEST=$B/src/main/AndroidManifest.xml
APP_RES=()
[ -d "$B/src/main/res" ] && APP_RES=(-S "$B/src/main/res")
ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
# one resource table for app + libraries; R.java for the app package, all symbols to $T/R.txt
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  ${R_PACKAGE:+--custom-package "$R_PACKAGE"} \
  -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$T"

# the SDK imports com.netflix.nfgsdk.R: the same table under that package
APP_PKG=${R_PACKAGE:-$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)}
mkdir -p "$GEN/com/netflix/nfgsdk"
sed "s/^package ${APP_PKG};/package com.netflix.nfgsdk;/" "$GEN/${APP_PKG//.//}/R.java" > "$GEN/com/netflix/nfgsdk/R.java"

# each library's R: only the symbols of its own R.txt, with the ids of the app's table (what AGP does);
# far smaller than aapt --extra-packages, which copies every symbol into every library's R
for i in "${!LIBS[@]}"; do
  pkg=${PKGS[$i]}; rtxt=${LIBS[$i]}/R.txt
  out="$GEN/${pkg//.//}/R.java"
  [ -f "$out" ] && continue   # two AARs with one package: the first wins
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (k in seen) next; seen[k] = 1
      body[$2] = body[$2] "\n    public static final " (arr[k] ? "int[] " : "int ") $3 " = " val[k] ";" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (t in body) print "  public static final class " t " {\n    private " t "() {}" body[t] "\n  }"
          print "}"
          if (missing) printf("android-prep: %s: %d symbols not in the app table\n", pkg, missing) > "/dev/stderr" }
  ' "$T/R.txt" "$rtxt" > "$out"
done

mkdir -p "$TCLASSES/com/android/tools"
cat > "$TCLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
EOF
echo "android-prep: ${#MAIN[@]} main AARs, $(( ${#ALL[@]} - ${#MAIN[@]} )) test-only AARs, ${#PKGS[@]} R packages, $(find "$GEN" -name R.java | wc -l) R.java files"
