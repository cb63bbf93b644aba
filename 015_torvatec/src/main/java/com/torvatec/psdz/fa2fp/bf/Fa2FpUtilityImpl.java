package com.torvatec.psdz.fa2fp.bf;

import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.fa2fp.spec.Fa2FpUtilityBCI;

import java.util.ArrayList;
import java.util.List;

public class Fa2FpUtilityImpl implements Fa2FpUtilityBCI {

    @Override
    public FPElement getFPElement(List<ElementMap> pElementMap, int pCategoryID, int pCriterionID) {
        for (ElementMap map : pElementMap) {
            for (FPElement element : map.mFPElements) {
                if (element.getCategoryId() == pCategoryID && element.getCriteriaValue() == pCriterionID) {
                    return element;
                }
            }
        }
        return null;
    }

    @Override
    public List<FPElement> getFPElements(List<ElementMap> pElementMap, String pKind, String pValue, int pZK) {
        // the mappings carry no time ranges: the time criterion selects nothing further
        List<FPElement> result = new ArrayList<>();
        for (ElementMap map : pElementMap) {
            if (map.mFAElement.getKind().equals(pKind) && map.mFAElement.getValue().equals(pValue)) {
                result.addAll(map.mFPElements);
            }
        }
        return result;
    }
}
