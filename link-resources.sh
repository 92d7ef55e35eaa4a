#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs copied to target/aar, puts their classes in
# target/classes, links src/main/res with their res/ by Debian's aapt and compiles the R classes.
set -e
cd target
rm -rf aar-x gen
mkdir -p aar-x classes gen
res="-S ../src/main/res" pkgs=""
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res --extra-packages "${pkgs#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_
javac -nowarn -encoding UTF-8 -d classes $(find gen -name '*.java')
