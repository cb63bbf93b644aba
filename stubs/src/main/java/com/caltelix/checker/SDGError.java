// Stand-in for the SDG validation of the ODX checker program (com.caltelix.checker, not served by any registry).
package com.caltelix.checker;

/** The findings of {@link SDGValidator}, with the codes the callbacks switch on. */
public enum SDGError {
    /** An element is an SDG where an SD is expected, or the other way round. */
    STRUCTURE(0),
    /** A required element is missing. */
    MISSING(1),
    /** Fewer elements than MIN-OCCURS. */
    TOO_FEW(2),
    /** More elements than MAX-OCCURS. */
    TOO_MANY(3),
    /** An element the validation SDGs do not name. */
    NOT_ALLOWED(4),
    /** An SD value does not match the pattern. */
    PATTERN(5);

    private final int code;

    SDGError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
