/*
 * Holds an untyped list of main series entries.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface TFPInfo {


    List getMainSeries();

    /**
     * Extends TFPVersion with a Name and a TSWEIdent fpIdent.
     */
    public interface MainSeriesType extends TFPVersion {


        TSWEIdent getFpIdent();

        void setFpIdent(TSWEIdent value);

        String getName();

        void setName(String value);
    }
}
