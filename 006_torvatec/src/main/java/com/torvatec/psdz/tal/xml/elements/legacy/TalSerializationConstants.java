/*
 * Holds package-private string constants shared by the legacy TAL serialization classes in this
 * package; the private constructor prevents instantiation.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

class TalSerializationConstants {

    static final String CONTAINEDBOOTLOADER = "containedBootloader";

    static final String BLFLASHTA = "blFlashTA";

    static final String BMW_ASSEMBLY_NUMBER = "bmwAssemblyNumber";

    static final String PRG_REF = "prgRef";

    static final String BMW_CALIBRATION_DATASET_NUMBER = "bmwCalibrationDataSetNumber";

    static final String BMW_EXH_REG_OR_TYPEAPPR_NUMBER = "bmwExhaustRegulationOrTypeApprovalNumber";

    private TalSerializationConstants() {
    }
}
