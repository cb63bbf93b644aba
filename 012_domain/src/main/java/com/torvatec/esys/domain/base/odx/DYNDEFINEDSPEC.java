/*
 * Wraps the DYNIDDEFMODEINFOS container behind one getter and one setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface DYNDEFINEDSPEC {

    DYNIDDEFMODEINFOS getDYNIDDEFMODEINFOS();
    void setDYNIDDEFMODEINFOS(DYNIDDEFMODEINFOS p);
        
}
