package com.torvatec.ehl2.administration;

/**
 * Factory that creates {@link I18NAdministration} class-instances.
 */
public class I18NAdministrationFactory {

  private static I18NAdministrationFactory instance = null;

  /**
   * Private constructor,
   * for instance-creation please use the {@link #getInstance} method.
   */
  private I18NAdministrationFactory(){
  }

  /**
   * Returns the singleton-instance of this class.
   * @return the singleton-instance of this class
   */
  public final static synchronized I18NAdministrationFactory getInstance(){
    // Lazy creation happens under the class lock, so concurrent first calls share one instance.
    if(instance == null){
      instance = new I18NAdministrationFactory();
    }
    return instance;
  }

  /**
   * Creates an instance of a {@link I18NAdministration}-implementation.
   * @return an instance of a {@link I18NAdministration}-implementation
   */
  public I18NAdministration createI18NAdministration(){
    // Each call returns a new DefaultI18NAdministration.
    return new DefaultI18NAdministration();
  }

}
