/*
 * Pairs a ParamName with a TValue and an untyped TestID list.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface TInterpretations {


    List getTestID();

    TValue getValues();

    void setValues(TValue value);

    String getParamName();

    void setParamName(String value);
}
