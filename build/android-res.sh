#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the app's resources with Debian's aapt and generates R
# (the app's R, the library R classes and the R aliases that the code imports), then writes the
# Robolectric test config. Called by Maven at generate-sources: android-res.sh <basedir> <target> <package>
set -euo pipefail
base="$1"; target="$2"; pkg="$3"
fw=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"; classes="$target/classes"; gen="$target/generated-sources/r"
mkdir -p "$aars" "$classes"

# 1. AAR classes onto target/classes, resources into target/aars/<name>/res (rewritten for aapt v1).
stamp="$aars/.done"; list=$(ls "$target/aar-files")
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$list" ]; then
  rm -rf "$aars"; mkdir -p "$aars"
  for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar); dir="$aars/$name"
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' 'module-info.class' -d "$classes" >/dev/null
    done
    [ -d "$dir/res" ] || continue
    find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
      -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    macros="$dir/macros.sed"; : > "$macros"
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$dir/res" 2>/dev/null | \
      sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|s\|@macro/\1"\|\2"\|g; s\|@macro/\1<\|\2<\|g|' >> "$macros" || true
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' -e '/<macro /d'
    if [ -s "$macros" ]; then find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -f "$macros"; fi
    find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  done
  echo "$list" > "$stamp"
fi

# 2. A second framework include that defines android:lStar (API 31), used by androidx core.
ext="$target/android-ext"
if [ ! -f "$ext/android-ext.apk" ]; then
  mkdir -p "$ext/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ext/AndroidManifest.xml"
  cat > "$ext/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x0101064b"/>
</resources>
XML
  aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/android-ext.apk" 2>&1 | grep -v 'entryCount' || true
fi

# 3. The app's resources first (the first -S wins), then every AAR's.
args=(-S "$base/src/main/res")
for d in "$aars"/*/res; do
  [ -n "$(ls -A "$d" 2>/dev/null)" ] && args+=(-S "$d")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
tmp="$gen.new"; rm -rf "$tmp"; mkdir -p "$tmp"
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" -I "$ext/android-ext.apk" "${args[@]}" "${assets[@]}" \
  --custom-package "$pkg" -J "$tmp" -F "$target/resources.ap_.new" > "$target/aapt.log" 2>&1 \
  || { grep -v 'entry count inconsistent' "$target/aapt.log" >&2; exit 1; }
rm -rf "$gen"; mv "$tmp" "$gen"; mv "$target/resources.ap_.new" "$target/resources.ap_"
rjava="$gen/${pkg//.//}/R.java"
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$rjava"

# 4. Library R classes and the app's R under its other names, as subclasses of the app's R.
types=$(grep -oE 'public static class [a-z_]+ \{' "$rjava" | awk '{print $4}')
libpkgs=$(for m in "$aars"/*/AndroidManifest.xml; do grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2; done)
for p in $libpkgs org.cocos2dx.lib com.mopub.mobileads com.facebook; do
  [ "$p" = "$pkg" ] && continue
  out="$gen/${p//.//}/R.java"; mkdir -p "$(dirname "$out")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $pkg.R.$t {}"; done
    echo "}"; } > "$out"
done

# 5. The Cocos2d-x engine's native library, as a stand-in: an empty shared library, so that the
#    app's System.loadLibrary("cocos2dcpp") succeeds; the engine's work is done by the Java stand-ins
#    in stubs/org/cocos2dx/lib (no renderer). Surefire puts target/native on java.library.path.
mkdir -p "$target/native"
[ -f "$target/native/libcocos2dcpp.so" ] || gcc -shared -fPIC -x c /dev/null -o "$target/native/libcocos2dcpp.so"

# 6. Robolectric's config: the manifest and the compiled resources.
cfg="$target/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
CFG
