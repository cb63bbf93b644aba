// Stand-in for the ODX checker program (com.caltelix.checker, not served by any registry).
package com.caltelix.checker;

import org.apache.xmlbeans.XmlObject;

/** Takes the messages of the rules. */
public interface IF_MessageQueue {

    void writeMessage(String rule, String code, String message, int level, boolean rtRelevance, XmlObject obj);
}
