package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.programmer.spec.to.GwszETO;

/**
 * Maps the GWSZ of the programmer to the API.
 */
public class GwszMapper {

    public static final GwszMapper INSTANCE = new GwszMapper();

    public GWSZ mapTo2Entity(final GwszETO pGwsz) {
        if (pGwsz == null) {
            return null;
        }
        return new GWSZ(pGwsz.getGWSZAbsRAM(), pGwsz.getGWSZAbsEEPROM(), pGwsz.getGWSZOffset());
    }
}
