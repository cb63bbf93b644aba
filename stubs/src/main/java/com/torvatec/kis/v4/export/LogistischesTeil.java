// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public interface LogistischesTeil {
  String getSachnummerTAIS();
  String getNameTAIS();
  int getTyp();
  String getZusatzTextRef();
  TechnischeEinheit[] getTechnischeEinheiten();
}
