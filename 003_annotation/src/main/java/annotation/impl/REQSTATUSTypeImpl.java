/*
 * Adds no members: REQSTATUSType values reuse every REQSTATUSImpl accessor unchanged on the same
 * store.
 */
package annotation.impl;

import annotation.REQSTATUSType;

import org.apache.xmlbeans.SchemaType;

/**
 * This is a complex type.
 */
public class REQSTATUSTypeImpl extends annotation.impl.REQSTATUSImpl implements REQSTATUSType
{
    private static final long serialVersionUID = 1L;

    public REQSTATUSTypeImpl(SchemaType sType)
    {
        super(sType);
    }
}
