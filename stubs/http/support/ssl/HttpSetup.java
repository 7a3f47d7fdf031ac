// Stand-in for RxHttp's HttpsUtils (RxHttp is not served): TLS with the platform's default trust store.
package http.support.ssl;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the platform's default trust store, using its first trust
 * manager; any setup failure is rethrown as IllegalStateException.
 */
public final class HttpSetup {
    public static final class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static SslConfig getSslConfig() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            SslConfig config = new SslConfig();
            config.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{config.trustManager}, null);
            config.socketFactory = context.getSocketFactory();
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
