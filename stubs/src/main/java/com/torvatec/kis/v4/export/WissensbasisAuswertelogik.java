// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Evaluation logic over plain knowledge-base files: each {@code *.properties} file below the root folder given to
 * {@link #start(File)} describes one Baureihenverbund:
 *
 * <pre>
 * brv=S15A
 * version=1.2.0
 * typen=AB12 AB13
 * istufen=S15A-24-03-500 S15A-24-07-510           (ascending)
 * ecus=10 40                                     (diagnostic addresses, hex)
 * ecu.10.name=BDC_01
 * ecu.10.bedingung=5AC                           (optional: order code the vehicle order must hold)
 * ecu.10.S15A-24-03-500=BTLD_00001a2b_001_000_000 SWFL_00001a2c_001_000_000 CAFD_00001a2d_001_000_000
 * ecu.10.loeschroutine=FLSL_00000abc_001_000_000 (optional)
 * </pre>
 *
 * An ECU's software for an I-Stufe is that of the newest listed I-Stufe not after it.
 */
public class WissensbasisAuswertelogik implements Auswertelogik {
  /** Version of this library. */
  public static final String VERSION = "4.50.0";
  /** Release date of this library. */
  public static final String DATUM = "2024-01-15";
  static final int FEHLER_NICHT_GESTARTET = 1;
  static final int FEHLER_BRV_UNBEKANNT = 2;
  static final int FEHLER_ISTUFE_UNBEKANNT = 3;
  static final int FEHLER_TYP_UNBEKANNT = 4;
  static final int FEHLER_WB = 5;

  private static final Map<String, Integer> PROZESSKLASSEN = new HashMap<>();
  static {
    String[] names = {"HWEL", "HWAP", "HWFR", "GWTB", "CAFD", "BTLD", "FLSL", "SWFL", "SWFF"};
    int[] ids = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    for (int i = 0; i < names.length; i++) {
      PROZESSKLASSEN.put(names[i], ids[i]);
    }
  }

  /** Knowledge bases by Baureihenverbund; null while not started. */
  private Map<String, Wb> wbs;

  @Override
  public synchronized ErgebnisStart start(File wurzelverzeichnis) {
    ErgebnisStart e = new ErgebnisStart();
    Map<String, Wb> read = new TreeMap<>();
    try {
      List<File> files = new ArrayList<>();
      collect(wurzelverzeichnis, files);
      for (File f : files) {
        Wb wb = Wb.read(f);
        read.put(wb.brv, wb);
      }
    } catch (IOException | RuntimeException ex) {
      e.setFehler(FEHLER_WB, "Wissensbasis nicht lesbar: " + ex.getMessage());
      return e;
    }
    if (read.isEmpty()) {
      e.setFehler(FEHLER_WB, "Keine Wissensbasis in " + wurzelverzeichnis);
      return e;
    }
    wbs = read;
    return e;
  }

  private static void collect(File dir, List<File> out) {
    File[] fs = dir == null ? null : dir.listFiles();
    if (fs == null) {
      return;
    }
    Arrays.sort(fs);
    for (File f : fs) {
      if (f.isDirectory()) {
        collect(f, out);
      } else if (f.getName().endsWith(".properties")) {
        out.add(f);
      }
    }
  }

  @Override
  public synchronized ErgebnisStop stop() {
    wbs = null;
    return new ErgebnisStop();
  }

  // ---------------------------------------------------------------- queries on I-Stufen and series

  @Override
  public ErgebnisAbfrageIStufen getErkennbareIStufen(String baureihe) {
    return getProgrammierbareIStufen(baureihe);
  }

  @Override
  public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String baureihe) {
    Wb wb = wb(baureihe);
    if (wb == null) {
      return fehler(new ErgebnisAbfrageIStufen(), baureihe);
    }
    return new ErgebnisAbfrageIStufen(wb.iStufen.stream().map(Wb::iStufe).toArray(IStufe[]::new));
  }

  /** Every CAFD that some ECU of the Baureihenverbund has in some I-Stufe, each once. */
  @Override
  public ErgebnisAbfrageCAFs getProgrammierbareCAFs(String baureihe) {
    Wb wb = wb(baureihe);
    if (wb == null) {
      return fehler(new ErgebnisAbfrageCAFs(), baureihe);
    }
    List<TechnischeEinheit> cafs = new ArrayList<>();
    for (Steuergeraet sg : wb.ecus.values()) {
      for (TechnischeEinheit t : sg.alleTes()) {
        if (t.getProzessKlasse() == PROZESSKLASSEN.get("CAFD") && cafs.stream().noneMatch(c -> gleich(c, t))) {
          cafs.add(t);
        }
      }
    }
    return new ErgebnisAbfrageCAFs(cafs.toArray(new TechnischeEinheit[0]));
  }

  @Override
  public ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String fahrzeugtyp) {
    for (Wb wb : started().values()) {
      if (wb.typen.contains(fahrzeugtyp)) {
        return new ErgebnisAbfrageBRV(wb.brv);
      }
    }
    ErgebnisAbfrageBRV e = new ErgebnisAbfrageBRV();
    e.setFehler(FEHLER_TYP_UNBEKANNT, "Fahrzeugtyp unbekannt: " + fahrzeugtyp);
    return e;
  }

  @Override
  public ErgebnisAbfrageInstallationsinformation getInstallationsinformation() {
    List<InformationWissensbasis> infos = new ArrayList<>();
    Map<String, Wb> geladen = wbs == null ? new TreeMap<>() : wbs;
    for (Wb wb : geladen.values()) {
      infos.add(wb.info());
    }
    return new ErgebnisAbfrageInstallationsinformation(VERSION, infos.toArray(new InformationWissensbasis[0]));
  }

  @Override
  public ErgebnisUpdatehorizont getUpdatehorizont(IStufe iStufe) {
    Wb wb = wbOfIStufe(iStufe);
    if (wb == null || !wb.iStufen.contains(iStufe.getBezeichner())) {
      return fehlerIStufe(new ErgebnisUpdatehorizont(), iStufe);
    }
    List<String> basis = wb.iStufen.subList(0, wb.iStufen.indexOf(iStufe.getBezeichner()) + 1);
    return new ErgebnisUpdatehorizont(basis.stream().map(Wb::iStufe).toArray(IStufe[]::new));
  }

  @Override
  public ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit te, String baureihe) {
    Wb wb = wb(baureihe);
    if (wb == null) {
      return fehler(new ErgebnisFlashLoeschroutine(), baureihe);
    }
    for (Steuergeraet sg : wb.ecus.values()) {
      if (sg.alleTes().stream().anyMatch(t -> gleich(t, te))) {
        return new ErgebnisFlashLoeschroutine(sg.loeschroutine, sg.flashroutine);
      }
    }
    return new ErgebnisFlashLoeschroutine(null, null);
  }

  // ---------------------------------------------------------------- software queries

  @Override
  public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] zielIStufen, int[] prozessklassen, String baureihe) {
    Wb wb = wb(baureihe);
    if (wb == null) {
      return fehler(new ErgebnisAbfrageSWEs(), baureihe);
    }
    Set<Integer> pks = new LinkedHashSet<>();
    for (int pk : prozessklassen) {
      pks.add(pk);
    }
    List<Systemverbaukennung> out = new ArrayList<>();
    for (IStufe i : zielIStufen) {
      if (!wb.iStufen.contains(i.getBezeichner())) {
        return fehlerIStufe(new ErgebnisAbfrageSWEs(), i);
      }
      for (Steuergeraet sg : wb.ecus.values()) {
        List<TechnischeEinheit> tes = new ArrayList<>();
        for (TechnischeEinheit te : sg.tes(wb, i.getBezeichner())) {
          if (pks.isEmpty() || pks.contains(te.getProzessKlasse())) {
            tes.add(te);
          }
        }
        out.add(new Svk(sg.da, sg.name, tes.toArray(new TechnischeEinheit[0])));
      }
    }
    return new ErgebnisAbfrageSWEs(out.toArray(new Systemverbaukennung[0]));
  }

  @Override
  public ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe iStufe) {
    Wb wb = wbOfIStufe(iStufe);
    if (wb == null || !wb.iStufen.contains(iStufe.getBezeichner())) {
      return fehlerIStufe(new ErgebnisAllSWEsForOneIStufe(), iStufe);
    }
    List<Systemverbaukennung> out = new ArrayList<>();
    for (Steuergeraet sg : wb.ecus.values()) {
      out.add(sg.svk(wb, iStufe.getBezeichner()));
    }
    return new ErgebnisAllSWEsForOneIStufe(out.toArray(new Systemverbaukennung[0]));
  }

  @Override
  public ErgebnisSoftwareeinheiten getCodiereinheiten(String baureihe, TechnischeEinheit te, Diagnoseadresse da,
      String variante) {
    Wb wb = wb(baureihe);
    if (wb == null) {
      return fehler(new ErgebnisSoftwareeinheiten(), baureihe);
    }
    Steuergeraet sg = da == null ? null : wb.ecus.get(da.getDiagnoseadresse());
    List<SoftwareZuIStufe> out = new ArrayList<>();
    if (sg != null) {
      for (String i : wb.iStufen) {
        List<TechnischeEinheit> cafds = new ArrayList<>();
        boolean passt = te == null;
        for (TechnischeEinheit t : sg.tes(wb, i)) {
          passt |= gleich(t, te);
          if (t.getProzessKlasse() == PROZESSKLASSEN.get("CAFD")) {
            cafds.add(t);
          }
        }
        if (passt) {
          out.add(new SwZuIStufe(Wb.iStufe(i), cafds.toArray(new TechnischeEinheit[0])));
        }
      }
    }
    return new ErgebnisSoftwareeinheiten(out.toArray(new SoftwareZuIStufe[0]));
  }

  @Override
  public ErgebnisPotentielleCodiereinheiten berechnePotentielleCodiereinheiten(IStufe iStufeShip,
      Fahrzeugauftrag[] fas) {
    Map<Fahrzeugauftrag, CafdBtldMapping[]> ok = new LinkedHashMap<>();
    Map<Fahrzeugauftrag, Ergebnis> nok = new LinkedHashMap<>();
    Wb wb = wbOfIStufe(iStufeShip);
    for (Fahrzeugauftrag fa : fas) {
      if (wb == null || !wb.iStufen.contains(iStufeShip.getBezeichner())) {
        nok.put(fa, fehlerIStufe(new ErgebnisStop(), iStufeShip));
        continue;
      }
      List<CafdBtldMapping> maps = new ArrayList<>();
      for (Steuergeraet sg : wb.ecus.values()) {
        if (!sg.verbaut(fa)) {
          continue;
        }
        TechnischeEinheit btld = null;
        List<TechnischeEinheit> cafds = new ArrayList<>();
        for (TechnischeEinheit t : sg.tes(wb, iStufeShip.getBezeichner())) {
          if (t.getProzessKlasse() == PROZESSKLASSEN.get("BTLD")) {
            btld = t;
          } else if (t.getProzessKlasse() == PROZESSKLASSEN.get("CAFD")) {
            cafds.add(t);
          }
        }
        if (btld != null) {
          final TechnischeEinheit b = btld;
          final TechnischeEinheit[] c = cafds.toArray(new TechnischeEinheit[0]);
          maps.add(new CafdBtldMapping() {
            public TechnischeEinheit getBootloader() {
              return b;
            }

            public TechnischeEinheit[] getCafds() {
              return c;
            }
          });
        }
      }
      ok.put(fa, maps.toArray(new CafdBtldMapping[0]));
    }
    return new ErgebnisPotentielleCodiereinheiten(ok, nok);
  }

  // ---------------------------------------------------------------- target installation

  @Override
  public ErgebnisVorschauVerbauung getBntnNamen(String baureihe, Systemverbautabelle svt) {
    Wb wb = wb(baureihe);
    if (wb == null) {
      return fehler(new ErgebnisVorschauVerbauung(), baureihe);
    }
    List<Systemverbaukennung> out = new ArrayList<>();
    for (Systemverbaukennung svk : svt.getSystemverbaukennungen()) {
      Steuergeraet sg = wb.ecus.get(svk.getDiagnoseadresse().getDiagnoseadresse());
      out.add(new Svk(svk.getDiagnoseadresse().getDiagnoseadresse(), sg == null ? svk.getNameBNTN() : sg.name,
          svk.getTechnischeEinheiten()));
    }
    return new ErgebnisVorschauVerbauung(new Svt(out));
  }

  @Override
  public ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe iStufe, Fahrzeugauftrag fa) {
    Wb wb = wbOfIStufe(iStufe);
    if (wb == null || !wb.iStufen.contains(iStufe.getBezeichner())) {
      return fehlerIStufe(new ErgebnisVorschauVerbauung(), iStufe);
    }
    return new ErgebnisVorschauVerbauung(wb.soll(fa, iStufe.getBezeichner(), null));
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt) {
    return sollverbauung(svt, fa, zielIStufe, rb, opt, true);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt, boolean mitSVK) {
    return sollverbauung(svt, fa, zielIStufe, rb, opt, true);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt, boolean mitSVK,
      boolean mitEABTTables) {
    return sollverbauung(svt, fa, zielIStufe, rb, opt, true);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(Systemverbautabelle svt, IStufe istIStufe,
      Fahrzeugauftrag fa, IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt) {
    return sollverbauung(svt, fa, zielIStufe, rb, opt, false);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(Systemverbautabelle svtIst, IStufe iStufeBau,
      IStufe iStufeBasis, Fahrzeugauftrag faZiel, IStufe iStufeZiel, Randbedingung rb, Optimierungsparameter opt) {
    return sollverbauung(svtIst, faZiel, iStufeZiel, rb, opt, false);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(Systemverbautabelle svt, IStufe istIStufe,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse[] das, Randbedingung rb, Optimierungsparameter opt,
      IStufe referenzIStufe) {
    Wb wb = wbOfIStufe(zielIStufe);
    if (wb == null || !wb.iStufen.contains(zielIStufe.getBezeichner())) {
      return fehlerIStufe(new Berechnung(), zielIStufe);
    }
    Set<Integer> flash = new LinkedHashSet<>();
    for (Diagnoseadresse da : das) {
      flash.add(da.getDiagnoseadresse());
    }
    List<Systemverbaukennung> out = new ArrayList<>();
    for (Systemverbaukennung ist : svt.getSystemverbaukennungen()) {
      int da = ist.getDiagnoseadresse().getDiagnoseadresse();
      Steuergeraet sg = wb.ecus.get(da);
      out.add(flash.contains(da) && sg != null ? sg.svk(wb, zielIStufe.getBezeichner()) : ist);
    }
    return ergebnis(new Svt(out), zielIStufe, svt);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da) {
    return sollverbauungFuerDa(fa, zielIStufe, da);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da, Optimierungsparameter opt) {
    return sollverbauungFuerDa(fa, zielIStufe, da);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk,
      IStufe iStufeLast, Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da) {
    return sollverbauungFuerDa(fa, zielIStufe, da);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk,
      IStufe iStufeLast, Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da, Optimierungsparameter opt) {
    return sollverbauungFuerDa(fa, zielIStufe, da);
  }

  @Override
  public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(Systemverbaukennung[] svks, IStufe zielIStufe) {
    Wb wb = wbOfIStufe(zielIStufe);
    if (wb == null || !wb.iStufen.contains(zielIStufe.getBezeichner())) {
      return fehlerIStufe(new ErgebnisEinzelprogrammierung(), zielIStufe);
    }
    List<BNTNVarianteInstanz> out = new ArrayList<>();
    for (Systemverbaukennung svk : svks) {
      Steuergeraet sg = wb.ecus.get(svk.getDiagnoseadresse().getDiagnoseadresse());
      if (sg != null) {
        out.add(instanz(sg.svk(wb, zielIStufe.getBezeichner())));
      }
    }
    return new ErgebnisEinzelprogrammierung(out.toArray(new BNTNVarianteInstanz[0]));
  }

  @Override
  public ErgebnisMatchVerbauungen istverbauungMatchesSollverbauungGesamtflash(Systemverbautabelle svtIst,
      IStufe iStufeShip, Fahrzeugauftrag fa, IStufe iStufeLast) {
    ErgebnisSollverbauungsberechnung soll = sollverbauung(svtIst, fa, iStufeLast, null, null, false);
    boolean match = soll.getFehlerCode() == 0
        && gleich(soll.getSollverbauungen()[0].getSystemverbautabelle(), svtIst);
    return new ErgebnisMatchVerbauungen(match, soll);
  }

  private ErgebnisSollverbauungsberechnung sollverbauung(Systemverbautabelle svtIst, Fahrzeugauftrag fa,
      IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt, boolean nurVerbaute) {
    Wb wb = wbOfIStufe(zielIStufe);
    if (wb == null || !wb.iStufen.contains(zielIStufe.getBezeichner())) {
      return fehlerIStufe(new Berechnung(), zielIStufe);
    }
    Set<Integer> verbaut = null;
    if (nurVerbaute && svtIst != null) {
      verbaut = new LinkedHashSet<>();
      for (Systemverbaukennung svk : svtIst.getSystemverbaukennungen()) {
        verbaut.add(svk.getDiagnoseadresse().getDiagnoseadresse());
      }
    }
    return ergebnis(wb.soll(fa, zielIStufe.getBezeichner(), verbaut), zielIStufe, svtIst);
  }

  private ErgebnisSollverbauungsberechnung sollverbauungFuerDa(Fahrzeugauftrag fa, IStufe zielIStufe,
      Diagnoseadresse da) {
    Wb wb = wbOfIStufe(zielIStufe);
    if (wb == null || !wb.iStufen.contains(zielIStufe.getBezeichner())) {
      return fehlerIStufe(new Berechnung(), zielIStufe);
    }
    Set<Integer> nur = new LinkedHashSet<>();
    nur.add(da.getDiagnoseadresse());
    return ergebnis(wb.soll(fa, zielIStufe.getBezeichner(), nur), zielIStufe, null);
  }

  /** Builds the result: ECUs missing in the actual table are built in, the others of the actual table built out. */
  private static ErgebnisSollverbauungsberechnung ergebnis(Svt soll, IStufe iStufe, Systemverbautabelle ist) {
    Berechnung b = new Berechnung();
    List<Systemverbaukennung> ein = new ArrayList<>(soll.svks);
    List<Systemverbaukennung> aus = new ArrayList<>();
    if (ist != null) {
      for (Systemverbaukennung i : ist.getSystemverbaukennungen()) {
        int da = i.getDiagnoseadresse().getDiagnoseadresse();
        boolean imSoll = ein.removeIf(s -> s.getDiagnoseadresse().getDiagnoseadresse() == da);
        if (!imSoll) {
          aus.add(i);
        }
      }
    }
    b.einbauend = ein.toArray(new Systemverbaukennung[0]);
    b.ausbauend = aus.toArray(new Systemverbaukennung[0]);
    List<BNTNVarianteInstanz> inst = new ArrayList<>();
    for (Systemverbaukennung s : ein) { // the order list: the ECUs to be built in
      inst.add(instanz(s));
    }
    BNTNVarianteInstanz[] instanzen = inst.toArray(new BNTNVarianteInstanz[0]);
    BestellListe bl = () -> instanzen;
    b.setSollverbauungen(new Sollverbauung[] {new Sollverbauung() {
      public Systemverbautabelle getSystemverbautabelle() {
        return soll;
      }

      public IStufe getIStufe() {
        return iStufe;
      }

      public BestellListe getBestellListe() {
        return bl;
      }
    }});
    return b;
  }

  private static BNTNVarianteInstanz instanz(Systemverbaukennung svk) {
    return new BNTNVarianteInstanz() {
      public String getSachnummerTAIS() {
        return String.format("%04X", svk.getDiagnoseadresse().getDiagnoseadresse());
      }

      public String getNameTAIS() {
        return svk.getNameBNTN();
      }

      public int getTyp() {
        return 0;
      }

      public String getZusatzTextRef() {
        return null;
      }

      public TechnischeEinheit[] getTechnischeEinheiten() {
        return svk.getTechnischeEinheiten();
      }

      public BestellbaresTeil getBestellbaresTeil() {
        BNTNVarianteInstanz self = this;
        return new BestellbaresTeil() {
          public String getSachnummerTAIS() {
            return self.getSachnummerTAIS();
          }

          public String getNameTAIS() {
            return self.getNameTAIS();
          }

          public int getTyp() {
            return 0;
          }

          public String getZusatzTextRef() {
            return null;
          }

          public TechnischeEinheit[] getTechnischeEinheiten() {
            return svk.getTechnischeEinheiten();
          }

          public LogistischesTeil[] getLieferumfaenge() {
            return new LogistischesTeil[0];
          }
        };
      }

      /** The part as delivered: the ECU with its software, under the instance's number and name. */
      public LogistischesTeil getAnlieferTeil() {
        BNTNVarianteInstanz self = this;
        return new LogistischesTeil() {
          public String getSachnummerTAIS() {
            return self.getSachnummerTAIS();
          }

          public String getNameTAIS() {
            return self.getNameTAIS();
          }

          public int getTyp() {
            return 0;
          }

          public String getZusatzTextRef() {
            return null;
          }

          public TechnischeEinheit[] getTechnischeEinheiten() {
            return svk.getTechnischeEinheiten();
          }
        };
      }

      public Systemverbaukennung getSystemverbaukennung() {
        return svk;
      }
    };
  }

  // ---------------------------------------------------------------- helpers

  private synchronized Map<String, Wb> started() {
    if (wbs == null) {
      throw new IllegalStateException("Auswertelogik nicht gestartet");
    }
    return wbs;
  }

  private Wb wb(String baureihe) {
    return started().get(baureihe);
  }

  /** The knowledge base of an I-Stufe is that of the series named in front of its first '-'. */
  private Wb wbOfIStufe(IStufe iStufe) {
    if (iStufe == null || iStufe.getBezeichner() == null) {
      return null;
    }
    String b = iStufe.getBezeichner().trim();
    int i = b.indexOf('-');
    return started().get(i < 0 ? b : b.substring(0, i));
  }

  private static <E extends Ergebnis> E fehler(E e, String baureihe) {
    e.setFehler(FEHLER_BRV_UNBEKANNT, "Baureihenverbund unbekannt: " + baureihe);
    return e;
  }

  private static <E extends Ergebnis> E fehlerIStufe(E e, IStufe iStufe) {
    e.setFehler(FEHLER_ISTUFE_UNBEKANNT, "I-Stufe unbekannt: " + (iStufe == null ? null : iStufe.getBezeichner()));
    return e;
  }

  static boolean gleich(TechnischeEinheit a, TechnischeEinheit b) {
    return a != null && b != null && a.getProzessKlasse() == b.getProzessKlasse()
        && a.getNummer().equalsIgnoreCase(b.getNummer()) && a.getHauptVersion() == b.getHauptVersion()
        && a.getUnterVersion() == b.getUnterVersion() && a.getPatchVersion() == b.getPatchVersion();
  }

  private static boolean gleich(Systemverbautabelle a, Systemverbautabelle b) {
    Map<Integer, Systemverbaukennung> m = new HashMap<>();
    for (Systemverbaukennung s : b.getSystemverbaukennungen()) {
      m.put(s.getDiagnoseadresse().getDiagnoseadresse(), s);
    }
    if (m.size() != a.getSystemverbaukennungen().length) {
      return false;
    }
    for (Systemverbaukennung s : a.getSystemverbaukennungen()) {
      Systemverbaukennung o = m.get(s.getDiagnoseadresse().getDiagnoseadresse());
      if (o == null || o.getTechnischeEinheiten().length != s.getTechnischeEinheiten().length) {
        return false;
      }
      for (TechnischeEinheit t : s.getTechnischeEinheiten()) {
        if (Arrays.stream(o.getTechnischeEinheiten()).noneMatch(x -> gleich(x, t))) {
          return false;
        }
      }
    }
    return true;
  }

  /** Parses "CAFD_00001a2d_001_002_003". */
  static TechnischeEinheit te(String s) {
    String[] p = s.trim().split("_");
    Integer pk = PROZESSKLASSEN.get(p[0].toUpperCase());
    if (p.length != 5 || pk == null) {
      throw new IllegalArgumentException("Technische Einheit ungueltig: " + s);
    }
    return new Te(p[1].toUpperCase(), pk, Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
  }

  // ---------------------------------------------------------------- knowledge base

  static final class Wb {
    String brv;
    final Set<String> typen = new LinkedHashSet<>();
    final List<String> iStufen = new ArrayList<>();
    final Map<Integer, Steuergeraet> ecus = new LinkedHashMap<>();

    static Wb read(File f) throws IOException {
      Properties p = new Properties();
      try (InputStream in = Files.newInputStream(f.toPath())) {
        p.load(in);
      }
      Wb wb = new Wb();
      wb.brv = p.getProperty("brv", "").trim();
      if (wb.brv.isEmpty()) {
        throw new IOException("brv fehlt in " + f);
      }
      wb.version = p.getProperty("version", wb.version).trim();
      wb.typen.addAll(words(p.getProperty("typen")));
      wb.iStufen.addAll(words(p.getProperty("istufen")));
      for (String da : words(p.getProperty("ecus"))) {
        Steuergeraet sg = new Steuergeraet();
        String k = "ecu." + da + ".";
        sg.da = Integer.parseInt(da, 16);
        sg.name = p.getProperty(k + "name", da).trim();
        sg.bedingung = p.getProperty(k + "bedingung", "").trim();
        String lr = p.getProperty(k + "loeschroutine");
        sg.loeschroutine = lr == null ? null : te(lr);
        String fr = p.getProperty(k + "flashroutine");
        sg.flashroutine = fr == null ? null : te(fr);
        for (String i : wb.iStufen) {
          String v = p.getProperty(k + i);
          if (v != null) {
            List<TechnischeEinheit> tes = new ArrayList<>();
            for (String w : words(v)) {
              tes.add(te(w));
            }
            sg.software.put(i, tes);
          }
        }
        wb.ecus.put(sg.da, sg);
      }
      return wb;
    }

    String version = "0.0.0";

    InformationWissensbasis info() {
      String[] v = (version + ".0.0").split("\\.");
      return new InformationWissensbasis() {
        public String getBaureihenverbund() {
          return brv;
        }

        public int getHauptVersion() {
          return Integer.parseInt(v[0]);
        }

        public int getUnterVersion() {
          return Integer.parseInt(v[1]);
        }

        public int getPatchVersion() {
          return Integer.parseInt(v[2]);
        }

        public String getVerwendungskennzeichen() {
          return "S";
        }

        public java.util.Date getAusleitdatum() {
          return new java.util.Date(0);
        }

        public String getNameInitiator() {
          return null;
        }

        public String getStatusWert() {
          return null;
        }

        public String getStatusKommentar() {
          return null;
        }

        public int getIStufenAnzahl() {
          return iStufen.size();
        }

        public int getIStufenAnzahlProgrammierbar() {
          return iStufen.size();
        }
      };
    }

    static List<String> words(String s) {
      return s == null || s.isBlank() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.trim().split("[\\s,]+")));
    }

    static IStufe iStufe(String b) {
      return () -> b;
    }

    /** The target table for an order at an I-Stufe; only the given addresses when {@code nur} is not null. */
    Svt soll(Fahrzeugauftrag fa, String iStufe, Set<Integer> nur) {
      List<Systemverbaukennung> out = new ArrayList<>();
      for (Steuergeraet sg : ecus.values()) {
        if ((nur == null || nur.contains(sg.da)) && sg.verbaut(fa) && !sg.tes(this, iStufe).isEmpty()) {
          out.add(sg.svk(this, iStufe));
        }
      }
      return new Svt(out);
    }
  }

  static final class Steuergeraet {
    int da;
    String name;
    String bedingung;
    TechnischeEinheit loeschroutine;
    TechnischeEinheit flashroutine;
    final Map<String, List<TechnischeEinheit>> software = new LinkedHashMap<>();

    /** Built in when it has no condition or the order holds the condition's code. */
    boolean verbaut(Fahrzeugauftrag fa) {
      if (bedingung.isEmpty()) {
        return true;
      }
      if (fa == null) {
        return false;
      }
      for (String[] codes : new String[][] {fa.getSALAPA(), fa.getEWorte(), fa.getKWorte()}) {
        if (codes != null && Arrays.stream(codes).anyMatch(c -> c != null && c.trim().equalsIgnoreCase(bedingung))) {
          return true;
        }
      }
      return false;
    }

    /** The software of the newest listed I-Stufe not after the given one. */
    List<TechnischeEinheit> tes(Wb wb, String iStufe) {
      int bis = wb.iStufen.indexOf(iStufe);
      for (int i = bis; i >= 0; i--) {
        List<TechnischeEinheit> t = software.get(wb.iStufen.get(i));
        if (t != null) {
          return t;
        }
      }
      return new ArrayList<>();
    }

    List<TechnischeEinheit> alleTes() {
      List<TechnischeEinheit> all = new ArrayList<>();
      software.values().forEach(all::addAll);
      return all;
    }

    Svk svk(Wb wb, String iStufe) {
      return new Svk(da, name, tes(wb, iStufe).toArray(new TechnischeEinheit[0]));
    }
  }

  static final class Te implements TechnischeEinheit {
    final String nummer;
    final int pk;
    final int haupt;
    final int unter;
    final int patch;

    Te(String nummer, int pk, int haupt, int unter, int patch) {
      this.nummer = nummer;
      this.pk = pk;
      this.haupt = haupt;
      this.unter = unter;
      this.patch = patch;
    }

    public String getNummer() {
      return nummer;
    }

    public String getName() {
      return null;
    }

    public int getProzessKlasse() {
      return pk;
    }

    public int getHauptVersion() {
      return haupt;
    }

    public int getUnterVersion() {
      return unter;
    }

    public int getPatchVersion() {
      return patch;
    }
  }

  static final class Svk implements Systemverbaukennung {
    final int da;
    final String name;
    final TechnischeEinheit[] tes;

    Svk(int da, String name, TechnischeEinheit[] tes) {
      this.da = da;
      this.name = name;
      this.tes = tes;
    }

    public Diagnoseadresse getDiagnoseadresse() {
      return () -> da;
    }

    public String getNameBNTN() {
      return name;
    }

    public TechnischeEinheit[] getTechnischeEinheiten() {
      return tes;
    }
  }

  static final class Svt implements Systemverbautabelle {
    final List<Systemverbaukennung> svks;

    Svt(List<Systemverbaukennung> svks) {
      this.svks = svks;
    }

    public Systemverbaukennung[] getSystemverbaukennungen() {
      return svks.toArray(new Systemverbaukennung[0]);
    }
  }

  static final class SwZuIStufe implements SoftwareZuIStufe {
    final IStufe iStufe;
    final TechnischeEinheit[] tes;

    SwZuIStufe(IStufe iStufe, TechnischeEinheit[] tes) {
      this.iStufe = iStufe;
      this.tes = tes;
    }

    public IStufe getIStufe() {
      return iStufe;
    }

    public TechnischeEinheit[] getTechnischeEinheiten() {
      return tes;
    }
  }

  static final class Berechnung extends ErgebnisSollverbauungsberechnung {
    Systemverbaukennung[] einbauend = new Systemverbaukennung[0];
    Systemverbaukennung[] ausbauend = new Systemverbaukennung[0];
    private boolean ok = true;

    public IIframe getBaseIframe() {
      return null;
    }

    public IIframe[] getIframes() {
      return new IIframe[0];
    }

    public Systemverbaukennung[] getEinbauendeSVK() {
      return einbauend;
    }

    public Systemverbaukennung[] getAusbauendeSVK() {
      return ausbauend;
    }

    public EreignisMessage[] getEreignisCodes() {
      return new EreignisMessage[0];
    }

    public Diagnoseadresse[] getInIframeEingebauteDiagnoseadressen() {
      return new Diagnoseadresse[0];
    }

    public boolean getGesamtErgebnisOK() {
      return ok && getFehlerCode() == 0;
    }

    public void setGesamtErgebnisOK(boolean gesamtErgebnisOK) {
      ok = gesamtErgebnisOK;
    }
  }
}
