#!/usr/bin/env bash
# Compiles the app's and its AARs' resources with aapt v1 (Debian package `aapt`), the way
# Gradle would: one resource APK for Robolectric, plus an R.java for the app and for every
# AAR that ships resources (library code reads its own R.styleable etc. at run time).
#
# usage: android-resources.sh AAR_LIST LOCAL_REPO AAR_DIR MANIFEST RES_DIR ASSETS_DIR GEN_DIR OUT_APK [PACKAGE=SRC_MAIN]...
#   AAR_LIST   file with the ':'-separated paths of all AAR dependencies
#              (maven-dependency-plugin build-classpath, includeTypes=aar)
#   AAR_DIR    each AAR is unpacked to AAR_DIR/<groupId>.<artifactId>-<version>/ (its classes.jar
#              is merged into target/classes afterwards by the pom's antrun step)
#   PACKAGE=SRC_MAIN  a library compiled from source (Capacitor from node_modules): its res/
#              is overlaid, its assets/ added, and R.java generated for PACKAGE (its namespace)
set -euo pipefail
aar_list=$1 repo=$2 aar_dir=$3 manifest=$4 res=$5 assets=$6 gen=$7 out_apk=$8
shift 8
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$aar_dir" "$gen"
mkdir -p "$aar_dir" "$gen" "$(dirname "$out_apk")"
args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -J "$gen" -F "$out_apk" -S "$res")
[ -d "$assets" ] && args+=(-A "$assets")
packages=()
for lib in "$@"; do
  pkg=${lib%%=*} dir=${lib#*=}
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
  packages+=("$pkg")
done
IFS=: read -r -a aars < "$aar_list" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  rel=${aar#"$repo"/}                       # g/r/o/u/p/artifact/version/artifact-version.aar
  group=$(dirname "$(dirname "$(dirname "$rel")")" | tr / .)
  dir=$aar_dir/$group.$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then   # aapt2-only syntax -> aapt v1
    find "$dir/res" -path "*/values*/*.xml" -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$dir/res" -path "*/layout*/*.xml" -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  # Only AARs with resource files get an overlay (-S) and their own R class.
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    # androidx.coordinatorlayout.R is a source file of the project's own (src/main/java)
    [ "$pkg" = androidx.coordinatorlayout ] || packages+=("$pkg")
  fi
done
[ ${#packages[@]} -eq 0 ] || args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
"$aapt" "${args[@]}"
