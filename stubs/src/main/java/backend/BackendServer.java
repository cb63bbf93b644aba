// Stand-in for the security backend servers (certificate and binding server, secure coding server,
// software-logistics permission server, feature activation and token server, HDD update data server),
// which can't be had.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain HTTP on loopback. Paths: /cert (bindings for the posted certificates), /scb (NCD calculation
 * requests and their results), /sfa (feature activation tokens), /swlsec/... (sign-in service: always
 * refuses), /hdd/NAME (HDD update data: the file NAME of the folder named by the setting backend.hdd.dir). Everything it signs is signed with an EC key pair made at start.
 */
public final class BackendServer {

    private final HttpServer mServer;
    private final KeyPair mKeyPair;
    private final Map<String, JsonObject> mScbRequests = new ConcurrentHashMap<String, JsonObject>();
    private final AtomicInteger mNextId = new AtomicInteger(1);

    private BackendServer(int pPort) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        mKeyPair = generator.generateKeyPair();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
        mServer.createContext("/cert", this::handleCert);
        mServer.createContext("/scb", this::handleScb);
        mServer.createContext("/sfa", this::handleSfa);
        mServer.createContext("/swlsec", this::handleSwlSec);
        mServer.createContext("/hdd/", this::handleHdd);
    }

    /** Starts a server on the given loopback port (0 = any free port). */
    public static BackendServer start(int pPort) throws IOException, GeneralSecurityException {
        BackendServer server = new BackendServer(pPort);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The key that checks everything this server signed. */
    public PublicKey getPublicKey() {
        return mKeyPair.getPublic();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + server.getPort());
    }

    /** Binding of each posted certificate to the vehicle: signature over VIN and certificate. */
    private void handleCert(HttpExchange pExchange) throws IOException {
        JsonObject request = readJson(pExchange);
        if (request == null || !request.has("VIN17") || !request.has("CertificateContainers")) {
            send(pExchange, 400, "{\"ErrorCode\":400,\"ErrorMsg\":\"VIN17 and CertificateContainers required\"}");
            return;
        }
        String vin = request.get("VIN17").getAsString();
        JsonArray bindings = new JsonArray();
        JsonArray certificates = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("CertificateContainers")) {
            JsonObject in = element.getAsJsonObject();
            String certificate = in.get("CertificateContainer").getAsString();
            String format = in.has("ContainerFormat") ? in.get("ContainerFormat").getAsString() : "2018";
            JsonObject status = new JsonObject();
            status.addProperty("Overall", 0);
            JsonObject binding = new JsonObject();
            binding.addProperty("DiagAddr", in.get("DiagAddr").getAsInt());
            binding.addProperty("BaseVariant", in.get("BaseVariant").getAsString());
            binding.add("Status", status);
            binding.addProperty("BindingContainer", sign(vin + certificate));
            binding.addProperty("ContainerFormat", format);
            bindings.add(binding);
            JsonObject issued = binding.deepCopy();
            issued.remove("BindingContainer");
            issued.addProperty("CertificateContainer", certificate);
            certificates.add(issued);
        }
        JsonObject response = new JsonObject();
        response.addProperty("VIN17", vin);
        response.addProperty("CertType", request.has("CertType") ? request.get("CertType").getAsInt() : 1);
        response.addProperty("MessageFormatVersion", 2);
        response.add("BindingContainers", bindings);
        response.add("CertificateContainers", certificates);
        response.add("KeyPacks", new JsonArray());
        send(pExchange, 200, response.toString());
    }

    /**
     * POST: keeps the calculation request and answers its id. GET .../id: the result of that
     * request, one signed entry (signature and NCD) per bootloader and CAFD.
     */
    private void handleScb(HttpExchange pExchange) throws IOException {
        if ("POST".equals(pExchange.getRequestMethod())) {
            JsonObject request = readJson(pExchange);
            if (request == null || !request.has("ecuData")) {
                send(pExchange, 400, "ecuData required");
                return;
            }
            String id = "SCB" + mNextId.getAndIncrement();
            mScbRequests.put(id, request);
            send(pExchange, 200, id);
            return;
        }
        String path = pExchange.getRequestURI().getPath();
        JsonObject request = mScbRequests.get(path.substring(path.lastIndexOf('/') + 1));
        if (request == null) {
            send(pExchange, 400, "unknown request id");
            return;
        }
        JsonArray signed = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("ecuData")) {
            JsonObject ecu = element.getAsJsonObject();
            for (JsonElement cafd : ecu.getAsJsonArray("CAFD-SGBM-ID")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("BTLD-SGBM-NO", ecu.get("BTLD-SGBM-NO").getAsString());
                entry.addProperty("CAFD-SGBM-ID", cafd.getAsString());
                byte[] signature = signBytes((request.get("FA").getAsString() + cafd.getAsString()).getBytes(StandardCharsets.UTF_8));
                entry.addProperty("signature", Base64.getEncoder().encodeToString(signature));
                entry.addProperty("ncd", Base64.getEncoder().encodeToString(ncdXml(cafd.getAsString(), signature)
                        .getBytes(StandardCharsets.UTF_8)));
                entry.add("status", status("0200"));
                signed.add(entry);
            }
        }
        JsonObject response = new JsonObject();
        response.add("status", status("0200"));
        response.add("signedNcd", signed);
        send(pExchange, 200, response.toString());
    }

    /**
     * One token per requested feature and ECU (TokenRequests[].Features[]): the raw token holds
     * VIN, link type, ECU address, ECU-UID and feature, signed with this server's key. Message
     * format 1 (DiagAddr as number): TokenWithCert is raw "." signature, both Base64. Message format
     * 2 (DiagnosisAddress, Feature as "0x.." strings): TokenRaw is the hex of raw and signature,
     * SigningCert "0x" and the hex of the public key.
     */
    private void handleSfa(HttpExchange pExchange) throws IOException {
        JsonObject request = readJson(pExchange);
        if (request == null || !request.has("VIN17") || !request.has("TokenRequests")) {
            send(pExchange, 400, "{\"ErrorCode\":400,\"ErrorMsg\":\"VIN17 and TokenRequests required\"}");
            return;
        }
        String vin = request.get("VIN17").getAsString();
        int format = request.has("MessageFormatVersion") ? request.get("MessageFormatVersion").getAsInt() : 1;
        JsonArray tokens = new JsonArray();
        JsonArray detailed = new JsonArray();
        for (JsonElement tokenRequest : request.getAsJsonArray("TokenRequests")) {
            String type = tokenRequest.getAsJsonObject().get("Type").getAsString();
            for (JsonElement element : tokenRequest.getAsJsonObject().getAsJsonArray("Features")) {
                JsonObject feature = element.getAsJsonObject();
                String featureId = feature.get("Feature").getAsString();
                String diagAddr = feature.has("DiagAddr") ? feature.get("DiagAddr").getAsString()
                        : feature.get("DiagnosisAddress").getAsString();
                String ecuUid = feature.has("ECU-UID") ? feature.get("ECU-UID").getAsString() : "";
                byte[] raw = (vin + ";" + type + ";" + diagAddr + ";" + ecuUid + ";" + featureId).getBytes(StandardCharsets.UTF_8);
                byte[] signature = signBytes(raw);
                JsonObject token = new JsonObject();
                JsonObject status = new JsonObject();
                token.addProperty("Feature", featureId);
                status.addProperty("Feature", featureId);
                if (format == 2) {
                    token.addProperty("DiagnosisAddress", diagAddr);
                    token.addProperty("TokenId", "T" + mNextId.getAndIncrement());
                    token.addProperty("TokenRaw", hex(raw) + hex(signature));
                    token.addProperty("SigningCert", "0x" + hex(mKeyPair.getPublic().getEncoded()));
                    status.addProperty("DiagnosisAddress", diagAddr);
                    status.addProperty("StatusCode", 0);
                } else {
                    token.addProperty("DiagAddr", Integer.parseInt(diagAddr));
                    token.addProperty("TokenID", "T" + mNextId.getAndIncrement());
                    token.addProperty("TokenWithCert", Base64.getEncoder().encodeToString(raw) + "."
                            + Base64.getEncoder().encodeToString(signature));
                    status.addProperty("DiagAddr", Integer.parseInt(diagAddr));
                    status.addProperty("Status", 0);
                }
                tokens.add(token);
                detailed.add(status);
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("Overall", 0);
        status.add("Detailed", detailed);
        JsonObject response = new JsonObject();
        response.addProperty("VIN17", vin);
        response.addProperty("MessageFormatVersion", format);
        response.add("Status", status);
        response.add("TokenPackage", tokens);
        send(pExchange, 200, response.toString());
    }

    private static String hex(byte[] pBytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : pBytes) {
            out.append(String.format("%02X", b & 0xFF));
        }
        return out.toString();
    }

    /** The software-logistics server is a sign-in service: the stand-in refuses every request. */
    private void handleSwlSec(HttpExchange pExchange) throws IOException {
        readBody(pExchange);
        send(pExchange, 403, "No permission: sign-in service not available");
    }

    /** HDD update data: a plain file of the data folder, by its name. */
    private void handleHdd(HttpExchange pExchange) throws IOException {
        java.io.File file = new java.io.File(System.getProperty("backend.hdd.dir", "."),
                new java.io.File(pExchange.getRequestURI().getPath().substring(5)).getName());
        if (!file.isFile()) {
            send(pExchange, 404, "no such HDD data");
            return;
        }
        byte[] data = java.nio.file.Files.readAllBytes(file.toPath());
        pExchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = pExchange.getResponseBody()) {
            out.write(data);
        }
    }

    /**
     * The NCD of a coding 2 CAFD as the engine reads it: no user data (the stand-in holds no CAF
     * data), the CAFD number as CAF id, this server's signature.
     */
    private static String ncdXml(String pCafd, byte[] pSignature) {
        String[] parts = pCafd.split("[_-]");
        String cafId = parts.length > 1 ? parts[1] : "";
        return "<ncd version=\"02.00.00\" codingArea=\"0\"><userData></userData><cafId>" + cafId
                + "</cafId><cps></cps><signature>" + hex(pSignature) + "</signature></ncd>";
    }

    private static JsonObject status(String pCode) {
        JsonObject status = new JsonObject();
        status.addProperty("code", pCode);
        return status;
    }

    private String sign(String pData) {
        return Base64.getEncoder().encodeToString(signBytes(pData.getBytes(StandardCharsets.UTF_8)));
    }

    private byte[] signBytes(byte[] pData) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(mKeyPair.getPrivate());
            signature.update(pData);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(HttpExchange pExchange) throws IOException {
        return new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject readJson(HttpExchange pExchange) throws IOException {
        try {
            JsonElement json = JsonParser.parseString(readBody(pExchange));
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(HttpExchange pExchange, int pCode, String pBody) throws IOException {
        byte[] body = pBody.getBytes(StandardCharsets.UTF_8);
        pExchange.getResponseHeaders().set("Content-Type", "application/json");
        pExchange.sendResponseHeaders(pCode, body.length);
        try (OutputStream out = pExchange.getResponseBody()) {
            out.write(body);
        }
    }
}
