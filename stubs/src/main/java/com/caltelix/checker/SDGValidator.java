// Stand-in for the SDG validation of the ODX checker program (com.caltelix.checker, not served by any registry).
package com.caltelix.checker;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Checks SDGs against validation SDGs (package sdgval): an SDG is matched by its caption SHORT-NAME
 * (else its SI), an SD by its SI; MIN-OCCURS/MAX-OCCURS (default 1, "unbounded") bound the count,
 * CONDITION limits an entry to the cases the callback accepts, the text of a validation SD is the
 * regular expression the value must match (empty: any).
 */
public final class SDGValidator {

    private SDGValidator() {
    }

    public static void validate(odx201.cc.SDGS sdgs, sdgval.SDGS vsdgs, SDGCallback callback) {
        check(sdgs, children(sdgs), children(vsdgs), callback);
    }

    private static void check(XmlObject parent, List<XmlObject> actual, List<XmlObject> valid, SDGCallback cb) {
        Map<XmlObject, Boolean> used = new IdentityHashMap<>();
        for (XmlObject v : valid) {
            String cond = attr(v, "CONDITION");
            if (cond != null && !cb.fulfillsCondition(v, cond)) {
                continue;
            }
            String name = name(v);
            List<XmlObject> matches = new ArrayList<>();
            for (XmlObject a : actual) {
                if (kind(a).equals(kind(v)) && name(a).equals(name)) {
                    matches.add(a);
                }
            }
            String minText = attr(v, "MIN-OCCURS");
            String maxText = attr(v, "MAX-OCCURS");
            int min = minText == null ? 1 : Integer.parseInt(minText.trim());
            int max = maxText == null ? 1 : "unbounded".equals(maxText.trim()) ? Integer.MAX_VALUE : Integer.parseInt(maxText.trim());
            if (matches.isEmpty() && min > 0) {
                cb.report(SDGError.MISSING, parent, v, name);
            } else if (matches.size() < min) {
                cb.report(SDGError.TOO_FEW, parent, v, name);
            }
            if (matches.size() > max) {
                cb.report(SDGError.TOO_MANY, matches.get(max), v, name);
            }
            for (XmlObject a : matches) {
                used.put(a, Boolean.TRUE);
                if ("SD".equals(kind(v))) {
                    String pattern = text(v).trim();
                    if (!pattern.isEmpty() && !text(a).matches(pattern)) {
                        cb.report(SDGError.PATTERN, a, v, name);
                    }
                } else {
                    check(a, children(a), children(v), cb);
                }
            }
        }
        for (XmlObject a : actual) {
            if (used.containsKey(a)) {
                continue;
            }
            XmlObject other = null;
            for (XmlObject v : valid) {
                if (!kind(a).equals(kind(v)) && name(a).equals(name(v))) {
                    other = v;
                }
            }
            cb.report(other != null ? SDGError.STRUCTURE : SDGError.NOT_ALLOWED, a, other, name(a));
        }
    }

    /** The SDG and SD children of an SDGS or SDG. */
    private static List<XmlObject> children(XmlObject obj) {
        List<XmlObject> res = new ArrayList<>();
        if (obj == null) {
            return res;
        }
        XmlCursor c = obj.newCursor();
        if (c.toFirstChild()) {
            do {
                String n = c.getName().getLocalPart();
                if (n.equals("SDG") || n.equals("SD")) {
                    res.add(c.getObject());
                }
            } while (c.toNextSibling());
        }
        c.dispose();
        return res;
    }

    private static String kind(XmlObject obj) {
        XmlCursor c = obj.newCursor();
        String n = c.getName().getLocalPart();
        c.dispose();
        return n;
    }

    /** Caption SHORT-NAME of an SDG (else its SI), SI of an SD. */
    private static String name(XmlObject obj) {
        XmlCursor c = obj.newCursor();
        try {
            if (c.toChild("SDG-CAPTION") && c.toChild("SHORT-NAME")) {
                return c.getTextValue().trim();
            }
        } finally {
            c.dispose();
        }
        String si = attr(obj, "SI");
        return si == null ? "" : si;
    }

    private static String attr(XmlObject obj, String name) {
        XmlCursor c = obj.newCursor();
        String v = c.getAttributeText(new QName(name));
        c.dispose();
        return v;
    }

    private static String text(XmlObject obj) {
        XmlCursor c = obj.newCursor();
        String v = c.getTextValue();
        c.dispose();
        return v;
    }
}
