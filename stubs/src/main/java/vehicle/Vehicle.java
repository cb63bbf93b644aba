// Stand-in for the vehicle (a gateway with ECUs behind it; a device, not software of this project):
// a plain program on loopback TCP/UDP speaking the HSFZ and DoIP framing of prodias.
package vehicle;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.torvatec.prodias.io.DoipHelper;
import com.torvatec.prodias.util.DoipFrame;
import com.torvatec.prodias.util.HsfzFrame;

/**
 * The stand-in vehicle. Settings (system properties or a properties file given as first argument):
 * <ul>
 * <li>vehicle.address: listen address, must be a loopback address (default 127.0.0.1)</li>
 * <li>vehicle.hsfz.port: HSFZ diagnostic port (default 6801, 0 picks a free one, -1 off); a
 * connection that starts with the DoIP version bytes is served as DoIP there too</li>
 * <li>vehicle.doip.port: DoIP diagnostic port (default 13400, 0 free, -1 off)</li>
 * <li>vehicle.discovery.port: UDP port answering vehicle identification (default 6811, -1 off)</li>
 * <li>vehicle.ecus: ECUs as address:name pairs (default 0x10:GATEWAY,0x12:ENGINE,0x40:BODY)</li>
 * <li>vehicle.vin: the vehicle identification number (default TESTVIN0000000001)</li>
 * <li>vehicle.silent: addresses of ECUs that are switched off: the gateway acknowledges requests to
 * them, but they never answer (default none)</li>
 * </ul>
 * Identification answer (UDP and HSFZ control 0x11): "DIAGADR" + gateway address (2 hex digits)
 * + "MAC" + 12 hex digits + "VIN" + the VIN, in ASCII.
 */
public class Vehicle implements Closeable {

    static final int TESTER_PRESENT_FUNCTIONAL = 0xDF;
    static final int FUNCTIONAL_ALL = 0xEF;
    /** HSFZ control word sent for a target address no ECU has. */
    static final int WRONG_TARGET = 0x43;

    private final InetAddress mAddress;
    private final String mVin;
    private final Map<Integer, Ecu> mEcus = new LinkedHashMap<Integer, Ecu>();
    private final java.util.Set<Integer> mSilent = new java.util.HashSet<Integer>();
    private final int mGatewayAddress;
    private final List<Closeable> mSockets = new ArrayList<Closeable>();
    private final List<Thread> mAcceptThreads = new ArrayList<Thread>();
    private volatile boolean mRunning = true;
    private int mHsfzPort = -1;
    private int mDoipPort = -1;
    private int mDiscoveryPort = -1;

    public Vehicle(Properties pSettings) throws IOException {
        mAddress = InetAddress.getByName(pSettings.getProperty("vehicle.address", "127.0.0.1"));
        if (!mAddress.isLoopbackAddress()) {
            throw new IllegalArgumentException("the stand-in vehicle listens on loopback only, not on " + mAddress);
        }
        mVin = pSettings.getProperty("vehicle.vin", "TESTVIN0000000001");
        int gateway = -1;
        for (String ecu : pSettings.getProperty("vehicle.ecus", "0x10:GATEWAY,0x12:ENGINE,0x40:BODY").split(",")) {
            String[] addressName = ecu.trim().split(":");
            int address = Integer.decode(addressName[0]);
            mEcus.put(address, new Ecu(address, addressName.length > 1 ? addressName[1] : "ECU" + address, mVin));
            if (gateway < 0) {
                gateway = address;
            }
        }
        mGatewayAddress = gateway;
        // the gateway hosts the VCM, which reads the SVKs of all ECUs
        mEcus.get(gateway).setVehicleEcus(mEcus.values());
        // the gateway holds the VIN master, from which the other ECUs update their VIN
        for (Ecu ecu : mEcus.values()) {
            ecu.setVinMaster(mEcus.get(gateway));
        }
        for (String silent : pSettings.getProperty("vehicle.silent", "").split(",")) {
            if (!silent.trim().isEmpty()) {
                mSilent.add(Integer.decode(silent.trim()));
            }
        }
        int hsfz = Integer.parseInt(pSettings.getProperty("vehicle.hsfz.port", "6801"));
        int doip = Integer.parseInt(pSettings.getProperty("vehicle.doip.port", "13400"));
        int discovery = Integer.parseInt(pSettings.getProperty("vehicle.discovery.port", "6811"));
        if (hsfz >= 0) {
            mHsfzPort = listen(hsfz, false);
        }
        if (doip >= 0) {
            mDoipPort = listen(doip, true);
        }
        if (discovery >= 0) {
            DatagramSocket udp = new DatagramSocket(new InetSocketAddress(mAddress, discovery));
            mSockets.add(udp);
            mDiscoveryPort = udp.getLocalPort();
            startThread("vehicle-discovery", () -> answerDiscovery(udp));
        }
    }

