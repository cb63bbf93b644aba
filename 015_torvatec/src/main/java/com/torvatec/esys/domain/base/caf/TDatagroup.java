/*
 * Describes a data group: an untyped function list, Address, DatagroupClass, Units and Name
 * strings, and a TCondition used as its activating condition.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface TDatagroup {


    List getFunction();

    String getAddress();

    void setAddress(String value);

    TCondition getActivatingCondition();

    void setActivatingCondition(TCondition value);

    String getDatagroupClass();

    void setDatagroupClass(String value);

    String getUnits();

    void setUnits(String value);

    String getName();

    void setName(String value);

    /**
     * Declares no members of its own; it only gives TFunction a nested name here.
     */
    public interface FunctionType extends TFunction {
    }
}
