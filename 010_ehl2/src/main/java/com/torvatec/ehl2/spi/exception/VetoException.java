package com.torvatec.ehl2.spi.exception;

public class VetoException extends EHLInternalException
{ 
    
    /** veto type: overwriting an attribute */
    public static final int OVR_ATT = 1;
    
    /** veto type: removing an attribute */
    public static final int REM_ATT = 2;
    
    /** veto type: adding a child */
    public static final int ADD_CHILD = 3;
    
    /** veto type: removing a child */
    public static final int REM_CHILD = 4;

    /**
     * Node to which the veto restrictions apply.
     */
    private final String nodeName;
    
    /**
     * Protected attribute or child.
     */
    private final String childName;
    
    public String getChildName() {
        return childName;
    }
    
    public String getNodeName() {
        return nodeName;
    }
    
    /**
     * nodeName and childName fill the message; either may be null and then prints as "null".
     */
    public VetoException(int vetoType, String nodeName, String childName) {
        this.nodeName=nodeName;
        this.childName=childName;
    }
    
    
    /**
     * The same text for every veto type, naming only the child and the node.
     */
    public String getMessage() {
        return "Attribute or child '"+childName+"' of '"+nodeName+"'"+
            "-nodes must not be overwritten or removed";
    }           
}
