package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.Prerequisite;

import java.util.ArrayList;
import java.util.Collection;

public final class Prerequisites {

    private Prerequisites() {
        // Do not instantiate this class.
    }

    /**
     * The TAL line ids named by the given prerequisites, in their iteration order.
     */
    public static Collection<Integer> toInteger(Collection<Prerequisite> pPrerequisites) {
        Collection<Integer> result = new ArrayList<Integer>(pPrerequisites.size());
        for (Prerequisite prerequisite : pPrerequisites) {
            result.add(Integer.valueOf(prerequisite.getTALLineID()));
        }
        return result;
    }
}
