// Stand-in for a bus interface driver with the vehicle behind it (a device, not software of this project):
// a driver for the prodias pump station whose bus is the stand-in vehicle's ECUs, in the same process.
package vehicle;

import java.io.EOFException;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.torvatec.prodias.drv.Driver;
import com.torvatec.prodias.drv.Handler;
import com.torvatec.prodias.drv.PumpStation;
import com.torvatec.prodias.drv.SyncHandler;
import com.torvatec.prodias.util.HsfzFrame;

/**
 * Frames written by ProDiaS go to the gateway of a {@link Vehicle} (opened without sockets); its
 * answers are read back. The settings of the vehicle come from "vehicle.*" system properties.
 */
public class VehicleDriver implements Driver {

    private static final HsfzFrame END = new HsfzFrame(0);

    private final BlockingQueue<HsfzFrame> mAnswers = new LinkedBlockingQueue<HsfzFrame>();
    private Vehicle mVehicle;

    private final SyncHandler mHandler = new SyncHandler() {
        @Override
        public HsfzFrame read() throws IOException {
            try {
                HsfzFrame frame = mAnswers.take();
                if (frame == END) {
                    throw new EOFException("driver closed");
                }
                return frame;
            } catch (InterruptedException e) {
                throw new IOException("interrupted", e);
            }
        }

        @Override
        public void write(HsfzFrame pFrame) {
            mAnswers.addAll(mVehicle.answerHsfz(pFrame));
        }

        @Override
        public void cleanup() {
            mAnswers.add(END);
        }
    };

    @Override
    public void init(String[] pArgs, PumpStation pPumpStation) throws IOException {
        Properties settings = new Properties();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("vehicle.")) {
                settings.setProperty(key, System.getProperty(key));
            }
        }
        settings.setProperty("vehicle.hsfz.port", "-1");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        mVehicle = new Vehicle(settings);
        // the pump station's side waits for this frame before it sends anything
        mAnswers.add(HsfzFrame.INIT_OK_FRAME);
    }

    @Override
    public Handler getInputHandler() {
        return mHandler;
    }

    @Override
    public Handler getOutputHandler() {
        return mHandler;
    }

    @Override
    public void cleanup() {
        mHandler.cleanup();
        if (mVehicle != null) {
            mVehicle.close();
        }
    }
}
