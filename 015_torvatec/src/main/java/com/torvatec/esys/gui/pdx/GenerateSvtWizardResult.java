package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.ECUVariant;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The choices made in the SVT generation wizard.
 */
public class GenerateSvtWizardResult {

    private final Vector selectedDA;
    private final Vector<Vector> selectedSWE;
    private final Map<ECUVariant, List<String>> cafMapping;
    private final boolean readSvt;
    private final Map swfkSelection;

    /**
     * @param selectedDA rows [ECU variant, chosen diagnostic address] of the DA page
     * @param selectedSWE rows [ECU variant, chosen SWE version] of the SWE version page
     * @param cafMapping CAF/GWTB names per ECU variant
     * @param readSvt whether the SVT is read from the vehicle
     * @param swfkSelection ECU variant name -> {@link SweSelectionEcuVariant} with the chosen SWFKs
     */
    public GenerateSvtWizardResult(Vector selectedDA, Vector<Vector> selectedSWE,
            Map<ECUVariant, List<String>> cafMapping, boolean readSvt, Map swfkSelection) {
        this.selectedDA = selectedDA;
        this.selectedSWE = selectedSWE;
        this.cafMapping = cafMapping;
        this.readSvt = readSvt;
        this.swfkSelection = swfkSelection;
    }

    public Vector getSelectedDA() {
        return selectedDA;
    }

    public Vector<Vector> getSelectedSWE() {
        return selectedSWE;
    }

    public Map<ECUVariant, List<String>> getCafMapping() {
        return cafMapping;
    }

    public boolean isReadSvt() {
        return readSvt;
    }

    public Map getSwfkSelection() {
        return swfkSelection;
    }
}
