/*
 * Collects the bytes of a line that spans more than one fill of LineReader's buffer, and turns
 * them into a string in the reader's charset. A single trailing carriage return byte (13) is
 * dropped, so a CR LF line end gives the same text as a plain LF.
 */
package com.bp.resource;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

class LineBuffer extends ByteArrayOutputStream {
    @Override
    public String toString() {
        int idx;
        if(this.count > 0) {
            // Drop a trailing carriage return
            if(this.buf[this.count - 1] == 13) {
                // idx is count minus one, so for the bytes "ab\r" (count 3) only "ab" is decoded;
                // a lone CR with count 1 gives an empty string.
                idx = this.count - 1;
                try {
                    return new String(this.buf, 0, idx, this.reader.charset.name());
                }
                catch(UnsupportedEncodingException e) {
                    // The name comes from a Charset object that LineReader only accepts when it
                    // equals DiskCache.SUPPORTED_CHARSET, so this lookup is not expected to fail.
                    throw new AssertionError(e);
                }
            }
        }

        // An empty buffer, or one with no trailing CR, decodes all count bytes; when count is 0
        // the result is "".
        idx = this.count;
        try {
            return new String(this.buf, 0, idx, this.reader.charset.name());
        }
        catch(UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    LineBuffer(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    final LineReader reader;
}
