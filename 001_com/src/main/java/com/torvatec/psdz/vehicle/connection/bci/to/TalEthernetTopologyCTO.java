package com.torvatec.psdz.vehicle.connection.bci.to;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer object representing a TAL topology. This topology uses ethernet connections.
 * 
 */
public class TalEthernetTopologyCTO {
    private boolean mIsConsistent;
    /**
     * The date is kept as a plain string, and its format is not checked.
     */
    private String mDate;
    private List<TalEthernetNodeETO> mNodes;

    /** Ctor creates a new topology. */
    public TalEthernetTopologyCTO() {
        // The list starts empty, so a new topology reports no nodes rather than null. setNodes
        // stores the given reference as is and may set it to null.
        mNodes = new ArrayList<TalEthernetNodeETO>();

    }

    /**
     * Returns the child nodes of this topology
     * 
     * @return child nodes
     */
    public List<TalEthernetNodeETO> getNodes() {
        // Live list, not a copy; edits made by the caller change this topology.
        return this.mNodes;
    }

    /**
     * Sets the child nodes of this topology.
     * 
     * @param pNodes child nodes
     */
    public void setNodes(List<TalEthernetNodeETO> pNodes) {
        this.mNodes = pNodes;
    }

    /**
     * Returns the consistency flag for this topology.
     * 
     * @return consistency flag
     */
    public boolean isIsConsistent() {
        return this.mIsConsistent;
    }

    /**
     * Sets the consistency flag for this topology.
     * 
     * @param pIsConsistent consistency flag
     */
    public void setIsConsistent(boolean pIsConsistent) {
        this.mIsConsistent = pIsConsistent;
    }

    /**
     * Returns the date of this topology.
     * 
     * @return topology date
     */
    public String getDate() {
        return this.mDate;
    }

    /**
     * Sets the date of this topology.
     * 
     * @param pDate topology date
     */
    public void setDate(String pDate) {
        this.mDate = pDate;
    }
}
