package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which holds the theoretical required ecu variants.
 */
public class EcuVariants extends AbstractNamedCollection<MCDDbEcuVariant>
                         implements MCDDbEcuVariants {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;
    
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
      return 1159;
    }
    
    
    /**
     * Converts the provided to a java list.
     * 
     * @param pEcuVariants the ecu variants.
     * @return the provided as list.
     * @throws MCDException in case of error.
     */
    public static List<MCDDbEcuVariant> getAsList(final MCDDbEcuVariants pEcuVariants) 
                                                                              throws MCDException {
        // Each call builds a new ArrayList, so changing it never alters pEcuVariants; the elements
        // themselves are shared. An empty source gives an empty list, and a null one gives a
        // NullPointerException.
        List<MCDDbEcuVariant> result = new ArrayList<MCDDbEcuVariant>();
        // getCount is re-read on every pass.
        for (long index = 0; index < pEcuVariants.getCount(); index++) {
            result.add(pEcuVariants.getItemByIndex(index));
        }
        return result;
    }
    
  
}
