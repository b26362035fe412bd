/*
 * Callbacks invoked by the server and its clients: connect decides acceptance, reception gets each
 * read chunk, disconnect fires once per close, started and closed mark the server's start and
 * shutdown.
 */
package com.ixrolio.utils;

import java.net.ServerSocket;

public abstract class TcpServerImplementation {
    public abstract boolean connect(TcpSocketClient client, String id);
    public abstract void disconnect(TcpSocketClient client, String id);
    public abstract void reception(TcpSocketClient client, BufferBytesEntity bufferBytesEntity);
    public abstract void started(ServerSocket serverSocket);
    public abstract void closed();
}
