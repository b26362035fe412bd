/*
 * Result of one read: the buffer, the count actually read (-1 at end of stream, so bytes may be
 * only partly filled) and the requested buffer size.
 */
package com.ixrolio.utils;

public class BufferBytesEntity {
    private final byte[] bytes;
    private final int len;
    private final int buffer;

    public BufferBytesEntity(byte[] bytes, int len, int buffer) {
        this.bytes=bytes;
        this.len=len;
        this.buffer=buffer;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getLen() {
        return len;
    }

    public int getBuffer() {
        return buffer;
    }
}
