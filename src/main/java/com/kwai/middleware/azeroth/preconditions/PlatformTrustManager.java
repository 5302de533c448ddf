/*
 * Wraps the first X509 trust manager from the default TrustManagerFactory and forwards every
 * certificate check and issuer query to it unchanged. Initialising the factory with a null key
 * store makes it use the platform's default trust store.
 */
package com.kwai.middleware.azeroth.preconditions;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates as the platform's default trust manager does.
 */
final class PlatformTrustManager implements X509TrustManager {
    /**
     * Resolved once per instance, at construction; if it cannot be resolved, the constructor
     * throws IllegalStateException.
     */
    private final X509TrustManager platformManager = platformManager();

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformManager.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return platformManager.getAcceptedIssuers();
    }

    private static X509TrustManager platformManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // A factory may return several managers; only the first X509 one is used.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wraps checked errors, such as an unavailable algorithm, so the field initialiser
            // needs no throws clause.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }
}
