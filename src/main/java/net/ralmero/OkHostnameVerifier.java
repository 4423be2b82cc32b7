/*
 * Checks whether a host name or IP literal matches the subject alternative names of a certificate.
 * verify takes the first peer certificate from the SSL session and hands it to verifyHostname.
 * verifyHostname chooses the IP path, which compares type 7 entries ignoring case, or the DNS
 * path, which matches type 2 entries with matchesDomain. An SSLException from the session, or a
 * failure parsing the names, gives false or an empty list rather than an exception.
 */
package net.ralmero;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;
/**
 * Hostname verifier that checks the subject alternative names of the peer certificate.
 */
public final class OkHostnameVerifier implements HostnameVerifier {
  /**
   * The class holds no state, so one shared instance can serve every caller, and the constructor
   * is private.
   */
  public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

  /** Returns the IP address entries (type 7) followed by the DNS name entries (type 2). */
  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    List<String> ips = getSubjectAltNamesOfType(certificate, 7);
    List<String> domains = getSubjectAltNamesOfType(certificate, 2);
    List<String> alls = new ArrayList<>(ips.size() + domains.size());
    alls.addAll(ips);
    alls.addAll(domains);
    return alls;
  }

  private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
    List<String> names = new ArrayList<>();
    try {
      // A certificate without the extension returns null, which is handled as an empty list. Each
      // entry is a list whose first element is the type number and whose second is the value.
      Collection<List<?>> altNames = certificate.getSubjectAlternativeNames();
      if (altNames == null) {
        return Collections.emptyList();
      }
      for (List<?> altName : altNames) {
        // Entries with fewer than two elements carry no usable value and are skipped.
        if (altName == null
            || altName.size() < 2) {
          continue;
        }

        Integer altNameType = (Integer) altName.get(0);
        if (altNameType == null ||
            altNameType != type) {
          continue;
        }

        String altNameName = (String) altName.get(1);
        if (altNameName != null) {
          names.add(altNameName);
        }
      }
      return names;
    } catch (CertificateParsingException ignored) {
      return Collections.emptyList();
    }
  }

  private OkHostnameVerifier() {
  }

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      return verifyHostname(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      return false;
    }
  }

  public boolean verifyHostname(String hostname, X509Certificate certificate) {
    return Util.canParseAsIpAddress(hostname)
        ? verifyAsIp(hostname, certificate)
        : verifyAsDns(hostname, certificate);
  }

  private boolean verifyAsDns(String host, X509Certificate certificate) {
    // Lower-cased with Locale.US so the result does not depend on the default locale;
    // matchesDomain lower-cases the certificate name the same way.
    String hostname = host.toLowerCase(Locale.US);
    for (String altDns : getSubjectAltNamesOfType(certificate, 2)) {
      if (matchesDomain(hostname, altDns)) {
        return true;
      }
    }
    return false;
  }

  private boolean verifyAsIp(String ipAddress, X509Certificate certificate) {
    List<String> ips = getSubjectAltNamesOfType(certificate, 7);
    for (int i = 0, size = ips.size(); i < size; i++) {
      if (ipAddress.equalsIgnoreCase(ips.get(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Matches {@code hostname} against a certificate name. A leading {@code *.} wildcard covers
   * exactly one label, so {@code *.foo.com} matches {@code a.foo.com} but not
   * {@code a.b.foo.com}.
   */
  public boolean matchesDomain(String hostname, String propName) {
    if (hostname == null || hostname.length() == 0
        || hostname.startsWith(".") || hostname.endsWith("..")) {
      // Invalid domain name
      return false;
    }
    if (propName == null || propName.length() == 0
        || propName.startsWith(".") || propName.endsWith("..")) {
      // Invalid domain name
      return false;
    }
    // Both names get a trailing dot, so "foo.com" and "foo.com." compare as equal.
    if (!hostname.endsWith(".")) {
      hostname += '.';
    }
    if (!propName.endsWith(".")) {
      propName += '.';
    }
    propName = propName.toLowerCase(Locale.US);
    if (!propName.contains("*")) {
      // no wildcard character contained
      return hostname.equals(propName);
    }
    if (!propName.startsWith("*.")
        || propName.indexOf('*', 1) != -1) {
      // Asterisk(*) is only acceptable in the leftmost position of the domain name.
      return false;
    }
    // A wildcard pattern can only match a name at least as long as itself.
    if (hostname.length() < propName.length()) {
      return false;
    }
    if ("*.".equals(propName)) {
      return false;
    }
    // The suffix keeps its leading dot: for "*.foo.com." it is ".foo.com.".
    String suffix = propName.substring(1);
    if (!hostname.endsWith(suffix)) {
      return false;
    }
    // For example, hostname "a.foo.com." with suffix ".foo.com." gives a start index of 1, and no
    // dot appears at index 0, so the result is true. For "a.b.foo.com." the start is 3 and a dot
    // sits at index 1, so the result is false.
    int suffixStartIdxInHostname = hostname.length() - suffix.length();
    if (suffixStartIdxInHostname > 0) {
      return hostname.lastIndexOf('.', suffixStartIdxInHostname - 1) == -1;
    }
    return true;
  }
}
