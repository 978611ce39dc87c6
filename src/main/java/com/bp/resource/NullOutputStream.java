/*
 * Output stream that accepts and discards every byte written to it.
 */
package com.bp.resource;

import java.io.IOException;
import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
    NullOutputStream() {
    }

    @Override
    public void write(int oneByte) throws IOException {
    }
}
