package com.torvatec.prodias;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

import com.torvatec.prodias.drv.Driver;
import com.torvatec.prodias.drv.Handler;
import com.torvatec.prodias.drv.PumpStation;
import com.torvatec.prodias.drv.SimplePumpStation;
import com.torvatec.prodias.drv.SyncHandler;
import com.torvatec.prodias.util.HsfzFrame;

/**
 * The pump station starts with a driver class and pumps frames between its ProDiaS side (here a
 * loopback socket) and the driver.
 */
class SimplePumpStationTest {

    /**
     * A driver answering each diagnostic frame from the addressed side: SA and TA swapped.
     */
    public static class AnsweringDriver implements Driver {
        private final BlockingQueue<HsfzFrame> mAnswers = new LinkedBlockingQueue<HsfzFrame>();

        private final SyncHandler mHandler = new SyncHandler() {
            @Override
            public HsfzFrame read() throws IOException {
                try {
                    return mAnswers.take();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }

            @Override
            public void write(HsfzFrame pFrame) {
                byte[] data = pFrame.getData().clone();
                byte sa = data[0];
                data[0] = data[1];
                data[1] = sa;
                mAnswers.add(new HsfzFrame(HsfzFrame.RESPONSE, data));
            }

            @Override
            public void cleanup() {
            }
        };

        @Override
        public void init(String[] pArgs, PumpStation pPumpStation) {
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
        }
    }

    @Test
    void pumpsFramesBetweenProdiasAndDriver() throws Exception {
        SimplePumpStation.initLogging();
        try (ServerSocket prodiasSide = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SimplePumpStation station = new SimplePumpStation(new String[] {
                SimplePumpStation.DRIVER_CLASS + AnsweringDriver.class.getName(),
                SimplePumpStation.TCPIP_ADAPTER + "127.0.0.1:" + prodiasSide.getLocalPort()});
            try (Socket socket = prodiasSide.accept()) {
                new HsfzFrame(HsfzFrame.RESPONSE, new byte[] {(byte) 0xF4, 0x12, 0x3E, 0x00}).writeHsfzFrame(socket.getOutputStream());

                HsfzFrame answer = HsfzFrame.readHsfzFrame(socket.getInputStream());

                assertEquals(HsfzFrame.RESPONSE, answer.getControlCode());
                assertArrayEquals(new byte[] {0x12, (byte) 0xF4, 0x3E, 0x00}, answer.getData());
            } finally {
                station.shutdown();
            }
        }
    }
}
