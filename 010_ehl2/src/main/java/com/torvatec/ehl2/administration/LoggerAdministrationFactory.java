package com.torvatec.ehl2.administration;

/**
 * Factory that creates {@link LoggerAdministration} class-instances.
 */
public class LoggerAdministrationFactory {

  private static LoggerAdministrationFactory instance = null;
  
  private LoggerAdministrationFactory(){
  }
  
  /**
   * Returns the singleton-instance of this class.
   * 
   * @return the singleton-instance of this class
   */
  public final static synchronized LoggerAdministrationFactory getInstance(){
    // Lazy creation happens under the class lock, so every caller shares one factory.
    if(instance == null){
      instance = new LoggerAdministrationFactory();
    }
    
    return instance;
  }

  /**
   * Creates an {@link LoggerAdministration} instance.
   *
   * @return LoggerAdministration instance
   */
  public LoggerAdministration createLoggerAdministration() {
    // Each call returns a new DefaultLoggerAdministration.
    return new DefaultLoggerAdministration();
  }

}
