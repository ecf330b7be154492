#!/usr/bin/env bash
# Unpacks the AARs Maven downloaded onto the class paths, makes R and the resource package with Debian's aapt,
# writes Robolectric's test_config.properties, and makes the stub backend's certificate.
# Usage: android-prepare.sh <build dir> <keystore password>   (run by the pom in generate-sources)
set -euo pipefail
out=$1; pass=$2
root=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/tmp"

unpack() { # <aar dir> <classes dir> <res list file>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$1/$name
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -n "$3" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      echo "$dir/res $pkg" >> "$3"
    fi
  done
}
rm -f "$out/aars/res.txt"; touch "$out/aars/res.txt"
unpack "$out/aars/main" "$out/classes" "$out/aars/res.txt"
# test-only AARs (androidx.test:monitor and the like) go to the test classes
for aar in "$out"/aars/test/*.aar; do
  [ -e "$out/aars/main/$(basename "$aar")" ] && rm "$aar"
done
unpack "$out/aars/test" "$out/test-classes" ""

args=(); pkgs=()
while read -r res pkg; do args+=(-S "$res"); pkgs+=("$pkg"); done < "$out/aars/res.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -I "$fw" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" -S "$root/src/main/res" "${args[@]}" --extra-packages "$extra"
# aapt writes a Manifest class for <permission>; the app's own Manifest.java is the one
find "$out/generated-sources/r" -name Manifest.java -delete

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.example.zzproducts
PROPS

# the app's host names point at this machine: each build directory gets a loopback address of its own, so that
# builds in several directories can each run a backend replacement on ports 80 and 443 at the same time
ip=127.0.$(( $(echo "$out" | cksum | cut -d' ' -f1) % 250 + 1 )).1
sed "s/^127\.0\.0\.1 \([a-z.]*example\)$/$ip \1/" "$root/stubs/hosts" > "$out/hosts"

# the stub backend's https certificate, trusted by the test JVM
if [ ! -f "$out/stub-trust.p12" ]; then
  hosts=$(awk '{printf "%sdns:%s", (NR>1?",":""), $2}' "$root/stubs/hosts")
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example -ext "SAN=$hosts" \
    -keystore "$out/stub-server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" >/dev/null
  keytool -exportcert -alias stub -keystore "$out/stub-server.p12" -storepass "$pass" -file "$out/stub.cer" >/dev/null
  keytool -importcert -noprompt -alias stub -file "$out/stub.cer" -keystore "$out/stub-trust.p12" -storetype PKCS12 \
    -storepass "$pass" >/dev/null
fi
