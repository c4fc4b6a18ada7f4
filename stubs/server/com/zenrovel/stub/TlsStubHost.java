// Test-side helper of the reward-service stand-ins (CashBlockStubServer, PointStubServer): serves
// their handler over HTTPS on 127.0.0.1 with a certificate made at start (JDK keytool) for the
// service's host names, and a small CONNECT proxy beside it. route() points the JVM's proxy
// selector (for the hosts it matches) and default TLS trust at it; close() puts both back.
package com.zenrovel.stub;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.function.Predicate;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves one handler over HTTPS on a loopback port, using a key pair that keytool makes at
 * construction, and runs a loopback CONNECT proxy whose threads are daemons. route() saves the
 * JVM-wide proxy selector and the default HttpsURLConnection socket factory before replacing them,
 * and close() puts them back only if route() ran.
 */
public class TlsStubHost implements AutoCloseable {
    private static final String PASSWORD = "stubpass";

    private final String name;
    private final HttpsServer server;
    private final ServerSocket proxySocket;
    private final SSLContext sslContext;
    private ProxySelector previousSelector;
    private SSLSocketFactory previousFactory;

    /** dnsNames: the certificate's names, the first one its CN ("*.x" names cover a domain). */
    public TlsStubHost(String name, HttpHandler handler, String... dnsNames) throws Exception {
        this.name = name;
        sslContext = makeSslContext(name, dnsNames);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", handler);
        server.start();
        proxySocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptProxy, name + "-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** Sends the hosts that match through the proxy and trusts this certificate. */
    public void route(Predicate<String> hosts) {
        previousSelector = ProxySelector.getDefault();
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        final ProxySelector fallback = previousSelector;
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxySocket.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                if (uri.getHost() != null && hosts.test(uri.getHost())) return List.of(proxy);
                return fallback != null ? fallback.select(uri) : List.of(Proxy.NO_PROXY);
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException ioe) { }
        });
        // The new default factory trusts only this certificate, unlike the JDK default, which
        // trusts the installed CA store. HttpsURLConnection instances created afterwards with the
        // default factory therefore reject other hosts' certificates until close().
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    @Override
    public void close() {
        if (previousSelector != null) ProxySelector.setDefault(previousSelector);
        if (previousFactory != null) HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.stop(0);
        try { proxySocket.close(); } catch (IOException ignored) { }
    }

    // ---- CONNECT proxy: tunnels each CONNECT to the TLS server above ----

    private void acceptProxy() {
        while (!proxySocket.isClosed()) {
            try {
                Socket client = proxySocket.accept();
                Thread t = new Thread(() -> tunnel(client), name + "-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            // A standard CONNECT proxy opens a connection to the host and port named in the
            // request line. This one ignores that target and always tunnels to its own HTTPS
            // server.
            try (Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread up = new Thread(() -> pump(in, upstream), name + "-pump");
                up.setDaemon(true);
                up.start();
                pump(upstream.getInputStream(), c);
            }
        } catch (IOException ignored) {
        }
    }

    private static void pump(InputStream from, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = from.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    // ---- certificate for the host names, made with the JDK's keytool ----

    private static SSLContext makeSslContext(String name, String[] dnsNames) throws Exception {
        File dir = java.nio.file.Files.createTempDirectory(name).toFile();
        File store = new File(dir, "stub.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (int i = 0; i < dnsNames.length; i++) san.append(i == 0 ? "" : ",").append("dns:").append(dnsNames[i]);
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=" + dnsNames[0], "-ext", san.toString(), "-keystore", store.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream fin = new FileInputStream(store)) { ks.load(fin, PASSWORD.toCharArray()); }
        store.delete();
        dir.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("stub", ks.getCertificate("stub"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ctx;
    }
}
