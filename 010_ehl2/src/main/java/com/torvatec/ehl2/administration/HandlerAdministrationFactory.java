package com.torvatec.ehl2.administration;

/**
 * Factory class used to create concrete implementations of HandlerAdministration.
 */
public class HandlerAdministrationFactory {
  private static HandlerAdministrationFactory instance;
  /**
   * Get a instance of this factory.
   *
   * @return instance of HandlerAdministrationFactory
   */
  public synchronized static HandlerAdministrationFactory getInstance() {
    // Lazily created inside the synchronized method, so concurrent first callers all get the same
    // factory.
    if (instance == null)
      instance = new HandlerAdministrationFactory();

    return instance;
  }

  /**
   * Constructor
   */
  private HandlerAdministrationFactory() {
    // Do nothing..
  }

  /**
   * Create a new instance of HandlerAdministration.
   *
   * @return HandlerAdministration
   */
  public HandlerAdministration createHandlerAdministration() {
    // Each call returns a new DefaultHandlerAdministration; the factory keeps no reference to it.
    return new DefaultHandlerAdministration();
  }
}
