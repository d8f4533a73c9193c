#!/bin/bash
# Unpacks the AARs (classes into target/classes), links every resource with Debian's aapt,
# writes R.java for the app and each library, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() packages=()
for f in $T/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    # aapt refuses <id name="x"/> in values.xml
    find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# jiecaovideoplayer still names the old support library: point it at AndroidX, as Jetifier does
# (the names have the same length, so the class files stay valid).
for f in $(grep -rla 'android/support/v7/' $T/classes/fm || true); do
  LC_ALL=C sed -i 's#android/support/v7/#androidx/appcompat/#g' "$f"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dorraro.downloader.video.image.saver
PROPS
# The stand-in server's loopback certificate (stubs/standin), and a trust store the test JVM reads.
if [ ! -f $T/standin.p12 ]; then
  names=$(awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' src/test/resources/hosts)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=${names%,}" -keystore $T/standin.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias standin -keystore $T/standin.p12 -storepass changeit -file $T/standin.cer
  keytool -importcert -noprompt -alias standin -file $T/standin.cer -keystore $T/standin-trust.p12 \
    -storetype PKCS12 -storepass changeit
fi
