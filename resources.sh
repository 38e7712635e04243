#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): unpacks each AAR that Maven copied into
# target/aar-files, puts its classes into target/classes, and has aapt make R and the resource
# package (target/quiz.ap_) from src/main/res and every AAR's res/. It also makes the server
# stand-in's key pair (target/backend.p12) for the six API host names, and a trust store
# (target/truststore.p12) that holds its certificate.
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

if [ ! -f target/truststore.p12 ]; then
    hosts=$(awk '$2 != "localhost" {printf "%sdns:%s", sep, $2; sep=","}' stubs/hosts)
    keytool -genkeypair -keystore target/backend.p12 -storetype PKCS12 -storepass changeit -alias backend \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.quiz.example -ext "SAN=$hosts"
    keytool -exportcert -keystore target/backend.p12 -storepass changeit -alias backend -file target/backend.crt
    keytool -importcert -noprompt -keystore target/truststore.p12 -storetype PKCS12 -storepass changeit \
        -alias backend -file target/backend.crt
fi
