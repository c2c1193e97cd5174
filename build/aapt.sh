#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the compile and test class
# paths, links the app's and the libraries' resources with Debian's aapt (API 29 framework) and writes
# the app's R (final ids) and one compact R for each library package, with the ids of the linked table.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aapt/libres" "$T/aapt/unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
: > "$T/aapt/libs.txt"
resdirs=()
for aar in "$T"/aar/*/*/*.aar; do
    scope=$(basename "$(dirname "$(dirname "$aar")")")
    name=$(basename "$aar" .aar)
    d=$T/aapt/unpacked/$name
    unzip -qo "$aar" -d "$d"
    dest=$T/classes
    [ "$scope" = test ] && dest=$T/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$dest" > /dev/null
    done
    if [ -d "$d/res" ] && [ "$scope" != test ]; then
        r=$T/aapt/libres/$name
        cp -r "$d/res" "$r"
        # aapt2-only idioms that aapt 10 can't read
        find "$r" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
        find "$r" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        resdirs+=(-S "$r")
    fi
    if [ -s "$d/R.txt" ] && [ "$scope" != test ]; then
        echo "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1) $d/R.txt" >> "$T/aapt/libs.txt"
    fi
done
stubres=()
[ -d stubs/lib/res ] && stubres=(-S stubs/lib/res)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${stubres[@]}" "${resdirs[@]}" \
    -I "$FW" -J "$T/generated-sources/r" --output-text-symbols "$T/aapt" -F "$T/aapt/resources.ap_" \
    2>&1 | grep -v -e 'ResTable_typeSpec entry count inconsistent' -e '^W/ResourceType' || true
[ -f "$T/aapt/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
while read -r pkg rtxt; do
    out=$T/generated-sources/r/${pkg//.//}/R.java
    [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
        FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
        { k = $2 " " $3; if (!(k in val) || seen[k]++) next
          if (!($2 in body)) order[++n] = $2
          body[$2] = body[$2] "        public static " $1 " " $3 " = " val[k] ";\n" }
        END { print "package " pkg ";\n\npublic final class R {"
              for (i = 1; i <= n; i++) { printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]] }
              print "}" }' "$T/aapt/R.txt" "$rtxt" > "$out"
done < "$T/aapt/libs.txt"
