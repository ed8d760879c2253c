#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# every AAR of the dependency tree to target/aar-files/{main,test}/<groupId>.<artifactId>-<version>.aar
#  1. unpacks each AAR to target/aar/{main,test}/<name>/
#  2. unpacks its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  3. runs Debian's aapt over src/main/res + every AAR's res/:
#     R.java for the manifest package, the packages of arg 3 and every AAR package with resources
#                                                                              -> target/generated-sources/aapt
#     resource apk (binary manifest, resources.arsc, res/)                    -> target/resources.ap_
# Usage: android-prepare.sh <project.basedir> <project.build.directory> [extra R packages, a:b:c]
set -euo pipefail
base=$1
out=$2
app_extra=${3:-}                          # more packages that get an R (besides the manifest's package)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml

extract() {   # extract <zip> <dest dir>   (unzip if installed, else the JDK's jar)
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

for scope in main test; do
  classes=$out/classes
  [ "$scope" = test ] && classes=$out/test-classes
  rm -rf "$out/aar/$scope"
  for aar in "$out/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$out/aar/$scope/$(basename "$aar" .aar)
    extract "$aar" "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then extract "$jar" "$classes"; fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
done

res_dirs=(-S "$base/src/main/res")      # first -S wins on conflicts: the app's own res first
IFS=: read -r -a packages <<< "$app_extra"
for d in "$out"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_dirs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then              # the library has resources -> its classes use <package>.R
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sed '/^$/d' | sort -u | paste -sd: -)

gen=$out/generated-sources/aapt
rm -rf "$gen"
mkdir -p "$gen"
cmd=(aapt package -f -m --auto-add-overlay
  -M "$manifest"
  "${res_dirs[@]}"
  -I "$framework"
  -J "$gen"
  -F "$out/resources.ap_")
if [ -n "$extra" ]; then cmd+=(--extra-packages "$extra"); fi
if ! "${cmd[@]}"; then
  echo "android-prepare.sh: failed: ${cmd[*]}" >&2
  exit 1
fi
