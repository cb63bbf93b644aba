package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * <p>Title: Enum {@code BindingCalculationProgessStatusTo}</p>
 * <p>Description: The enum {@code BindingCalculationProgessStatusTo} represents the state of a
 * binding calculation at SA backend side.</p>
 * <p> Das Enum BindingCalculationProgessStatusTo repräsentiert den Status einer Bindungsanfrage
 * welche an das SA Backend gestellt wurde.</p>
 */
public enum BindingCalculationProgessStatusTo implements Serializable {
    /**
     * Enum constants are serialized by name, so renaming one breaks stored values, while
     * reordering does not.
     */
    UNKNOWN_REQUEST_ID, RUNNING, SUCCESS, ERROR;

}
