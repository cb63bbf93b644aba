/*
 * Holds per-location state for a data primitive: a Location that is set once, and a map of related
 * primitive collections keyed by relation type. copyFunctionalClasses builds a new FunctionalClass
 * for each given class, bound to the stored location, so setLocation should come first. Until
 * then, the copies receive a null location. Related lookups on an unknown relation type return a
 * shared empty collection instead of null.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClass;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.DataPrimitives;
import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.Precondition;

import java.util.Map;

public abstract class DataPrimitiveProxy implements MCDDbDataPrimitive,
                                                    RelatedHandling {

    /** The actual location */
    private Location mLocation;

    /** The related primitives */
    private Map<String, MCDDbDataPrimitives> mRelatedPrimitives;


    
    public DataPrimitiveProxy() {
    }
    
    public synchronized void setLocation(Location pLocation)
    {
        Precondition.notNull(pLocation, "Location");
        // A second call fails here even when it passes the same location, so the first assignment
        // is final.
        Precondition.check(mLocation == null, "Location was already set");
        mLocation = pLocation;
    }
    
    /**
     * @return the functional classes related to this job
     *          initialized with their current variant for the
     *         {@link Location} they are used within.
     * @throws MCDException any other reason
     */
    public FunctionalClasses copyFunctionalClasses(MCDDbFunctionalClasses pDbFunctionalClasses)
                                                      throws MCDException {
        MCDPrecondition.notNull(pDbFunctionalClasses);
        // The collection's initial size comes from the count cast to int, while the loop below
        // re-reads the count as a long.
        final FunctionalClasses functionalClasses = new FunctionalClasses((int) pDbFunctionalClasses.getCount());
        final long n = pDbFunctionalClasses.getCount();
        for (long i = 0; i < n; i++) {
            final MCDDbFunctionalClass dbFunctionalClass = pDbFunctionalClasses.getItemByIndex(i);
            // Only this package's FunctionalClass can be copied. Any other implementation aborts
            // the whole copy with a cast exception, and the classes already copied are not
            // returned.
            if (!(dbFunctionalClass instanceof FunctionalClass)) {
                throw SystemException.createCastException(Value.class.toString(), "pValue");
            }
            // Each copy is tied to this proxy's location, so the same source classes produce
            // different copies for different locations.
            final FunctionalClass functionalClass = new FunctionalClass((FunctionalClass) dbFunctionalClass,
                                                                   mLocation);
            functionalClasses.addItem(functionalClass);
        }
        return functionalClasses;
    }
    

    @Override
    public synchronized void setRelated(Map<String, MCDDbDataPrimitives> pRelatedPrimitives)
    {
        Precondition.notNull(pRelatedPrimitives, "RelatedPrimitives");
        // Replaces any earlier map, so unlike setLocation this may be called repeatedly. The given
        // map is stored as passed, not copied here.
        mRelatedPrimitives = pRelatedPrimitives;
    }

    public synchronized MCDDbDataPrimitives getRelatedDataPrimitives(final String pRelationType)
                                              throws MCDException {
        MCDPrecondition.notEmpty(pRelationType);
        // Before setRelated has been called, or when the map lacks the key, the shared
        // DataPrimitives.NO_PRIMITIVES is returned.
        if (mRelatedPrimitives != null && mRelatedPrimitives.containsKey(pRelationType)) {
            return mRelatedPrimitives.get(pRelationType);
        } else {
            return  DataPrimitives.NO_PRIMITIVES;
        }
    }
}
