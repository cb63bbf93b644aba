package com.torvatec.prodias.drv;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Standard input and output as hex text, for trying a driver by hand: input is read as hex digits
 * (anything else is skipped), output is written as hex digits, one line per flush.
 */
public class HexStreamAdapter implements InOutAdapter {

    private final InputStream mIn = new InputStream() {
        @Override
        public int read() throws IOException {
            int high = nextDigit();
            if (high < 0) {
                return -1;
            }
            int low = nextDigit();
            if (low < 0) {
                return -1;
            }
            return (high << 4) | low;
        }

        private int nextDigit() throws IOException {
            int c;
            while ((c = System.in.read()) >= 0) {
                int d = Character.digit(c, 16);
                if (d >= 0) {
                    return d;
                }
            }
            return -1;
        }
    };

    private final OutputStream mOut = new OutputStream() {
        @Override
        public void write(int pByte) {
            System.out.print(String.format("%02X ", pByte & 0xFF));
        }

        @Override
        public void flush() {
            System.out.println();
            System.out.flush();
        }
    };

    @Override
    public InputStream getInputStream() {
        return mIn;
    }

    @Override
    public OutputStream getOutputStream() {
        return mOut;
    }
}
