package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFunctionalClass;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Holds all available functional classes.
 */
public class FunctionalClasses extends AbstractNamedCollection<MCDDbFunctionalClass> 
                               implements MCDDbFunctionalClasses {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

    /**
     * Object ctor.
     */
    public FunctionalClasses() {
        // Uses the base class's default capacity; NO_FUNCTIONAL_CLASSES is built through this
        // constructor.
        super();
    }
    

    
    /**
     * Constructor.
     * 
     * @param pInitialCapacity the initial capacity.
     */
    public FunctionalClasses(final int pInitialCapacity) {
      super(pInitialCapacity);
    }


    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed per class, reported by the null object as well.
        return 1161;
    }
    
    /** 
     * This class acts as NULL-object for all places where no functional classes needs 
     * to be provided.
     */
    public static final MCDDbFunctionalClasses NO_FUNCTIONAL_CLASSES = 
                                                        new FunctionalClasses() {        
        // Own version id for the Serializable anonymous subclass.
        private static final long serialVersionUID = 1L;

            /**
             * {@inheritDoc}
             * @see com.torvatec.prodias.collections.mcd.db.FunctionalClasses#
             *                                               addItem(asam.d.MCDDbFunctionalClass)
             */
            @Override
            public void addItem(final MCDDbFunctionalClass pItem) throws MCDException {
                // The shared NO_FUNCTIONAL_CLASSES must stay empty for every holder, so adding
                // throws a wrong-state ProgramViolationException.
                throw new ProgramViolationException(
                        com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
            }
        };
}
