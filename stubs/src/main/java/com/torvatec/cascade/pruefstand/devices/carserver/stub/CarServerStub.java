// Stand-in for the test-bench car server (a device server reached over HTTP with WDDX packets; not to be had).
// Listens on loopback only and answers the commands of carserver.CarServer / CarServerSwt(Develop) from in-memory
// ECU state: FSCs stored, VIN, time, software IDs and certificates.
package com.torvatec.cascade.pruefstand.devices.carserver.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvatec.cascade.pruefstand.devices.carserver.wddx.WddxParser;
import com.torvatec.cascade.pruefstand.devices.carserver.wddx.WddxSerializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

public class CarServerStub {

    /** Return codes of the stand-in (0 = ok). */
    public static final int RC_NO_DATA = 1;
    public static final int RC_REJECTED = 2;
    public static final int RC_UNKNOWN_COMMAND = 3;

    /** One software (application) of an ECU and its FSC. */
    static class Software {
        int upgradeIndex;
        byte[] fsc;
        int fscStatus; // 0 none, 2 accepted, 4 cancelled
    }

    /** One SWT-capable ECU. */
    static class Ecu {
        final Map<Integer, Software> software = new TreeMap<>();
        final Map<Integer, byte[]> certs = new TreeMap<>(); // 1 SigS, 2 FSCS, 3 root
        String vin;
        String time; // null: the ECU clock follows the stand-in's clock
        int fscStores;
    }

    /** Prolog naming the WDDX DTD that 009 ships, so that both sides validate the packets. */
    static final String PROLOG = "<?xml version=\"1.0\" ?><!DOCTYPE wddxPacket SYSTEM \""
            + WddxParser.class.getResource("/com/torvatec/cascade/pruefstand/devices/carserver/wddx_dtd_10.dtd") + "\">";

    private final Map<Integer, Ecu> ecus = new TreeMap<>();
    private final HttpServer server;
    private String lastError = "";

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public CarServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an ECU at diagAddr with one software (application number, upgrade index). */
    public synchronized void addSoftware(int diagAddr, int applNr, int upgradeIndex) {
        Software sw = new Software();
        sw.upgradeIndex = upgradeIndex;
        ecu(diagAddr).software.put(applNr, sw);
    }

    public synchronized void setVin(int diagAddr, String vin) {
        ecu(diagAddr).vin = vin;
    }

    public synchronized void setCertificate(int diagAddr, int certType, byte[] cert) {
        ecu(diagAddr).certs.put(certType, cert);
    }

    private Ecu ecu(int diagAddr) {
        return ecus.computeIfAbsent(diagAddr, d -> new Ecu());
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes()).replace("\r", "").replace("\n", "");
        ArrayList answers = new ArrayList();
        try {
            List cmds = WddxParser.getWddxPacket(body.startsWith("<?xml") ? body : PROLOG + body);
            synchronized (this) {
                for (Object cmd : cmds) {
                    answers.add(answer((Map) cmd));
                }
            }
        } catch (Exception e) {
            answers.add(result(RC_REJECTED, "Paket fehlerhaft: " + e.getMessage()));
        }
        if (answers.isEmpty()) { // e.g. the voltage request with its empty command list
            Hashtable h = result(0, null);
            h.put("Voltage", Integer.valueOf(12000));
            answers.add(h);
        }
        byte[] out = (PROLOG + WddxSerializer.serialize(answers)).getBytes();
        ex.getResponseHeaders().set("Content-Type", "text/xml");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Hashtable result(int rc, String errorText) {
        Hashtable h = new Hashtable();
        h.put("Return", Integer.valueOf(rc));
        if (errorText != null) {
            h.put("ErrorText", errorText);
        }
        return h;
    }

    private Hashtable fail(int rc, String text) {
        lastError = text;
        return result(rc, text);
    }

