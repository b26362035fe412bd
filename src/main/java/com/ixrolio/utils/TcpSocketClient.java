/*
 * Serves one accepted connection on its own thread: run reads up to 1024 bytes at a time and
 * passes each chunk to the callbacks until end of stream or a read failure, then asks the owning
 * server to remove and close it by id. send writes to the socket and wraps IOException in the
 * unchecked NetworkException. close is synchronized and guarded by a flag so the disconnect
 * callback fires once even when the reader, the remote side and the server close concurrently.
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
     * Read and written only inside the synchronized close.
     */
    private boolean closed=false;

    public TcpSocketServer getFather() {
        return father;
    }

    public String getIds() {
        return id;
    }

    public TcpSocketClient(
            InputStream inputStream,
            OutputStream outputStream,
            Socket socket,
            TcpServerImplementation tcpServerImplementation,
            TcpSocketServer father, String id) {
        this.inputStream=inputStream;
        this.outputStream=outputStream;
        this.socket=socket;
        this.tcpServerImplementation=tcpServerImplementation;
        this.father=father;
        this.id=id;
        // Captured at construction so logging can still use it after the socket closes.
        this.endpoint=NetworkEndpoint.of((InetSocketAddress)socket.getRemoteSocketAddress());
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                BufferBytesEntity bufferBytesEntity=recv(1024);
                // -1 means the peer closed its output.
                if (bufferBytesEntity.getLen()==-1) {
                    break;
                }
                tcpServerImplementation.reception(this, bufferBytesEntity);

            } catch (NetworkException e) {
                break;
            }
        }

        // closeItem returns early if the server already removed this id.
        father.closeItem(id);
    }


    public void send(byte[] bytes, int off, int len) {
        try {
            outputStream.write(bytes,off,len);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public void send(byte[] bytes) {
        send(bytes,0,bytes.length);
    }

    public BufferBytesEntity recv(int buffer) {
        // A fresh array per read keeps a chunk handed to reception from being overwritten by the
        // next read.
        byte[] bytes=new byte[buffer];
        try {
            return new BufferBytesEntity(bytes,inputStream.read(bytes),buffer);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public synchronized void close() {
        if (closed) {
            return;
        }
        closed=true;
        // The callback runs before the streams close, so it can still release resources paired
        // with this connection.
        tcpServerImplementation.disconnect(this, id);
        try {
            inputStream.close();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        try {
            socket.close();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public NetworkEndpoint getEndpoint() {
        return endpoint;
    }
}
