// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public interface TechnischeEinheit {
  String getNummer();
  String getName();
  int getProzessKlasse();
  int getHauptVersion();
  int getUnterVersion();
  int getPatchVersion();
}
