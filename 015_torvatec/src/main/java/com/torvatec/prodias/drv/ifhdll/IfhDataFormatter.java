package com.torvatec.prodias.drv.ifhdll;

import com.torvatec.prodias.util.HsfzFrame;

/**
 * Builds the frames of the interface handler from command codes and data.
 */
public interface IfhDataFormatter {

    byte[] toIfhFrame(byte pCommandCode, byte[] pData);

    byte[] toIfhFrame(byte pCommandCode, HsfzFrame pHsfzFrame) throws IfhFormatException;

    /**
     * @return the parameter set sent after initialization
     */
    byte[] getParameterSet();
}
