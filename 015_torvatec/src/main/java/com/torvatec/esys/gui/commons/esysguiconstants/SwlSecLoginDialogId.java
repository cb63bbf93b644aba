/*
 * Enumerates the component identifiers of the security login dialog's two combo boxes; each
 * constant passes its string to addID while being built and returns it unchanged from getId.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

public enum  SwlSecLoginDialogId implements IGuiEnum
{
    
    SWL_SEC_DIALOG_COMBOBOX_AUTH_TYPE("ComboBox_AuthentificationType"),
    SWL_SEC_DIALOG_COMBOBOX_ACCESS_TYPE("ComboBox_AccessType");
    
    private String name = null;

    SwlSecLoginDialogId(String name)
    {
        addID(name);
        this.name = name;
    }
    
    public String getId()
    {
        return name;
    }
    
    
}
