#!/usr/bin/env bash
# Generates the XMLBeans 2.6.0 bindings of the ODX checker stand-in (packages odx201, odx201.cc, sdgval)
# from the schemas beside this script. Each schema is compiled on its own (all three are without
# namespace, each xsdconfig maps it to its package).
# usage: xmlbeans-gen.sh XMLBEANS_JAR SRC_OUT RES_OUT
#   SRC_OUT gets the Java sources (a source root), RES_OUT the schemaorg_apache_xmlbeans/** type
#   system files that must go on the class path (a resource root).
set -e
jar="$1"; src="$2"; res="$3"
cd "$(dirname "$0")"
for n in odx201 odx201cc sdgval; do
  java -cp "$jar" org.apache.xmlbeans.impl.tool.SchemaCompiler -srconly -name "$n" -src "$src" -d "$res" \
    "$n/$n.xsd" "$n/$n.xsdconfig"
done