    public static void main(String[] pArgs) throws IOException, InterruptedException {
        Properties settings = new Properties();
        if (pArgs.length > 0) {
            try (InputStream in = new FileInputStream(pArgs[0])) {
                settings.load(in);
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("vehicle.")) {
                settings.setProperty(key, System.getProperty(key));
            }
        }
        Vehicle vehicle = new Vehicle(settings);
        System.out.println("vehicle " + vehicle.mVin + " on " + vehicle.mAddress.getHostAddress() + ": HSFZ port "
                + vehicle.getHsfzPort() + ", DoIP port " + vehicle.getDoipPort() + ", discovery port "
                + vehicle.getDiscoveryPort() + ", ECUs " + vehicle.mEcus.keySet());
        synchronized (vehicle) {
            while (vehicle.mRunning) {
                vehicle.wait();
            }
        }
    }

    public int getHsfzPort() {
        return mHsfzPort;
    }

    public int getDoipPort() {
        return mDoipPort;
    }

    public int getDiscoveryPort() {
        return mDiscoveryPort;
    }

    public Ecu getEcu(int pAddress) {
        return mEcus.get(pAddress);
    }

    /**
     * @return the identification text of this vehicle
     */
    public String getIdentification() {
        return String.format("DIAGADR%02XMAC%012XVIN%s", mGatewayAddress, 0x001A37000000L + mGatewayAddress, mVin);
    }

