/*
 * Adds runtime setup to a logger: its handler list, its level and chaining.
 */
package com.torvatec.ehl2.logging;

public interface ConfigurableLogger extends Logger {
  public void addHandler(Handler handler);

  public void removeHandler(Handler handler);

  public void removeAllHandlers(); 

  public void setLevel(Level level);

  public void setChaining(boolean chaining);
}
