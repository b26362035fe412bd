/*
 * Serves one accepted socket on its own thread. run reads chunks of up to 1024 bytes and passes
 * each to reception. When the stream ends or a read fails, it asks the owning server to drop it by
 * id, and that in turn calls close. close runs its body once, whether it is reached from this
 * thread, from the server's close, or from a rejected connection. send writes straight to the
 * socket's output stream, so reception may call it on this thread.
 */
package com.ixrolio.utils;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.network.endpoint.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpSocketClient extends Thread {
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private final Socket socket;
    private final TcpServerImplementation tcpServerImplementation;
    private final TcpSocketServer father;
    private final String id;
    private final NetworkEndpoint endpoint;

    /**
     * Read and set only inside the synchronized close.
     */
    private boolean closed = false;

    public String getIds() {
        return id;
    }

    public TcpSocketClient(InputStream inputStream, OutputStream outputStream, Socket socket, TcpServerImplementation tcpServerImplementation, TcpSocketServer father, String id) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
        this.socket = socket;
        this.tcpServerImplementation = tcpServerImplementation;
        this.father = father;
        this.id = id;
        this.endpoint = NetworkEndpoint.of((InetSocketAddress) this.socket.getRemoteSocketAddress());
    }

    public void run() {
        while (!Thread.currentThread().isInterrupted()) { //如果没有被中断
            try {
                BufferBytesEntity bufferBytesEntity = recv(1024);
                // InputStream.read returns -1 at end of stream, meaning the peer has closed its
                // side, so the loop ends.
                if (bufferBytesEntity.getLen() != -1)
                    tcpServerImplementation.reception(this, bufferBytesEntity);
                else
                    break;
            }catch (NetworkException e){
                // Covers a failed read, for example after another thread has closed the socket,
                // and also a failed send thrown from inside reception.
                break;
            }
        }
        // If the server has already removed this id, closeItem returns without closing a second
        // time.
        father.closeItem(this.id);
    }

    public void send(byte[] bytes, int off, int len) {
        try {
            this.outputStream.write(bytes, off, len);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public void send(byte[] bytes) {
        send(bytes, 0, bytes.length);
    }

    public BufferBytesEntity recv(int buffer) {
        byte[] bytes = new byte[buffer];
        try {
            // len holds the byte count the read returned and buffer holds the capacity, so 300
            // bytes arriving gives len 300 in a 1024-byte array.
            return new BufferBytesEntity(bytes, this.inputStream.read(bytes), buffer);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public synchronized void close() {
        if (closed)return;
        // Set before disconnect is called so that any later call returns at the check above.
        // Because the method is synchronized, checking and setting the flag happen as one step.
        closed = true;
        tcpServerImplementation.disconnect(this, this.id);
        try {
            // A failure here is rethrown at once, so the later closes in this method are not
            // reached.
            this.inputStream.close();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        try {
            this.outputStream.close();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        try {
            this.socket.close();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public NetworkEndpoint getEndpoint() {
        return endpoint;
    }
}
