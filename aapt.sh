#!/bin/bash
# Android libraries and resources for the Maven build (run by maven-antrun-plugin in generate-sources):
# fetches the libraries of deps.txt (group:artifact:version[:aar], each taken alone, without its own
# dependencies), unpacks their classes into target/classes, rewrites what only aapt2 understands for
# Debian's aapt v1, links the app's and the libraries' resources into one table with an R class for the
# app and for every library package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target A=target/aar FW=/usr/share/android-framework-res/framework-res.apk P=com/renvatia/tumkur
if [ -f $T/resources.ap_ ] && [ -f $T/classes/$P/R.class ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] &&
   [ -z "$(find src/main/res src/main/AndroidManifest.xml aapt.sh deps.txt -newer $T/resources.ap_ -print -quit)" ]; then exit 0; fi
rm -rf $A $T/generated-sources/r && mkdir -p $A/x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
  while IFS=: read -r g a v t; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>${t:+<type>$t</type>}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < deps.txt; echo '</dependencies></project>'; } > $A/pom.xml
mvn -q -B -f $A/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=files
S=() PKGS=()
for f in $A/files/*.jar; do unzip -qo $f -d $T/classes -x module-info.class 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' || [ $? = 11 ]; done
# service files of several jars are merged, not overwritten
for s in $(for f in $A/files/*.jar; do unzip -Z1 $f 'META-INF/services/*' 2>/dev/null || true; done | grep -v '/$' | sort -u); do
  for f in $A/files/*.jar; do unzip -p $f $s 2>/dev/null || true; done > $T/classes/$s
done
for f in $A/files/*.aar; do
  d=$A/x/$(basename $f .aar); unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  [ ! -d $d/res ] || S+=(-S $d/res)
done
# framework-res.apk is API 29: drop library resource folders for API 30+ (-v30 .. -v39)
find $A/x -path '*/res/*' -type d -regex '.*-v3[0-9]' -prune -exec rm -rf {} +
# android: attributes newer than API 29 are dropped (in a styleable: a local attr android_X keeps R's Styleable_android_X field); aapt2-only syntax -> aapt v1: <id/>, <macro> (inlined), % in <dimen>, forward @id/ in layouts, format= on android: attrs and repeated attrs in styleables
export FWATTRS=$(aapt dump resources $FW | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p')
perl -0 -i -e '
  my (%m, %txt); my %fw = map { $_ => 1 } split /\s+/, $ENV{FWATTRS};
  for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $txt{$f} = <$h>; $m{$1} = $2 while $txt{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
  for my $f (@ARGV) { $_ = $txt{$f}; my $o = $_;
    s/<macro name="[^"]+">[^<]*<\/macro>//g; s/\@macro\/([\w.]+)/$m{$1}/g;
    s/<id name=/<item type="id" name=/g; s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g; s/"\@id\//"\@+id\//g if $f =~ m{/layout[^/]*/};
    s{<attr name="android:(\w+)"\s*/>}{ $fw{$1} ? $& : "<attr name=\"android_$1\" format=\"float|integer|boolean|color|dimension|fraction|string|reference\"/>" }ge; s{\s*<item name="android:(\w+)">[^<]*</item>}{ $fw{$1} ? $& : "" }ge;
    s{\s+android:(\w+)="[^"]*"}{ $fw{$1} ? $& : "" }ge;
    s{<attr\b[^>]*name="android:[^"]*"[^>]*>}{ my $t = $&; $t =~ s/\s+format="[^"]*"//; $t }ge;
    s{<declare-styleable\b.*?</declare-styleable>}{ my ($t, %s) = ($&); $t =~ s{\s*<attr name="([^"]+)"\s*/>}{ $s{$1}++ ? "" : $& }ge; $t }gse;
    if ($_ ne $o) { open my $h, ">", $f or die; print $h $_ } }' $(find $A/x -path '*/res/*' -name '*.xml')
aapt package -f -m --no-crunch --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_
# Library code reads its own R (androidx.appcompat.R$attr ...): give every library package an R whose
# nested classes extend the app's (getstatic finds inherited fields), then compile all R classes once.
R=$T/generated-sources/r/$P/R.java
sed -i 's/public static final class/public static class/' $R
TYPES=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' $R)
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  mkdir -p $T/generated-sources/r/${p//.//}
  { echo "package $p; public final class R {"; for t in $TYPES; do echo "  public static class $t extends ${P//\//.}.R.$t {}"; done; echo "}"; } > $T/generated-sources/r/${p//.//}/R.java
done
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 17 -d $T/classes $(find $T/generated-sources/r -name '*.java')
# Robolectric (binary resources) reads the table and the compiled manifest from this APK
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
