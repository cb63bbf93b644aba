#!/usr/bin/env bash
# Writes the per-package JAXB 1 runtime (impl.runtime) that the JAXB 1 schema compiler emits beside its generated
# classes: the runtime templates of com.sun.xml.bind:jaxb-xjc:1.0.6 (com/sun/tools/xjc/runtime/*.java), copied once per
# package of esys.domain.base with the package renamed and all code paths kept (marshal, unmarshal, validate).
# A file that the repo already holds for a package (e.g. 015's InterningUnmarshallerHandler) is not written again.
# usage: jaxb1-runtime.sh OUT [XJC_JAR]
#   OUT gets the Java sources (a source root); XJC_JAR defaults to the local Maven repository's jaxb-xjc-1.0.6.jar.
set -e
out="$1"; jar="${2:-$HOME/.m2/repository/com/sun/xml/bind/jaxb-xjc/1.0.6/jaxb-xjc-1.0.6.jar}"
jar="$(cd "$(dirname "$jar")" && pwd)/$(basename "$jar")"
root="$(cd "$(dirname "$0")/../../../.." && pwd)"
tpl="$(mktemp -d)"; trap 'rm -rf "$tpl"' EXIT
(cd "$tpl" && unzip -q "$jar" 'com/sun/tools/xjc/runtime/*.java')
# MetaVariable only steers the compiler's copying; the dom4j handler serves a customization these schemas don't use
rm -f "$tpl"/com/sun/tools/xjc/runtime/{MetaVariable,Dom4jUnmarshallingEventHandler}.java
for pkg in caf externalapp fal fp logconfig odx odxcc sweseq; do
  p="com.torvatec.esys.domain.base.$pkg.impl.runtime"; dir="$out/${p//.//}"
  mkdir -p "$dir"
  for f in "$tpl"/com/sun/tools/xjc/runtime/*.java; do
    n="$(basename "$f")"
    ls "$root"/*/src/main/java/"${p//.//}/$n" >/dev/null 2>&1 && continue
    sed -e "s/^package com\.sun\.tools\.xjc\.runtime;/package $p;/" -e 's/MetaVariable\.[MUVW]\b/true/g' \
      -e '/^import com\.sun\.xml\.bind\.Messages;/d' "$f" > "$dir/$n"
    if [ "$n" = SAXUnmarshallerHandlerImpl.java ]; then sed -i '/^import com\.sun\.xml\.bind\.unmarshaller\.Messages;/d' "$dir/$n"; fi
  done
  # jaxb-impl 2 holds a class of the same name as jaxb1-impl's com.sun.xml.bind.Messages and hides it, and its
  # unmarshaller.Messages lacks the key UNEXPECTED_ROOT_ELEMENT2: their texts here
  [ -e "$dir/Messages.java" ] || cat > "$dir/Messages.java" <<EOT
package $p;

/** Texts of the runtime's errors, in place of com.sun.xml.bind.Messages and one key of com.sun.xml.bind.unmarshaller.Messages. */
final class Messages {
    static final String CI_NOT_NULL = "the java content interface must not be null";
    static final String MISSING_INTERFACE = "no implementation is known for the content interface {0}";
    static final String COLLISION_DETECTED = "two packages of the context path hold the root element '{'{0}'}'{1}";
    static final String INCOMPATIBLE_VERSION = "the package \"{1}\" has the runtime version \"{2}\" where \"{0}\" is expected";
    static final String ERR_TYPE_MISMATCH = "the property \"{1}\" of a \"{0}\" holds a \"{2}\", a type it does not accept";
    static final String NO_BGM = "\"{0}\" is not on the class path";
    static final String UNABLE_TO_READ_BGM = "the schema information can not be read";
    static final String UNEXPECTED_ROOT_ELEMENT2 = "unexpected root element (uri:\\"{0}\\", local:\\"{1}\\"); expected: {2}";

    static String format(String pattern, Object... args) {
        return java.text.MessageFormat.format(pattern, args);
    }
}
EOT
done
