/*
 * Tests the TCP Proxy and Main on loopback sockets: a local remote that prefixes replies checks
 * per-client forwarding and paired closing, an unused port checks that a failed remote connection
 * drops only that client, and bad arguments check that Main throws NetworkException.
 */
package com.ixrolio.tcp.proxy;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.network.endpoint.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProxyTest {
    private static int freePort() throws IOException {
        // Binding port 0 lets the system pick an unused loopback port, which is released for the
        // proxy to bind.
        try (ServerSocket socket=new ServerSocket(0,1,InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static Socket connect(int port) throws IOException {
        Socket socket=new Socket(InetAddress.getLoopbackAddress(),port);
        // A 5-second read timeout makes a stalled proxy fail the test with an exception instead of
        // hanging.
        socket.setSoTimeout(5000);
        return socket;
    }

    private static String read(Socket socket, int len) throws IOException {
        // readNBytes blocks until len bytes or end of stream, so a short reply gives a shorter
        // string and fails the equality check.
        return new String(socket.getInputStream().readNBytes(len));
    }

    @Test
    void forwardsBothWaysAndClosesTogether() throws Exception {
        // The accept thread adds sockets while the test later loops over them, so a copy-on-write
        // list is used.
        List<Socket> remoteSockets=new CopyOnWriteArrayList<>();
        CountDownLatch remoteSawEnd=new CountDownLatch(1);
        try (ServerSocket remote=new ServerSocket(0,50,InetAddress.getLoopbackAddress())) {
            // The remote answers each chunk with "re:" and the chunk, until its peer closes.
            new Thread(() -> {
                try {
                    while (true) {
                        Socket socket=remote.accept();
                        remoteSockets.add(socket);
                        new Thread(() -> {
                            try (InputStream in=socket.getInputStream(); OutputStream out=socket.getOutputStream()) {
                                byte[] bytes=new byte[64];
                                int len;
                                while ((len=in.read(bytes))!=-1) {
                                    out.write(("re:"+new String(bytes,0,len)).getBytes());
                                }
                                // Reached only after the peer closed its side, so the latch shows
                                // the proxy closed the remote connection.
                                remoteSawEnd.countDown();
                            } catch (IOException e) {
                            }
                        }).start();
                    }
                } catch (IOException e) {
                }
            }).start();
            int port=freePort();
            // The proxy listens on the free port and forwards to whatever port the remote actually
            // bound.
            Proxy proxy=new Proxy(NetworkEndpoint.of("127.0.0.1:"+port),NetworkEndpoint.of("127.0.0.1:"+remote.getLocalPort()));
            proxy.start();
            try (Socket a=connect(port); Socket b=connect(port)) {
                a.getOutputStream().write("a".getBytes());
                b.getOutputStream().write("b".getBytes());
                // Reading b before a shows each reply goes to its own client, not in send order.
                assertEquals("re:b",read(b,4));
                assertEquals("re:a",read(a,4));
                // A client that leaves closes its remote connection.
                a.close();
                assertTrue(remoteSawEnd.await(5,TimeUnit.SECONDS));
                // A remote that closes disconnects its client.
                for (Socket socket : remoteSockets) {
                    socket.close();
                }
                // -1 is end of stream: the proxy closed b after its remote connection closed.
                assertEquals(-1,b.getInputStream().read());
            } finally {
                proxy.close();
            }
        }
    }

    @Test
    void unreachableRemoteDisconnectsClientAndKeepsAccepting() throws Exception {
        int port=freePort();
        // Nothing listens on the second free port, so each remote connection is refused.
        Proxy proxy=new Proxy(NetworkEndpoint.of("127.0.0.1:"+port),NetworkEndpoint.of("127.0.0.1:"+freePort()));
        proxy.start();
        try {
            // Two rounds: the second connection is served only if accepting continued after the
            // first failure.
            for (int i=0;i<2;i++) {
                try (Socket client=connect(port)) {
                    // -1 shows the proxy closed the client instead of leaving it open.
                    assertEquals(-1,client.getInputStream().read());
                }
            }
        } finally {
            proxy.close();
        }
    }

    @Test
    void mainRejectsWrongArgumentCountAndAddressWithoutPort() {
        // One argument is the wrong count.
        assertThrows(NetworkException.class,() -> Main.main(new String[]{"0:23335"}));
        // "localhost" has no port, and the message must name it.
        NetworkException exception=assertThrows(NetworkException.class,() -> Main.main(new String[]{"localhost","127.0.0.1:1"}));
        assertTrue(exception.getMessage().contains("localhost"));
    }
}
