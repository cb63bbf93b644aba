/*
 * Holds a value's maximum, minimum and average as ints plus a unit label. The values are set only
 * in a constructor and read through getters.
 */
package com.torvatec.cascade.pruefstand.devices;

/**
 * Datenklasse fuer die Grenzwerte (Maximum, Minimum, Mittelwert) eines Wertes
 * samt zugehoeriger Einheit.
 */
public class BoundInfo 
{
  private int maxValue;
  private int minValue;
  private int averageValue;
  private String unit;
  
  public BoundInfo(int maxValue, int minValue, int averageValue) {
    // The three-value form passes an empty unit, so objects built this way have "" rather than
    // null as unit.
    this(maxValue, minValue, averageValue, "");
  }
    
  public BoundInfo(int maxValue, int minValue, int averageValue, String unit) {
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.averageValue = averageValue;
    this.unit = unit;
  }
  
  public int getMaxValue() {
    return maxValue;
  }
  
  public int getMinValue() {
    return minValue;
  }
  
  public int getAverageValue() {
    return averageValue;
  }
  
  public String getUnit() {
    return unit;
  }  
}
