#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path (target/classes), makes R with Debian's aapt for the app,
# each AAR package and com.solrodex.sticker, and the resources apk that Robolectric loads.
# Arguments: aar dir, framework-res.apk, R source dir, resources apk, classes dir, test classes dir
set -e
aars=$1 framework=$2 rdir=$3 apk=$4 classes=$5 testclasses=$6
res='' pkgs='com.solrodex.sticker'
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$classes"
  done
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=''
[ -d src/main/assets ] && assets='-A src/main/assets'
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res $res $assets -I "$framework" -J "$rdir" --extra-packages "$pkgs" -F "$apk"
# A first-commit top-level R$x class stands for the nested class x of that package's R.
for f in $(find src/main/java -name 'R$*.java'); do
  dir=${f#src/main/java/}; dir=${dir%/*}; cls=${f##*R\$}; cls=${cls%.java}
  if [ -f "$rdir/$dir/R.java" ]; then
    sed -i "/public static final class $cls {/,/^    }/d" "$rdir/$dir/R.java"
  fi
done
mkdir -p "$testclasses/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=con.hdsjj.dbfdg\n' \
  "$apk" "$PWD/src/main/AndroidManifest.xml" > "$testclasses/com/android/tools/test_config.properties"
