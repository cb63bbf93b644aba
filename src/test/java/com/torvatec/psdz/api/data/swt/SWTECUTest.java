package com.torvatec.psdz.api.data.swt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SWTECUTest {

    @Test
    void keepsItsApplicationsWhenItsOwnListIsSetBack() {
        SWTECU ecu = new SWTECU();
        List apps = ecu.getSWTApplications();
        apps.add(new SWTApplication());
        ecu.setSWTApplications(apps);
        assertEquals(1, ecu.getSWTApplications().size());
    }

    @Test
    void keepsItsApplicationsWhenAnElementIsRejected() {
        SWTECU ecu = new SWTECU();
        ecu.getSWTApplications().add(new SWTApplication());
        List apps = new ArrayList();
        apps.add("not an application");
        assertThrows(PSdZArgumentException.class, () -> ecu.setSWTApplications(apps));
        assertEquals(1, ecu.getSWTApplications().size());
    }
}
