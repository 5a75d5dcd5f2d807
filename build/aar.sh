#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar/{main,test}: their jars into target/classes or target/test-classes. Then builds the
# resource apk that Robolectric loads (target/resources.ap_) from src/main/res and the main AARs'
# res with Debian's aapt, and the libraries' R.java in target/generated-sources/r.
set -euo pipefail
t=target; x=$t/aar/unpacked; gen=$t/generated-sources/r
rm -rf "$x" "$gen"; mkdir -p "$x" "$gen" $t/classes $t/test-classes/com/android/tools
res=(); pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*/*.aar; do
    d=$x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    [ $scope = main ] && [ -d "$d/res" ] && res+=(-S "$d/res")
    [ $scope = main ] && [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  done
done
# aapt1 against the API 29 framework: <id/> tags, core's android:lStar (API 31) and v31 splash styles
find "$x" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
rm -rf "$x"/core-splashscreen-*/res/values-v31
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm "$gen"/com/lannoren/nav/R.java # src/main/java holds the app's own R
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
