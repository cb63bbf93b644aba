/*
 * Enumerates the identifiers of the TAL panel's checkbox, fields and buttons.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

public enum TalPanelId implements IGuiEnum
{
     TAL_ECUS_FROM_SVT_SOLL("TAL_ECUS_FROM_SVT_SOLL_CHECKBOX")
    , TAL_REGISTER("TAL_REGISTER_FIELD")
    , TAL("TAL_FIELD")
    , TAL_POINTS("TAL_POINTS_BUTTON")
    , TAL_EDIT("TAL_EDIT_BUTTON")
    , TAL_CALCULATE("TAL_CALCULATE_BUTTON")
    , TAL_IDRTAL_CALCULATE("TAL_IDRTAL_CALCULATE_BUTTON")
    , TAL_SAVE("TAL_SAVE_BUTTON")
    , TAL_EXECUTING("TAL_EXECUTING_BUTTON")

    ;
    
    private String name = null;
    
    /**
     * Each constant's string goes to addID once, when the enum class initialises, and is then kept
     * for getId.
     */
    TalPanelId(String name)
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
