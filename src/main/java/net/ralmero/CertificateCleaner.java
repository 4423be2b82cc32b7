package net.ralmero;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;


/**
 * Turns the certificates offered by a server into a trusted chain.
 */
public abstract class CertificateCleaner {
  /**
   * Returns a certificate cleaner for {@code trustManager}.
   */
  public static CertificateCleaner from(X509TrustManager trustManager) {
    // Builds the chain from the CA certificates the trust manager accepts.
    return new BasicCertificateCleaner(RootIndex.of(trustManager));
  }

  /**
   * Implementations throw SSLPeerUnverifiedException when no trusted chain can be built.
   */
  public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException;
}
