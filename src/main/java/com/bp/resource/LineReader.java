/*
 * Reads LF or CR LF terminated lines from an InputStream through a fixed byte buffer, decoding
 * them in one permitted charset. The unread window is buf[bufPos, bufEnd). readLine first looks
 * for LF inside the window. If it finds none, it copies the rest into a LineBuffer and refills
 * until an LF arrives. The end of the stream is reported by the EOFException that fillBuffer
 * throws. readLine and close both lock on the stream, and a null buf marks the reader as closed.
 */
package com.bp.resource;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * Replaces the whole window with the next read. On end of stream it throws before touching
     * bufPos or bufEnd, so the caller decides what those fields mean afterwards.
     */
    private void fillBuffer() throws IOException {
        int count = this.stream.read(this.buf, 0, this.buf.length);
        if(count == -1) {
            throw new EOFException();
        }

        this.bufPos = 0;
        this.bufEnd = count;
    }

    public String readLine() throws IOException {
        // Locking on the stream keeps concurrent readLine and close calls from interleaving buffer
        // updates or reading after buf has been set to null.
        synchronized(this.stream) {
            if(this.buf == null) {
                throw new IOException("LineReader is closed");
            }

            // The buffer is refilled only when the window is used up, so data left over from an
            // earlier call is scanned first.
            if(this.bufPos >= this.bufEnd) {
                this.fillBuffer();
            }

            for(int pos = this.bufPos; pos != this.bufEnd; ++pos) {
                if(this.buf[pos] == 10) {
                    int lineEnd;
                    // When the LF is the first byte of the window the line is empty. Otherwise the
                    // byte before it is left out if it is a CR. For the window "ab\r\n" at bufPos
                    // 0, the LF is at pos 3, lineEnd becomes 2 and the result is "ab".
                    if(pos != this.bufPos) {
                        lineEnd = pos - 1;
                        if(this.buf[lineEnd] != 13) {
                            lineEnd = pos;
                        }
                    } else {
                        lineEnd = pos;
                    }
                    String line = new String(this.buf, this.bufPos, lineEnd - this.bufPos, this.charset.name());
                    // The window moves past the LF, so the next call starts on the following line.
                    this.bufPos = pos + 1;
                    return line;
                }
            }

            // No line end in the buffer yet: collect data until one arrives
            LineBuffer lineBuffer = new LineBuffer(this, this.bufEnd - this.bufPos + 80);
            while(true) {
                // A CR at the end of one fill followed by an LF at the start of the next ends up
                // as the last buffered byte. Nothing is written for an LF at bufPos, so
                // LineBuffer.toString strips that CR.
                lineBuffer.write(this.buf, this.bufPos, this.bufEnd - this.bufPos);
                // bufEnd is set to -1 before the fill, so if the stream ends here the EOFException
                // leaves bufEnd at -1 and isEof reports true. The partly collected line is
                // discarded with the exception.
                this.bufEnd = -1;
                this.fillBuffer();
                // Each new fill resets bufPos to 0, so this scan covers only the freshly read
                // bytes. Without an LF, the whole fill is appended on the next pass of the loop.
                for(int pos = this.bufPos; pos != this.bufEnd; ++pos) {
                    if(this.buf[pos] == 10) {
                        if(pos != this.bufPos) {
                            lineBuffer.write(this.buf, this.bufPos, pos - this.bufPos);
                        }
                        this.bufPos = pos + 1;
                        return lineBuffer.toString();
                    }
                }
            }
        }
    }

    /**
     * True only once the stream ended while a line was being collected across fills. An end of
     * stream hit by the first fill in readLine leaves bufEnd unchanged, so this stays false in
     * that case.
     */
    public boolean isEof() {
        boolean eof = false;
        if(this.bufEnd == -1) {
            eof = true;
        }

        return eof;
    }

    @Override
    public void close() throws IOException {
        // Setting buf to null before closing makes a second close do nothing, and makes later
        // readLine calls throw "LineReader is closed".
        synchronized(this.stream) {
            if(this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }

    /**
     * A capacity of 0 passes the check but makes every fill read nothing. Only
     * DiskCache.SUPPORTED_CHARSET is accepted.
     */
    public LineReader(InputStream stream, int capacity, Charset charset) {
        super();
        if(stream == null || charset == null) {
            throw new NullPointerException();
        }

        if(capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }

        // Charset.equals compares canonical names, so an alias of the supported charset still
        // passes.
        if(!charset.equals(DiskCache.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    /**
     * Package-private so that LineBuffer can decode collected bytes with the same charset.
     */
    final Charset charset;
    private byte[] buf;
    private int bufPos;
    private int bufEnd;
    private final InputStream stream;
}
