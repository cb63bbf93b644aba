/*
 * Mutable result of an NCD calculation for one VIN: a list of signature requests plus the SCB and
 * SWL-sec results. The list is final and has no setter, so callers fill it through
 * getCalculatedNcds.
 */
package com.torvatec.psdz.securecoding.data;

import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.data.ScbResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;

import java.util.ArrayList;
import java.util.List;

public class CalculationNcdResult {  
    /**
     * Never replaced; the getter hands out this same list, so additions by callers land here.
     */
    private final List<RequestSignatureNcd> calculatedNcds = new ArrayList<>();
    private String vin;
    private ScbResult scbResult;
    private SwlSecResult swlSecResult;
    
    public CalculationNcdResult(String vin) {
        this.vin = vin;
        // Both results start as the createWithoutRequest variants until a setter replaces them.
        this.scbResult = ScbResult.createWithoutRequest();
        this.swlSecResult = SwlSecResult.createWithoutRequest();
    }

    public List<RequestSignatureNcd> getCalculatedNcds() {
        return calculatedNcds;
    }
    public String getVin() {
        return vin;
    }
    public ScbResult getScbResult() {
        return scbResult;
    }
    public SwlSecResult getSwlSecResult() {
        return swlSecResult;
    }
    
    public void setVin(String vin) {
        this.vin = vin;
    }
    public void setScbResult(ScbResult scbResult) {
        this.scbResult = scbResult;
    }
    public void setSwlSecResult(SwlSecResult swlSecResult) {
        this.swlSecResult = swlSecResult;
    }
}
