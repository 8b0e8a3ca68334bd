#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-main and target/aar-test: their classes go to target/classes
# (main) or target/test-classes (test only), and the main ones' resources are merged with the app's by Debian's aapt,
# which writes R for the app and each AAR package to target/generated-sources/r and Robolectric's resources.ap_.
set -euo pipefail
JAR=${JAR:-jar}
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar
unpack() {  # unpack <aar> <classes dir>
    local dir=$T/aar/$(basename "$1" .aar)
    mkdir -p "$dir"
    (cd "$dir" && "$JAR" xf "$OLDPWD/$1")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && "$JAR" xf "$OLDPWD/$j")
    done
    echo "$dir"
}
res=() packages=()
for aar in $T/aar-main/*.aar; do
    dir=$(unpack "$aar" $T/classes)
    if [ -d "$dir/res" ]; then
        # Debian's aapt reads ids only in their long form
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in $T/aar-test/*.aar; do
    [ -f "$T/aar-main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes > /dev/null
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