    private static int intParam(Map p, String key, int dflt) {
        Object o = p.get(key);
        return o instanceof Number ? ((Number) o).intValue() : o instanceof String ? Integer.parseInt((String) o) : dflt;
    }

    private static byte[] bytes(Object list) {
        List l = (List) list;
        byte[] b = new byte[l.size()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) ((Number) l.get(i)).intValue();
        }
        return b;
    }

    private static Vector unsigned(byte[] b) {
        Vector v = new Vector();
        for (byte x : b) {
            v.add(Integer.valueOf(x & 0xff));
        }
        return v;
    }

    Hashtable answer(Map cmd) throws Exception {
        String name = (String) cmd.get("CmdName");
        Map p = cmd.get("CmdParam") instanceof Map ? (Map) cmd.get("CmdParam") : new Hashtable();
        switch (name) {
            case "cipbInit":
            case "cipbEnd":
                return result(0, null);
            case "cipbGetLastErrorInfo": {
                Hashtable h = result(0, null);
                h.put("ExtraInfo", lastError);
                return h;
            }
            case "cipbSWTActivate":
                return activate(p);
            case "cipbSWTDeActivate": {
                Software sw = software(p);
                if (sw == null || sw.fsc == null) {
                    return fail(RC_NO_DATA, "Kein FSC zum Deaktivieren");
                }
                sw.fscStatus = 4;
                return result(0, null);
            }
            case "cipbSWTGetStatus":
                return status(p);
            case "cipbSWTDevelop": {
                Map jp = p.get("JobParams") instanceof Map ? (Map) p.get("JobParams") : new Hashtable();
                return develop((String) p.get("JobName"), jp);
            }
            default:
                return fail(RC_UNKNOWN_COMMAND, "Unbekanntes Kommando: " + name);
        }
    }

    private Software software(Map p) {
        Ecu e = ecus.get(intParam(p, "DiagAddr", -1));
        return e == null ? null : e.software.get(intParam(p, "ApplNr", -1));
    }

    /** Action "0" stores, "1" re-activates the stored FSC, "2" replaces a stored FSC. */
    private Hashtable activate(Map p) {
        int da = intParam(p, "DiagAddr", -1);
        Ecu e = ecus.get(da);
        if (e == null) {
            return fail(RC_NO_DATA, "Kein Steuergeraet an Adresse " + da);
        }
        String vin = (String) p.get("VIN");
        if (vin != null && vin.length() > 0 && e.vin != null && !e.vin.endsWith(vin) && !vin.endsWith(e.vin)) {
            return fail(RC_REJECTED, "VIN passt nicht zum Fahrzeug");
        }
        Software sw = e.software.get(intParam(p, "ApplNr", -1));
        String action = String.valueOf(p.get("Action"));
        if (sw == null) {
            return fail(RC_NO_DATA, "Applikation nicht im Steuergeraet");
        }
        if (!action.equals("0") && sw.fsc == null) {
            return fail(RC_NO_DATA, "Kein FSC gespeichert");
        }
        if (p.get("Fsc") != null) {
            sw.fsc = bytes(p.get("Fsc"));
            e.fscStores++;
        }
        if (p.get("Certificate") != null) {
            e.certs.put(2, bytes(p.get("Certificate")));
        }
        if (sw.fsc == null) {
            return fail(RC_NO_DATA, "Kein FSC uebergeben");
        }
        sw.fscStatus = 2;
        return result(0, null);
    }

    private Hashtable fsStatus(Ecu e, Software sw) {
        Hashtable fs = new Hashtable();
        fs.put("FSCSStatus", Integer.valueOf(e.certs.containsKey(2) ? 2 : 0));
        fs.put("RootCertStatus", Integer.valueOf(e.certs.containsKey(3) ? 2 : 0));
        fs.put("SigSCertStatus", Integer.valueOf(e.certs.containsKey(1) ? 2 : 0));
        fs.put("FSCStatus", Integer.valueOf(sw == null ? 0 : sw.fscStatus));
        fs.put("SWSigStatus", Integer.valueOf(2));
        return fs;
    }

    private Hashtable status(Map p) {
        int da = intParam(p, "DiagAddr", -1);
        int appl = intParam(p, "ApplNr", -1);
        Vector infos = new Vector();
        for (Map.Entry<Integer, Ecu> ee : ecus.entrySet()) {
            if (da > 0 && ee.getKey() != da) {
                continue;
            }
            for (Map.Entry<Integer, Software> se : ee.getValue().software.entrySet()) {
                if (appl > 0 && se.getKey() != appl) {
                    continue;
                }
                Software sw = se.getValue();
                Hashtable info = new Hashtable();
                Hashtable swId = new Hashtable();
                swId.put("ApplNr", se.getKey());
                swId.put("UpgradeIndex", Integer.valueOf(sw.upgradeIndex));
                info.put("SwId", swId);
                info.put("DiagAddr", ee.getKey());
                info.put("ErrorFlag", Integer.valueOf(sw.fsc == null ? 2 : 0));
                if (sw.fsc != null) {
                    info.put("Fsc", unsigned(sw.fsc));
                }
                info.put("FsStatus", fsStatus(ee.getValue(), sw));
                if (ee.getValue().vin != null) {
                    info.put("VIN", ee.getValue().vin);
                }
                infos.add(info);
            }
        }
        Hashtable h = result(0, null);
        h.put("StatusInfo", infos);
        return h;
    }

    private Hashtable jobData(Hashtable data) {
        Hashtable h = result(0, null);
        h.put("SWTJobData", data);
        return h;
    }

    private Hashtable develop(String job, Map p) throws Exception {
        int da = intParam(p, "DiagAddr", -1);
        if (job.equals("GET_ALL_SWID")) {
            return allSwIds(da);
        }
        Ecu e = ecus.get(da);
        if (e == null) {
            return fail(RC_NO_DATA, "Kein Steuergeraet an Adresse " + da);
        }
        int appl = intParam(p, "ApplNr", -1);
        Software sw = e.software.get(appl);
        Hashtable data = new Hashtable();
        switch (job) {
            case "STORE_FSC":
                if (sw == null) {
                    return fail(RC_NO_DATA, "Applikation nicht im Steuergeraet");
                }
                sw.fsc = bytes(p.get("Fsc"));
                sw.fscStatus = 2;
                e.fscStores++;
                return result(0, null);
            case "GET_FSC":
                if (sw != null && sw.fsc != null) {
                    data.put("Fsc", unsigned(sw.fsc));
                }
                return jobData(data);
            case "CHECK_FSC":
            case "PERIODICAL_CHECK":
                return sw != null && sw.fscStatus == 2 ? result(0, null) : fail(RC_REJECTED, "Kein gueltiger FSC");
            case "DISABLE_FSC":
                if (sw == null || sw.fsc == null) {
                    return fail(RC_NO_DATA, "Kein FSC gespeichert");
                }
                sw.fscStatus = 4;
                return result(0, null);
            case "STORE_CERTIFICATE":
                e.certs.put(intParam(p, "CertType", 2), bytes(p.get("Certificate")));
                return result(0, null);
            case "GET_CERTIFICATE": {
                byte[] cert = e.certs.get(intParam(p, "CertType", 2));
                if (cert == null) {
                    return jobData(data);
                }
                data.put("Certificate", unsigned(cert));
                Hashtable h = jobData(data);
                h.put("Cert", unsigned(cert));
                return h;
            }
            case "CHECK_CERTIFICATE": {
                byte[] cert = e.certs.get(intParam(p, "CertType", 2));
                if (cert == null) {
                    return fail(RC_NO_DATA, "Kein Zertifikat gespeichert");
                }
                X509Certificate x = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(cert));
                x.checkValidity();
                return result(0, null);
            }
            case "GET_SIGSID": {
                byte[] sig = e.certs.get(1);
                if (sig == null) {
                    return fail(RC_NO_DATA, "Kein SigS-Zertifikat gespeichert");
                }
                byte[] id = new byte[8];
                System.arraycopy(MessageDigest.getInstance("SHA-1").digest(sig), 0, id, 0, id.length);
                Hashtable h = result(0, null);
                h.put("SigSId", unsigned(id));
                return h;
            }
            case "GET_KEYFACTOR": {
                int n = e.fscStores;
                Hashtable h = result(0, null);
                h.put("KeyFactor", unsigned(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}));
                return h;
            }
            case "GET_SWID": {
                if (sw == null) {
                    return fail(RC_NO_DATA, "Applikation nicht im Steuergeraet");
                }
                Hashtable id = new Hashtable();
                id.put("ApplNr", Integer.valueOf(appl));
                id.put("UpgradeIndex", Integer.valueOf(sw.upgradeIndex));
                data.put("SwId", id);
                return jobData(data);
            }
            case "GET_VIN":
                if (e.vin == null) {
                    return fail(RC_NO_DATA, "Keine VIN gespeichert");
                }
                data.put("VIN", e.vin);
                return jobData(data);
            case "SET_VIN":
                e.vin = (String) p.get("VIN");
                return result(0, null);
            case "GET_TIME": {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm'Z'");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                data.put("Time", e.time != null ? e.time : f.format(new Date()));
                return jobData(data);
            }
            case "SET_TIME":
                e.time = (String) p.get("Time");
                return result(0, null);
            case "GET_FSSTATUS":
                data.put("FsStatus", fsStatus(e, sw));
                return jobData(data);
            case "AUTHENTICATE_SESSION":
            case "FINGERPRINT_CHECK":
                return sw != null ? result(0, null) : fail(RC_NO_DATA, "Applikation nicht im Steuergeraet");
            default:
                return fail(RC_UNKNOWN_COMMAND, "Unbekannter Job: " + job);
        }
    }

    /** Software IDs of the ECU at da, or of every ECU when no address is given. */
    private Hashtable allSwIds(int da) {
        Vector ids = new Vector();
        for (Map.Entry<Integer, Ecu> ee : ecus.entrySet()) {
            if (da > 0 && ee.getKey() != da) {
                continue;
            }
            for (Map.Entry<Integer, Software> se : ee.getValue().software.entrySet()) {
                Hashtable id = new Hashtable();
                id.put("DiagAddr", ee.getKey());
                id.put("ApplNr", se.getKey());
                id.put("UpgradeIndex", Integer.valueOf(se.getValue().upgradeIndex));
                ids.add(id);
            }
        }
        Hashtable data = new Hashtable();
        data.put("SwIds", ids);
        return jobData(data);
    }

    /**
     * Starts the stand-in: [-port N] [-ecu DIAG:APPL:UPGRADE (hex), repeatable] [-vin VIN] [-rootcert FILE]
     */
    public static void main(String[] args) throws Exception {
        int port = 6920;
        List<String[]> sw = new ArrayList<>();
        String vin = null;
        String rootCert = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "-port": port = Integer.parseInt(args[i + 1]); break;
                case "-ecu": sw.add(args[i + 1].split(":")); break;
                case "-vin": vin = args[i + 1]; break;
                case "-rootcert": rootCert = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (sw.isEmpty()) {
            sw.add(new String[] {"12", "1", "0"});
        }
        CarServerStub stub = new CarServerStub(port);
        for (String[] s : sw) {
            int da = Integer.parseInt(s[0], 16);
            stub.addSoftware(da, Integer.parseInt(s[1], 16), Integer.parseInt(s[2], 16));
            if (vin != null) {
                stub.setVin(da, vin);
            }
            if (rootCert != null) {
                stub.setCertificate(da, 3, Files.readAllBytes(Paths.get(rootCert)));
            }
        }
        System.out.println("Car server stand-in listening on 127.0.0.1:" + stub.getPort());
    }
}
