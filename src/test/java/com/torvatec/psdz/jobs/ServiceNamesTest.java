package com.torvatec.psdz.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Each service short name resolves to the id of its own constant.
 */
class ServiceNamesTest {

    @Test
    void shortNamesResolveToTheirOwnIds() {
        assertEquals(ServiceNames.ER.getId(), ServiceNames.getId("ER"));
        assertEquals(ServiceNames.RU.getId(), ServiceNames.getId("RU"));
        assertEquals(ServiceNames.RDBI_VIN.getId(), ServiceNames.getId("RDBI_VIN"));
        assertEquals(ServiceNames.RDBI_VCM.getId(), ServiceNames.getId("RDBI_VCM"));
        assertEquals(ServiceNames.WDBI_CPS.getId(), ServiceNames.getId("WDBI_CPS"));
        assertEquals(ServiceNames.WDBI_VCM.getId(), ServiceNames.getId("WDBI_VCM"));
    }
}
