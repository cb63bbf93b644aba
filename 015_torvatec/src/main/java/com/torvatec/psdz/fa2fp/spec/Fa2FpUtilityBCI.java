package com.torvatec.psdz.fa2fp.spec;

import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.fa2fp.bf.Fa2FpUtilityImpl;

import java.util.List;

/**
 * Look-ups in the mappings of an FA2FP.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Fa2FpUtilityImpl.class)
public interface Fa2FpUtilityBCI {

    /** The FP element of a category and criterion, or null. */
    FPElement getFPElement(List<ElementMap> pElementMap, int pCategoryID, int pCriterionID);

    /** The FP elements an FA element (kind and value) maps to; empty if it maps to none. */
    List<FPElement> getFPElements(List<ElementMap> pElementMap, String pKind, String pValue, int pZK);
}
