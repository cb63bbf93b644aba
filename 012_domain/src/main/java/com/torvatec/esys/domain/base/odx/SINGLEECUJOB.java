/*
 * Extends DIAGCOMM with PROGCODES, input, output and negative output parameter containers, plus a
 * boolean reduced-result flag. The flag is primitive, so it is never null.
 */
package com.torvatec.esys.domain.base.odx;

public interface SINGLEECUJOB
    extends DIAGCOMM {

    PROGCODES getPROGCODES();

    void setPROGCODES(PROGCODES value);

    NEGOUTPUTPARAMS getNEGOUTPUTPARAMS();

    void setNEGOUTPUTPARAMS(NEGOUTPUTPARAMS value);

    INPUTPARAMS getINPUTPARAMS();

    void setINPUTPARAMS(INPUTPARAMS value);

    OUTPUTPARAMS getOUTPUTPARAMS();

    void setOUTPUTPARAMS(OUTPUTPARAMS outputParams);

    boolean isISREDUCEDRESULTENABLED();

    void setISREDUCEDRESULTENABLED(boolean value);
}
