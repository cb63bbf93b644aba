package com.torvatec.psdz.api.data.fa2fp;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import java.util.List;

/**
 * Looks up FP elements in the mappings of an FA2FP table.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.Fa2FpUtilityBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface Fa2FpUtility {

    /** @return the FP element of the category and criterion in the mappings, null if there is none */
    FPElement getFPElement(List<ElementMap> pElementMap, int pCategoryID, int pCriterionID);

    /** @return the FP elements the FA element of the kind and value maps to (zk: the time criterion) */
    List<FPElement> getFPElements(List<ElementMap> pElementMap, String pKind, String pValue, int pZK);
}
