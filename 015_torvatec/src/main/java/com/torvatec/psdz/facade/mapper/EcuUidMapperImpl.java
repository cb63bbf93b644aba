/*
 * Implements the abstract mapToInternal: a null Cto gives null, and otherwise a new EcuUid
 * receives the Cto's UID through its setter.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.core.common.data.EcuUid;

public class EcuUidMapperImpl extends EcuUidMapper {

    @Override
    public EcuUid mapToInternal(EcuUidCto pEcuUidCto) {
        if (pEcuUidCto == null) {
            return null;
        }

        EcuUid ecuUid = new EcuUid();
        ecuUid.setEcuUid(pEcuUidCto.getEcuUid());

        return ecuUid;
    }

}
