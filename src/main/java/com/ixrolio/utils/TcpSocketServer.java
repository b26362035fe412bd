/*
 * Accept loop for a TCP server: bind must be called before start, since run uses the socket bind
 * creates. Each accepted socket becomes a TcpSocketClient under a random UUID and is offered to
 * the callbacks' connect; only if accepted is it registered in clientMap and started on its own
 * thread. Connections end through closeItem, which clients call on themselves when their reads
 * stop, or through close, which shuts every client and the listening socket.
 */
package com.ixrolio.utils;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.network.endpoint.NetworkException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TcpSocketServer extends Thread implements AutoCloseable {
    /**
     * Concurrent because the accept thread adds clients while client threads remove themselves.
     */
    private final Map<String, TcpSocketClient> clientMap=new ConcurrentHashMap<>();
    private ServerSocket serverSocket;
    private final TcpServerImplementation tcpServerImplementation;

    public TcpSocketServer(TcpServerImplementation tcpServerImplementation) {
        if (tcpServerImplementation==null) {
            // A null argument falls back to the echoing default callbacks.
            tcpServerImplementation=new DefTcpServerImplementation();
        }
        this.tcpServerImplementation=tcpServerImplementation;
    }

    // Creates the server socket and binds it to the given endpoint
    public void bind(NetworkEndpoint endpoint) {
        try {
            this.serverSocket=new ServerSocket();
            serverSocket.bind(endpoint.toInetSocketAddress());
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }


    @Override
    public void run() {
        tcpServerImplementation.started(serverSocket);
        while (!Thread.currentThread().isInterrupted()) {
            try {
                String uuid=UUID.randomUUID().toString();
                Socket socket=serverSocket.accept();
                TcpSocketClient tcpSocketClient=new TcpSocketClient(
                        socket.getInputStream(),
                        socket.getOutputStream(),
                        socket,
                        tcpServerImplementation,
                        this, uuid
                );
                if (!tcpServerImplementation.connect(tcpSocketClient, uuid)) {
                    // A rejected client is closed directly because it was never put in the map;
                    // its disconnect callback still fires.
                    tcpSocketClient.close();
                    continue;
                }
                clientMap.put(uuid, tcpSocketClient);
                tcpSocketClient.start();
            } catch (InterruptedIOException iioe) {
                // Restores the interrupt flag before leaving the loop.
                Thread.currentThread().interrupt();
                break;
            } catch (IOException e) {
                // close() closes the listening socket to end a pending accept, so that ends the loop.
                if (serverSocket.isClosed()) {
                    break;
                }
                // Any other accept failure escapes and ends the accept thread.
                throw new NetworkException(e);
            }
        }
    }

    public void closeItem(String id) {
        TcpSocketClient tcpSocketClient=clientMap.get(id);
        if (tcpSocketClient==null) {
            return;
        }
        // Removing before closing makes a repeated call for the same id return at the null check.
        clientMap.remove(id);
        tcpSocketClient.close();
    }

    @Override
    public void close() {
        // The closed callback runs before any client is closed.
        tcpServerImplementation.closed();
        clientMap.forEach((k,v)->v.close());
        clientMap.clear();
        // Interrupting alone does not wake a blocked accept; closing the socket below does.
        interrupt();
        try {
            serverSocket.close();
        } catch (IOException e) {
        }
    }

}
