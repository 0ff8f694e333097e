#!/usr/bin/env bash
# Unpacks the AARs and apklibs that maven-dependency-plugin copied into target/libs (each AAR's
# classes.jar into target/classes), then runs Debian's aapt once: it makes be.obnonia.ocn.R and
# the libraries' R classes, and the resource package Robolectric loads (target/resources.ap_).
set -euo pipefail
target=${1:-target}
libs=$target/libs
mkdir -p "$target/classes" "$target/generated-sources/r"

for archive in "$libs"/*.aar "$libs"/*.apklib; do
    [ -e "$archive" ] || continue
    dir=${archive%.*}
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$archive" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
done

res_args=()
packages=()
for dir in "$libs"/*/; do
    dir=${dir%/}
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" "${assets[@]}"
