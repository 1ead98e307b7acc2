#!/bin/sh -e
command -v aapt || { apt-get update; apt-get install -y aapt; }
npm i --prefix b @capacitor/android@4.8.2
C=b/node_modules/@capacitor/android/capacitor/src/main
d() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4:-jar}</type></dependency>"; }
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>b</groupId><artifactId>b</artifactId><version>1</version><dependencies>'
  d androidx.appcompat appcompat 1.4.2 aar
  d androidx.coordinatorlayout coordinatorlayout 1.2.0 aar
  d androidx.webkit webkit 1.4.0 aar
  d org.apache.cordova framework 10.1.1 aar
  d org.robolectric android-all 12.1-robolectric-8229987
  d org.robolectric robolectric 4.18.1
  d junit junit 4.13.2
  echo '</dependencies></project>'
} > b/pom.xml
mvn -q -f b/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
S="-S $C/res" P=com.getcapacitor.android
for a in b/lib/*.aar; do
  n=${a%.aar}
  unzip -qo $a -d $n
  cp $n/classes.jar $n.jar
  [ -d $n/res ] && S="$S -S $n/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
done
sed -i 's/<id name/<item type="id" name/' b/lib/*/res/values/values.xml
mkdir -p b/gen b/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -I b/lib/android-all-*.jar \
  -A $C/assets -A src/main/assets -J b/gen -F b/res.apk --extra-packages $P
rm b/gen/com/dorvizo/cafe/R.java
javac -d b/classes -cp 'b/lib/*' $(find src $C/java b/gen -name '*.java')
echo android_resource_apk=$PWD/b/res.apk > b/classes/com/android/tools/test_config.properties
java -cp 'b/classes:b/lib/*' org.junit.runner.JUnitCore com.dorvizo.cafe.MainActivityTest
