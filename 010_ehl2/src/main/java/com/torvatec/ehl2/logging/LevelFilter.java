package com.torvatec.ehl2.logging;

/**
 * The LevelFilter implementation for EHL2. If no additional parameter is
 * given, records below the given level are dropped. By setting parameter 'eq'
 * to 'true', only records of exactly the given level pass.
 */
public class LevelFilter implements Filter {

  /** Attribute 'level' */
  public final static String ATT_LEVEL = "level";
  /** Attribute 'eq' */
  public final static String ATT_EQ = "eq";

  /**
   * Stays null until the first successful updateParams; filter assumes it has been set.
   */
  private Level level;
  private boolean eq=false;

  /** The class constructor. */
  public LevelFilter(java.util.Map params) throws com.torvatec.ehl2.spi.exception.ParameterException {
    updateParams(params);
  }
  /** Filters a record by its level: 4 drops it, 2 lets it pass. */
  public int filter(LogRecord logRecord) {
    int res;
    Level recordLevel = logRecord.getLevel();
    // Records below the level are always dropped; with eq set, records above it are dropped too,
    // so only the exact level passes.
    if (recordLevel.isBelow(level)) res = 4;
    else if (eq && level.isBelow(recordLevel)) res = 4;
    else res = 2;
    return res;
  }
  /** The update method. */
  public void updateParams(java.util.Map params) throws com.torvatec.ehl2.spi.exception.ParameterException {
    String levelStr = (String) params.get(ATT_LEVEL);
    // A later update may omit 'level' and keep the current one; only the first call requires it.
    if (levelStr == null && level == null) {
      throw new com.torvatec.ehl2.spi.exception.MissingParameterException("Test06_Filter(Map): Parameter '"+ATT_LEVEL+"' is missing!", "Test06_Filter", ATT_LEVEL);
    } else {
      if (levelStr != null) {
        // Upper-cased first, so "warn" and "Warn" both select Level.WARN.
        levelStr = levelStr.toUpperCase();
        Level newLevel = null;
        if ("DEBUG".equals(levelStr)) newLevel = Level.DEBUG;
        if ("TRACE".equals(levelStr)) newLevel = Level.TRACE;
        if ("INFO".equals(levelStr)) newLevel = Level.INFO;
        if ("WARN".equals(levelStr)) newLevel = Level.WARN;
        if ("ERROR".equals(levelStr)) newLevel = Level.ERROR;
        if ("FATAL".equals(levelStr)) newLevel = Level.FATAL;
        if ("NONE".equals(levelStr)) newLevel = Level.NONE;
        if (newLevel == null) {
          throw new com.torvatec.ehl2.spi.exception.ParameterFormatException("Test06_Filter(Map): Parameter '"+ATT_LEVEL+"' must be 'TRACE', 'WARN', etc.", "Test06_Filter", ATT_LEVEL);
        }
        level = newLevel;
      }
    }
    String eqStr = (String) params.get(ATT_EQ);
    // eq changes only when the key is present; Boolean.valueOf yields true only for "true",
    // ignoring case.
    if (eqStr != null) {
      eq = Boolean.valueOf(eqStr).booleanValue();
    }
  }

}
