package net.ralmero;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A certificate cleaner that builds a chain using the known CA certificates.
 *
 * <p>Certificates offered in the SSL session that are not needed for the trusted path are left
 * out of the result.
 */
public final class BasicCertificateCleaner extends CertificateCleaner {
  private final RootIndex rootIndex;

  public BasicCertificateCleaner(RootIndex rootIndex) {
    this.rootIndex = rootIndex;
  }

  /**
   * The DN comparison runs first so the signature check happens only for a plausible issuer. Any
   * verification failure counts as not signed.
   */
  private boolean signedBy(X509Certificate toVerify, X509Certificate signingCert) {
    if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
      return false;
    }

    try {
      toVerify.verify(signingCert.getPublicKey());
      return true;
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
  }

  @Override public List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException {

    // chain must be non-empty and hold only X509Certificate entries, since removeFirst throws on
    // an empty deque. The first entry is always kept as the leaf, and hostname is not used.
    Deque<Certificate> queue = new ArrayDeque<>(chain);
    List<Certificate> result = new ArrayList<>();
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;

    // The chain is ordered from leaf to root. For each link, prefer a trusted issuer; otherwise
    // look for the signer among the certificates offered in the SSL session. At most 9 links
    // are followed.
    search:
    for (int c = 0; c < 9; c++) {
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

      X509Certificate trustedCert = rootIndex.findIssuer(toVerify);
      if (trustedCert != null) {
        // Add the trusted issuer, unless the leaf itself is that trusted certificate.
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          result.add(trustedCert);
        }

        // If this cert has signed itself, we're done.
        if (signedBy(trustedCert, trustedCert)) {
          return result;
        }
        // A trusted issuer that is not self-signed lets the walk continue toward its root. The
        // chain can still be returned if no further signer turns up.
        foundTrustedCertificate = true;
        continue search;
      }

      // Otherwise, look for a certificate offered in the SSL session that signed the current one.
      for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
        X509Certificate signingCert = (X509Certificate) i.next();

        if (signedBy(toVerify, signingCert)) {
          // Removing the used certificate keeps it from matching again, so the walk cannot loop.
          i.remove();
          result.add(signingCert);
          continue search;
        }
      }

      // We've reached the end of the certificates in the chain without a match.
      if (foundTrustedCertificate) {
        return result;
      } else {
        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
      }
    }
    // This is reached only after 9 passes each found a signer without reaching a self-signed
    // trusted root. A returned chain therefore holds at most the leaf plus 9 issuers.
    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof BasicCertificateCleaner
        && ((BasicCertificateCleaner) other).rootIndex.equals(rootIndex);
  }

  @Override public int hashCode() {
    return rootIndex.hashCode();
  }
}
