// Stand-in for the ODX checker program (com.caltelix.checker, not served by any registry).
package com.caltelix.checker;

/** One message of a rule, as collected by the host. */
public class Message {

    private final String doc;
    private final String rule;
    private final String code;
    private final String message;
    private final int level;
    private final boolean rtRelevance;
    private final String path;

    public Message(String doc, String rule, String code, String message, int level, boolean rtRelevance, String path) {
        this.doc = doc;
        this.rule = rule;
        this.code = code;
        this.message = message;
        this.level = level;
        this.rtRelevance = rtRelevance;
        this.path = path;
    }

    public String getDoc() {
        return doc;
    }

    public String getRule() {
        return rule;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public boolean getRTRelevance() {
        return rtRelevance;
    }

    public String getPath() {
        return path;
    }

    public String toString() {
        return code + " " + doc + " " + path + ": " + message;
    }
}
