#!/usr/bin/env bash
# Packs the stand-in ODX checker and the rule jars that esys.domain.pdx.tx.TxWrapper names.
# usage: odx-checker-jars.sh CLASSES OUT LIB_JAR...
#   CLASSES: the compiled classes (com/caltelix/**, the XMLBeans bindings odx201/** and sdgval/** with
#            their schemaorg_apache_xmlbeans/** files, the default-package rule classes of 003 and 004)
#   OUT (the desktop program's extLibs/odxChecker) gets odxCheckerLight.jar (java -jar; Class-Path lib/*.jar),
#   lib/ (the LIB_JARs: xmlbeans 2.6.0, xmlbeans-xpath 2.6.0, saxon 9.1.0.8 and its dom jar, log4j 1.2.17,
#   dom4j, truezip 6.8.4) and rules/ with checkRulesBMWCommon.jar (003), checkRulesBMWFlash.jar (004) and an empty asamrules.jar.
set -e
classes=$(cd "$1" && pwd); mkdir -p "$2"; out=$(cd "$2" && pwd); shift 2
repo=$(cd "$(dirname "$0")/.." && pwd)
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
mkdir -p "$out/lib" "$out/rules" "$tmp/c" "$tmp/r3" "$tmp/r4" "$tmp/empty"
cp "$@" "$out/lib/"
(cd "$classes" && cp -r --parents com/caltelix odx201 sdgval schemaorg_apache_xmlbeans "$tmp/c/")
printf 'Main-Class: com.caltelix.checker.OdxChecker\nClass-Path: %s\n' \
  "$(cd "$out/lib" && ls *.jar | sed 's#^#lib/#' | paste -sd' ')" > "$tmp/manifest.txt"
jar cfm "$out/odxCheckerLight.jar" "$tmp/manifest.txt" -C "$tmp/c" .
for part in 003_annotation:r3 004_part:r4; do
  for f in "$repo/${part%%:*}"/src/main/java/*.java; do
    b=$(basename "$f" .java)
    cp "$classes/$b.class" "$tmp/${part#*:}/"
    for inner in "$classes/$b\$"*.class; do [ -e "$inner" ] && cp "$inner" "$tmp/${part#*:}/"; done
  done
  cp "$repo/${part%%:*}"/src/main/resources/* "$tmp/${part#*:}/"
done
jar cf "$out/rules/checkRulesBMWCommon.jar" -C "$tmp/r3" .
jar cf "$out/rules/checkRulesBMWFlash.jar" -C "$tmp/r4" .
jar cf "$out/rules/asamrules.jar" -C "$tmp/empty" .
