/*
 * Wraps an untyped list of boolean expressions.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface TCondition {


    List getBoolExpression();

    /**
     * Each expression holds a Value, a MainSeries string, and BoolReadableEN and BoolReadableDE
     * strings, all plain settable text.
     */
    public interface BoolExpressionType {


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