    private int listen(int pPort, boolean pDoip) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(mAddress, pPort));
        mSockets.add(server);
        mAcceptThreads.add(startThread(pDoip ? "vehicle-doip" : "vehicle-hsfz", () -> accept(server, pDoip)));
        return server.getLocalPort();
    }

    private void accept(ServerSocket pServer, boolean pDoip) {
        while (mRunning) {
            try {
                Socket socket = pServer.accept();
                socket.setTcpNoDelay(true);
                synchronized (mSockets) {
                    mSockets.add(socket);
                }
                startThread("vehicle-connection", () -> serve(socket, pDoip));
            } catch (IOException e) {
                return; // closed
            }
        }
    }

    private void serve(Socket pSocket, boolean pDoip) {
        try (Socket socket = pSocket) {
            PushbackInputStream in = new PushbackInputStream(socket.getInputStream(), 2);
            OutputStream out = socket.getOutputStream();
            // the HSFZ port also takes DoIP: a connection starting with the DoIP version bytes speaks DoIP
            byte[] start = new byte[2];
            int got = in.read(start);
            if (got > 0) {
                in.unread(start, 0, got);
            }
            boolean doip = pDoip || (got == 2 && start[0] == DoipFrame.DOIP_VERSION && start[1] == DoipFrame.DOIP_INVERSE_VERSION);
            while (mRunning) {
                if (doip) {
                    byte[] header = DoipHelper.readHeader(in);
                    handleDoip(new DoipFrame(header, DoipHelper.readPayload(in, header)), out);
                } else {
                    handleHsfz(HsfzFrame.readHsfzFrame(in), out);
                }
            }
        } catch (IOException e) {
            // connection ended
        }
    }

    /**
     * HSFZ: a diagnostic frame (control 0x01, data SA TA PDU) is acknowledged (0x02, with TA SA
     * and the start of the PDU), then each addressed ECU answers with a 0x01 frame from its address.
     */
    void handleHsfz(HsfzFrame pFrame, OutputStream pOut) throws IOException {
        for (HsfzFrame answer : answerHsfz(pFrame)) {
            send(pOut, answer.getHsfzFrame());
        }
    }

    /**
     * @return the frames the gateway and its ECUs send back for pFrame, in order
     */
    public List<HsfzFrame> answerHsfz(HsfzFrame pFrame) {
        List<HsfzFrame> answers = new ArrayList<HsfzFrame>();
        byte[] data = pFrame.getData();
        if (pFrame.getControlCode() == HsfzFrame.IDENT) {
            answers.add(new HsfzFrame(HsfzFrame.IDENT, getIdentification().getBytes(StandardCharsets.US_ASCII)));
            return answers;
        }
        if (!pFrame.isResponse() || data.length < 3) {
            return answers;
        }
        int tester = data[0] & 0xFF;
        int target = data[1] & 0xFF;
        byte[] pdu = pFrame.getPdu();
        List<Ecu> ecus = addressed(target);
        if (ecus.isEmpty()) {
            answers.add(new HsfzFrame(WRONG_TARGET, new byte[] {data[0], data[1]}));
            return answers;
        }
        // the ACK names the addressed ECU first, then the tester, then the start of the PDU
        byte[] ack = pFrame.createAck().getData();
        ack[0] = data[1];
        ack[1] = data[0];
        answers.add(new HsfzFrame(HsfzFrame.ACK, ack));
        for (Ecu ecu : ecus) {
            byte[] response = mSilent.contains(ecu.getAddress()) ? null : ecu.handle(pdu);
            if (response != null) {
                byte[] reply = new byte[2 + response.length];
                reply[0] = (byte) ecu.getAddress();
                reply[1] = (byte) tester;
                System.arraycopy(response, 0, reply, 2, response.length);
                answers.add(new HsfzFrame(HsfzFrame.RESPONSE, reply));
            }
        }
        return answers;
    }

    /**
     * DoIP: routing activation is answered with success; a diagnostic message (SA(2) TA(2) PDU) is
     * acknowledged and answered by the addressed ECUs.
     */
    void handleDoip(DoipFrame pFrame, OutputStream pOut) throws IOException {
        byte[] payload = pFrame.getPayload();
        switch (pFrame.getPayloadType()) {
            case DoipFrame.ROUTING_REQUEST:
                send(pOut, new DoipFrame(DoipFrame.ROUTING_RESPONSE, new byte[] {payload[0], payload[1], 0x00,
                    (byte) mGatewayAddress, 0x10, 0, 0, 0, 0}).getFrame());
                return;
            case DoipFrame.ALIVE_REQUEST:
                send(pOut, new DoipFrame(DoipFrame.ALIVE_RESPONSE, new byte[] {0x00, (byte) mGatewayAddress}).getFrame());
                return;
            case DoipFrame.DIAG_MESSAGE:
                break;
            default:
                return;
        }
        int target = payload[3] & 0xFF;
        byte[] pdu = java.util.Arrays.copyOfRange(payload, 4, payload.length);
        List<Ecu> ecus = addressed(target);
        if (ecus.isEmpty()) {
            // target unknown
            send(pOut, new DoipFrame(DoipFrame.DIAG_NACK, new byte[] {payload[2], payload[3], payload[0], payload[1], 0x03}).getFrame());
            return;
        }
        send(pOut, new DoipFrame(DoipFrame.DIAG_ACK, new byte[] {payload[2], payload[3], payload[0], payload[1], 0x00}).getFrame());
        for (Ecu ecu : ecus) {
            byte[] response = mSilent.contains(ecu.getAddress()) ? null : ecu.handle(pdu);
            if (response != null) {
                byte[] reply = new byte[4 + response.length];
                reply[1] = (byte) ecu.getAddress();
                reply[2] = payload[0];
                reply[3] = payload[1];
                System.arraycopy(response, 0, reply, 4, response.length);
                send(pOut, new DoipFrame(DoipFrame.DIAG_MESSAGE, reply).getFrame());
            }
        }
    }

    private List<Ecu> addressed(int pTarget) {
        List<Ecu> ecus = new ArrayList<Ecu>();
        if (pTarget == TESTER_PRESENT_FUNCTIONAL || pTarget == FUNCTIONAL_ALL) {
            ecus.addAll(mEcus.values());
        } else if (mEcus.containsKey(pTarget)) {
            ecus.add(mEcus.get(pTarget));
        }
        return ecus;
    }

    private void answerDiscovery(DatagramSocket pSocket) {
        byte[] buffer = new byte[64];
        while (mRunning) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                pSocket.receive(request);
                if (request.getLength() >= HsfzFrame.HSFZ_HEADER_SIZE && (buffer[5] & 0xFF) == HsfzFrame.IDENT
                        && request.getAddress().isLoopbackAddress()) {
                    byte[] answer = new HsfzFrame(HsfzFrame.IDENT,
                            getIdentification().getBytes(StandardCharsets.US_ASCII)).getHsfzFrame();
                    pSocket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
                }
            } catch (IOException e) {
                return; // closed
            }
        }
    }

    private static void send(OutputStream pOut, byte[] pBytes) throws IOException {
        synchronized (pOut) {
            pOut.write(pBytes);
            pOut.flush();
        }
    }

    private static Thread startThread(String pName, Runnable pRunnable) {
        Thread thread = new Thread(pRunnable, pName);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Override
    public void close() {
        mRunning = false;
        synchronized (mSockets) {
            for (Closeable socket : mSockets) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // closing anyway
                }
            }
        }
        // a closed server socket is released only when its accept thread has left accept: until then the port is taken
        for (Thread thread : mAcceptThreads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            notifyAll();
        }
    }
}
