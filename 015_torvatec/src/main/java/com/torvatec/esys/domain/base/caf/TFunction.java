/*
 * Gathers a Name, a Comment, a default TValue, a TStorageInfo, a TInterpretations, an
 * isObdRelevant flag and a CalcValueType, plus an untyped list of conditional parameter clusters.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface TFunction {


    String getComment();

    void setComment(String value);

    TValue getDefVal();

    void setDefVal(TValue value);

    TStorageInfo getStorageInfo();

    void setStorageInfo(TStorageInfo value);

    /**
     * A primitive boolean, so the interface cannot report an unset flag as distinct from false.
     */
    boolean isIsObdRelevant();

    void setIsObdRelevant(boolean value);

    List getCondParam();

    CalcValueType getCalcValue();

    void setCalcValue(CalcValueType value);

    TInterpretations getInterpretation();

    void setInterpretation(TInterpretations value);

    String getName();

    void setName(String value);

    /**
     * Adds nothing to TParamCluster; getCondParam returns a raw List, so no type ties its entries
     * to this interface.
     */
    public interface CondParamType extends TParamCluster {
    }

    /**
     * Carries a Value string and a Comment, both plain text.
     */
    public interface CalcValueType {

        String getComment();

        void setComment(String value);

        String getValue();

        void setValue(String value);
    }
}
