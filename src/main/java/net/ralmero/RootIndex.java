package net.ralmero;

import java.security.cert.X509Certificate;
import javax.net.ssl.X509TrustManager;

/**
 * Finds the trusted CA certificate that issued and signed a certificate.
 */
public interface RootIndex {
  X509Certificate findIssuer(X509Certificate cert);

  /**
   * An index over the CA certificates the trust manager accepts.
   */
  static RootIndex of(X509TrustManager trustManager) {
    X509Certificate[] roots = trustManager.getAcceptedIssuers();
    return cert -> {
      for (X509Certificate root : roots) {
        // A matching name is not enough, since several CAs may share a subject; the signature
        // decides.
        if (!root.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) continue;
        try {
          cert.verify(root.getPublicKey());
          return root;
        } catch (Exception notSignedByThisRoot) {
          // Same name, other key: keep looking.
        }
      }
      // null when no accepted CA both names and signed the certificate.
      return null;
    };
  }
}
