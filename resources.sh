#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): unpacks each AAR that Maven copied into
# target/aar-files, puts its classes into target/classes, and has aapt make R and the resource
# package (target/quiz.ap_) from src/main/res and every AAR's res/.
set -euo pipefail
rm -rf target/aars
res=()
packages=()
for aar in $(find target/aar-files -name '*.aar' | sort); do
    dir=target/aars/${aar#target/aar-files/}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r target/assets
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/quiz.ap_ --extra-packages "$extra"
