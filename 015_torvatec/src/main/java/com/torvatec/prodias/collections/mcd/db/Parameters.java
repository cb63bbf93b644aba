package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * All available parameters.
 */
public class Parameters extends AbstractNamedCollection<MCDDbParameter>
                        implements MCDDbParameters {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;
    
    /** 
     * This class acts as NULL-object for all places where no parameter needs to be provided.
     */
    public static final MCDDbParameters NO_CHILDREN = new Parameters(0) {        
        private static final long serialVersionUID = 1L;

        /**
         * {@inheritDoc}
         * @see com.torvatec.prodias.collections.mcd.db.Parameters#
         *                                   addItem(asam.d.MCDDbParameter)
         */
        @Override
        public void addItem(final MCDDbParameter pItem) throws MCDException {
            // NO_CHILDREN is one shared static instance, so adding a parameter would leak into
            // every place that uses it. The add is refused instead.
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
      
      };

      
      
  /**
   * Constructor.
   */
  public Parameters(final int pInitialCapacity) {
    // NO_CHILDREN uses capacity 0 since it never holds items.
    super(pInitialCapacity);
  }

  
    /** Constructor. */
    public Parameters() {
      // The no-arg form starts with room for 5 parameters.
      super(5);
    }
    
   
  /**
   * {@inheritDoc}
   * @see asam.d.MCDBaseCollection#getObjectType()
   */
  public int getObjectType() throws MCDException {
      return 1152;
  }
  
 
}
