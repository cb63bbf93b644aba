package com.torvatec.ehl2.administration;

public class FormatterAdministrationFactory {
    private static FormatterAdministrationFactory instance = null;

    private FormatterAdministrationFactory() {
    }
    
    /**
     * Returns the instance of this class.
     * @return
     */
    public static final synchronized FormatterAdministrationFactory getInstance() {
        // Lazy singleton; synchronized so concurrent first calls cannot create two factories.
        if (instance == null) {
            instance = new FormatterAdministrationFactory();
        }
        return instance;
    }
    
    /**
     * Creates a new formatter administration.
     * @return
     */
    public FormatterAdministration createFormatterAdministration() {
        // Every call returns a new administration that reads the context's formatter pool and
        // factory when constructed.
        return new DefaultFormatterAdministration();
    }
}
