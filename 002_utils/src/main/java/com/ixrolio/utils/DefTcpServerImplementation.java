/*
 * Default callbacks, used when the server is built with a null implementation. Each event is
 * logged to standard output, every connection is accepted, and each received chunk is echoed back
 * to its sender unchanged.
 */
package com.ixrolio.utils;

import com.ixrolio.network.endpoint.NetworkEndpoint;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

public class DefTcpServerImplementation extends TcpServerImplementation {

    @Override
    boolean connect(TcpSocketClient client, String id) {
        System.out.println(
                StringUtil.format("客户端 {} ID={} 连接成功", client.getEndpoint().toHostPortString(), id)
        );
        // Returning true makes the server store the client and start its reader thread, while
        // false would close it and end the accept loop.
        return true;
    }

    @Override
    void disconnect(TcpSocketClient client, String id) {
        System.out.println(
                StringUtil.format("客户端 {} ID={} 断开连接", client.getEndpoint().toHostPortString(), id)
        );
    }

    @Override
    void reception(TcpSocketClient client, BufferBytesEntity bufferBytesEntity) {
        System.out.println(
                StringUtil.format("来自客户端 {} ID:{} 的数据 大小:{}", client.getEndpoint().toHostPortString(), client.getIds(), bufferBytesEntity.getLen())
        );
        // Only the first getLen bytes are echoed, because a read can fill less than the 1024-byte
        // array.
        client.send(bufferBytesEntity.getBytes(), 0, bufferBytesEntity.getLen()); //向客户端返回一样的数据
    }

    @Override
    void started(ServerSocket serverSocket) {
        System.out.println(
                StringUtil.format("服务器启动 监听 {}", NetworkEndpoint.of((InetSocketAddress) serverSocket.getLocalSocketAddress()).toHostPortString())
        );
    }

    @Override
    void closed() {
        System.out.println(
                "服务器已经关闭"
        );
    }
}
