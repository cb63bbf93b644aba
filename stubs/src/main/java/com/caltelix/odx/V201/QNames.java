// Stand-in for the ODX checker program's name constants (com.caltelix.odx.V201, not served by any registry).
package com.caltelix.odx.V201;

import javax.xml.namespace.QName;

/** Names of ODX elements and attributes (no namespace). */
public final class QNames {

    public static final QName SHORTNAME = new QName("SHORT-NAME");
    public static final QName LONGNAME = new QName("LONG-NAME");
    public static final QName ID = new QName("ID");
    public static final QName OID = new QName("OID");

    private QNames() {
    }
}
