// Stand-in for the ODX inheritance resolver of the ODX checker program (com.caltelix.odx.V201, not served by any registry).
package com.caltelix.odx.V201;

import odx201.DIAGCOMM;
import odx201.DOPBASE;
import odx201.PARAMS;

/** What a diag layer sees of its own and its parents' objects. */
public interface IF_InheritanceResolver {

    /** The layer's DIAG-COMMs and those inherited from its parents (a SHORT-NAME of a nearer layer wins). */
    DIAGCOMM[] getDiagComms();

    /** The layer's DOPs (DATA-OBJECT-PROPs, DTC-DOPs, STRUCTUREs, STATIC-FIELDs, MUXs) and inherited ones. */
    DOPBASE[] getDops();

    /** Length in bits of the PARAMS: the end of the last parameter. */
    long getBitlenByParams(PARAMS params);
}
