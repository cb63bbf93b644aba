// Stand-in for the SDG validation of the ODX checker program (com.caltelix.checker, not served by any registry).
package com.caltelix.checker;

import org.apache.xmlbeans.XmlObject;

/** Receives the findings of {@link SDGValidator} and decides the CONDITIONs of validation entries. */
public interface SDGCallback {

    /** Whether the validation entry obj with the given CONDITION applies. */
    boolean fulfillsCondition(XmlObject obj, String condition);

    /**
     * @param sdgSubelem the checked element (or its parent when something is missing)
     * @param sdgvalSubelem the validation entry (null for an element that no entry names)
     * @param elementName caption SHORT-NAME of an SDG or SI of an SD
     */
    void report(SDGError error, XmlObject sdgSubelem, XmlObject sdgvalSubelem, String elementName);
}
