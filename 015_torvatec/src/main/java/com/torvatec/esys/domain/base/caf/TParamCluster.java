/*
 * Describes a parameter cluster: ParamName, Comment and a TValue, plus two untyped lists, one of
 * test IDs and one of bool options.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface TParamCluster {


    List getTestID();

    String getComment();

    void setComment(String value);

    List getBool();

    TValue getValues();

    void setValues(TValue value);

    String getParamName();

    void setParamName(String value);

    /**
     * Has the same string fields as TCondition.BoolExpressionType, with an added isDefault flag.
     */
    public interface BoolType {

        /**
         * A primitive boolean, so a missing flag reads the same as false.
         */
        boolean isIsDefault();

        void setIsDefault(boolean value);

        String getMainSeries();

        void setMainSeries(String x);

        String getBoolReadableEN();

        void setBoolReadableEN(String x);

        String getValue();

        void setValue(String x);

        String getBoolReadableDE();

        void setBoolReadableDE(String x);
    }
}
