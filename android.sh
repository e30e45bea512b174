#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources) after it copied the AARs to target/aar/{main,test}:
# unpacks their classes into target/classes (test-only ones into target/test-classes), makes R and
# target/resources.ap_ with Debian's aapt, and writes the file that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
t=$top/target
res=(-S src/main/res)
packages=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    classes=$t/classes
    if [[ $aar == "$t"/aar/test/* ]]; then
        [[ -e $t/aar/main/$name.aar ]] && continue
        classes=$t/test-classes
    fi
    dir=$t/aar/unpacked/$name
    rm -rf "$dir"
    mkdir -p "$dir" "$classes"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [[ -f $jar ]]; then (cd "$classes" && jar xf "$jar"); fi
    done
    [[ $classes == "$t/classes" ]] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # The support libraries' res clash with androidx's; their R classes come from androidx's table.
    if [[ -d $dir/res && $name != com.android.support.* ]]; then
        # aapt1 does not know the short <id name="x"/> tag of newer AARs.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zaltator.alc.lacartamayor
EOF
