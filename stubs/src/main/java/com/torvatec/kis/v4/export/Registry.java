// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

/** Hands out the library's services; the evaluation logic is one instance per loaded library. */
public final class Registry {
  private static Registry instance = new Registry();
  private final Auswertelogik auswertelogik = new WissensbasisAuswertelogik();

  private Registry() {
  }

  public static synchronized Registry getInstance() {
    return instance;
  }

  /** Drops all loaded data: the next instance starts empty. */
  public static synchronized void destroy() {
    instance.auswertelogik.stop();
    instance = new Registry();
  }

  public <T> T get(Class<T> type) {
    if (type == Auswertelogik.class) {
      return type.cast(auswertelogik);
    }
    throw new IllegalStateException("no service " + type.getName());
  }
}
