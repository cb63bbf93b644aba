/*
 * Enumerates the button identifiers of the TAL filter dialog; each constant hands its string to
 * addID during construction and exposes the same string through getId.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

public enum TalFilterID implements IGuiEnum
{

    // TALFilter dialog
     TALFILTER_CALCULATE("TALFILTER_CALCULATE_BUTTON")
    ,TALFILTER_SELECTALL("TALFILTER_SELECTALL_BUTTON")
    ,TALFILTER_DESELECTALL("TALFILTER_DESELECTALL_BUTTON")
    ,TALFILTER_CANCEL ("TALFILTER_CANCEL_BUTTON")
    ,TALFILTER_OK("TALFILTER_OK_BUTTON")
    ;

    private String name = null;
    
    TalFilterID(String name)
    {
        addID(name);
        this.name = name;
    }

    @Override
    public String getId()
    {
        return name;
    }
    
    
}
