/*
 * Holds three SNR values and one PrgRef as a mutable record: the constructor stores all four
 * references as given, and each getter and setter pair reads or replaces one of them with no
 * checks.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;

/**  
 * 事实上的标准信息内容。
 * AIFContents implementation.
 */
public class AIFContents {
    /**
     * INVALID fills every slot with the INVALID constant of its type; it is one shared object with
     * working setters, so a setter called on it changes what every user of AIFContents.INVALID
     * sees.
     */
    public static final AIFContents INVALID = new AIFContents(SNR.INVALID, SNR.INVALID, SNR.INVALID, PrgRef.INVALID);

    /**
     * No argument is checked, so a null is stored and later returned by the matching getter.
     */
    public AIFContents(SNR pBMWAssemblyNumber, SNR pBMWCalibrationDataSetNumber, SNR pBMWExhaustRegulationOrTypeApprovalNumber,
            PrgRef pProgRef) {
        mBMWAssemblyNumber = pBMWAssemblyNumber;
        mBMWCalibrationDataSetNumber = pBMWCalibrationDataSetNumber;
        mBMWExhaustRegulationOrTypeApprovalNumber = pBMWExhaustRegulationOrTypeApprovalNumber;
        mProgRef = pProgRef;
    }

    public SNR getBMWAssemblyNumber() {
        return mBMWAssemblyNumber;
    }

    public void setBMWAssemblyNumber(SNR pBMWAssemblyNumber) {
        mBMWAssemblyNumber = pBMWAssemblyNumber;
    }

    public SNR getBMWCalibrationDataSetNumber() {
        return mBMWCalibrationDataSetNumber;
    }

    public void setBMWCalibrationDataSetNumber(SNR pBMWCalibrationDataSetNumber) {
        mBMWCalibrationDataSetNumber = pBMWCalibrationDataSetNumber;
    }

    public SNR getBMWExhaustRegulationOrTypeApprovalNumber() {
        return mBMWExhaustRegulationOrTypeApprovalNumber;
    }

    public void setBMWExhaustRegulationOrTypeApprovalNumber(SNR pBMWExhaustRegulationOrTypeApprovalNumber) {
        mBMWExhaustRegulationOrTypeApprovalNumber = pBMWExhaustRegulationOrTypeApprovalNumber;
    }

    public PrgRef getProgRef() {
        return mProgRef;
    }

    public void setProgRef(PrgRef pProgRef) {
        mProgRef = pProgRef;
    }

    private SNR mBMWAssemblyNumber;

    private SNR mBMWCalibrationDataSetNumber;

    private SNR mBMWExhaustRegulationOrTypeApprovalNumber;

    private PrgRef mProgRef;
}
