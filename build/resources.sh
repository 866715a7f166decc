#!/usr/bin/env bash
# Unzips the AAR libraries that Maven copied to target/aar/<scope>/ (their classes go where kotlinc, javac and
# surefire look), then compiles src/main/res with every AAR's res by Debian's aapt into target/resources.ap_,
# writing R for the app and each library package, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
app=com.pelvavex.statusdownloader.statussaverforwhatsapp
res=() packages=()
for aar in target/aar/*/*.aar; do
    dir=target/aar-unzipped/$(basename "$aar" .aar)
    classes=target/classes
    [[ $aar == target/aar/test/* ]] && classes=target/test-classes
    rm -rf "$dir" && mkdir -p "$dir" "$classes" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 does not know AAPT2's <id name="x"/> shorthand
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$app
EOF
