package com.torvatec.prodias.io.process;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import com.torvatec.prodias.util.HsfzFrame;

/**
 * The driver process prints a text line and sends the init-OK frame right after it.
 */
class InitFrameCallableThreadTest {

    @Test
    void initFrameRightAfterATextLineIsSeen() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("driver started\n".getBytes());
        out.write(HsfzFrame.INIT_OK_FRAME.getHsfzFrame());
        InputStream driverOutput = new BufferedInputStream(new ByteArrayInputStream(out.toByteArray()));
        Process process = new Process() {
            @Override
            public OutputStream getOutputStream() {
                return OutputStream.nullOutputStream();
            }

            @Override
            public InputStream getInputStream() {
                return driverOutput;
            }

            @Override
            public InputStream getErrorStream() {
                return InputStream.nullInputStream();
            }

            @Override
            public int waitFor() {
                return 0;
            }

            @Override
            public int exitValue() {
                return 0;
            }

            @Override
            public void destroy() {
            }
        };

        assertTrue(new InitFrameCallableThread(process).call());
    }
}
