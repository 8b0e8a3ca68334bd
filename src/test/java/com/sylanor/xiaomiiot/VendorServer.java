package com.sylanor.xiaomiiot;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.security.KeyStore;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Test helper: serves the vendor's https host (mall.vendor.example, which src/test/hosts points at 127.0.0.1) on
 * port 443 with a MockWebServer. The app trusts the platform's trust store, so this JVM's trust store is set, before
 * the first TLS use, to one that holds the server's certificate. Close it at the end of the test.
 */
final class VendorServer {
    private static HandshakeCertificates certificates;

    static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        // false: connections speak TLS from the start rather than being tunnelled through a proxy.
        server.useHttps(certificates().sslSocketFactory(), false);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        return server;
    }

    /**
     * Built once per JVM and cached. The trust store properties take effect at the first TLS use,
     * so a second certificate would not be trusted.
     */
    private static synchronized HandshakeCertificates certificates() throws Exception {
        if (certificates == null) {
            HeldCertificate certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("mall.vendor.example").build();
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            // Loading from null gives an empty keystore to add the one certificate to.
            trusted.load(null, null);
            trusted.setCertificateEntry("vendor", certificate.certificate());
            File file = File.createTempFile("vendor-trust", ".p12");
            // The file must outlast every test in the run, because the trust store is read from it
            // later.
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                trusted.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // The server presents the same certificate the trust store holds.
            certificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        }
        return certificates;
    }
}
