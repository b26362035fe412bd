/*
 * Holds the outbound half of one proxied connection: a socket to the remote endpoint paired with
 * the accepted TcpSocketClient under the same id. ServerEvent must call init before start, since
 * send and run use the streams init sets and those are null until then. send carries client bytes
 * to the remote end, while this thread's run loop carries remote bytes back to the client. When
 * the remote end closes or a transfer fails, the loop asks the owning server to close the paired
 * client by id.
 */
package com.ixrolio.tcp.proxy;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.network.endpoint.NetworkException;
import com.ixrolio.utils.BufferBytesEntity;
import com.ixrolio.utils.TcpSocketClient;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProxyClient extends Thread implements Closeable {
    private static Logger log=LogManager.getLogger(ProxyClient.class.getName());
    private final String id;
    /**
     * Created unconnected; init connects it once.
     */
    private final Socket socket=new Socket();
    private OutputStream outputStream;
    private InputStream inputStream;
    private final ServerEvent serverEvent;
    private final TcpSocketClient client;

    public ProxyClient(String id, TcpSocketClient client, ServerEvent serverEvent) {
        this.id=id;
        this.client=client;
        this.serverEvent=serverEvent;
    }

    public String getIds() {
        return id;
    }


    /**
     * Returns false instead of throwing on a write failure so the caller can drop the client
     * connection.
     */
    public boolean send(String id, BufferBytesEntity bufferBytesEntity) {
        try {
            outputStream.write(bufferBytesEntity.getBytes(),0,bufferBytesEntity.getLen());
                    log.info("({})->({}) [{}bit]",
                            client.getEndpoint().toHostPortString(),
                            NetworkEndpoint.of((InetSocketAddress)socket.getRemoteSocketAddress()).toHostPortString(),
                            bufferBytesEntity.getLen());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Blocking connect with no timeout; returns false on any IOException, leaving the streams
     * unset.
     */
    public boolean init(NetworkEndpoint endpoint) {
        try {
            socket.connect(endpoint.toInetSocketAddress());
            outputStream=socket.getOutputStream();
            inputStream=socket.getInputStream();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Forwards data from the remote end back to the connected client
    @Override
    public void run() {
        byte[] bytes=new byte[1024];
        while (!Thread.currentThread().isInterrupted()) {

            try {

                // Reads up to 1024 bytes; -1 means the remote end closed its output.
                int readlen=inputStream.read(bytes);
                if (readlen!=-1) {
                    client.send(bytes,0,readlen);
                    log.info("({})->({}) [{}bit]",
                            NetworkEndpoint.of((InetSocketAddress)socket.getRemoteSocketAddress()).toHostPortString(),
                            client.getEndpoint().toHostPortString(),
                            readlen);
                } else {
                    break;
                }
            } catch (IOException | NetworkException e) {
                // NetworkException comes from client.send when writing to the client socket fails.
                break;
            }

        }

        // closeItem closes the client, whose disconnect callback in ServerEvent closes this socket
        // and unregisters this ProxyClient.
        client.getFather().closeItem(client.getIds());
    }

    @Override
    public void close() {
        // Each close step swallows its IOException so the remaining resources still get closed.
        try {
            socket.close();
        } catch (IOException e) {
        }
        try {
            outputStream.close();
        } catch (IOException e) {
        }
        try {
            inputStream.close();
        } catch (IOException e) {
        }
    }
}
