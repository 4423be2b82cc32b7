package net.ralmero;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
/**
 * Turns the certificates offered by a server into a trusted chain.
 */
public abstract class CertificateCleaner {
  /**
   * Returns a certificate cleaner for {@code trustManager}.
   */
  public static CertificateCleaner from(X509TrustManager trustManager) {
    // This delegates wholly to Platform; trustManager is not checked here.
    return Platform.l().c(trustManager);
  }

  /**
   * Implementations throw SSLPeerUnverifiedException when no trusted chain can be built.
   */
  public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException;
}
