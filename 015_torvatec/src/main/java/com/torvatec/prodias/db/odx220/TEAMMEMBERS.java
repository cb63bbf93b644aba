package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// The team member list
/// Defines a container TEAM-MEMBERS containing TEAM-MEMBER elements
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEAM-MEMBERS", propOrder = {
    "teammember"
})
public class TEAMMEMBERS {

    @XmlElement(name = "TEAM-MEMBER", required = true)
    protected List<TEAMMEMBER> teammember;

    /// <summary>
    /// Gets the team members based on TEAM-MEMBER elements.
    /// Used to access TEAMMEMBERS subnodes
    /// This is mandatory value
    /// </summary>
    public List<TEAMMEMBER> getTEAMMEMBER() {
        // The list is created on first access and returned live, so callers edit TEAM-MEMBER
        // entries on it directly; there is no setter.
        if (teammember == null) {
            teammember = new ArrayList<TEAMMEMBER>();
        }
        return this.teammember;
    }

}
