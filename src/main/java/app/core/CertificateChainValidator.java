/*
 * Checks a server certificate chain through the platform's X509TrustManagerExtensions for the
 * given host and returns the chain the platform trusts. A trust failure is turned into an
 * SSLPeerUnverifiedException that keeps the original as its cause. Two validators are equal when
 * they wrap the very same trust manager object.
 */
package app.core;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class CertificateChainValidator extends NameFilter {
   public final X509TrustManager trustManager;
   public final X509TrustManagerExtensions trustManagerExtensions;

   public CertificateChainValidator(X509TrustManager trustManager, X509TrustManagerExtensions trustManagerExtensions) {
      this.trustManager = trustManager;
      this.trustManagerExtensions = trustManagerExtensions;
   }

   @Override
   public final List filter(String hostname, List chain) {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Intrinsics.checkNotNullParameter(hostname, "hostname");
      // The extensions API takes an array, so the list is copied into one.
      X509Certificate[] certificates = (X509Certificate[])chain.toArray(new X509Certificate[0]);

      try {
         // RSA is passed as the auth type for every chain; on success the platform's verified
         // chain is returned, not the input list.
         List<X509Certificate> trusted = this.trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname);
         Intrinsics.checkNotNullExpressionValue(trusted, "x509TrustManagerExtensio…ficates, \"RSA\", hostname)");
         return trusted;
      } catch (CertificateException e) {
         Throwable exception = new SSLPeerUnverifiedException(e.getMessage());
         exception.initCause(e);
         // rethrow always throws, so this statement is never reached but lets the method end
         // without a return.
         throw rethrow(exception);
      }
   }

   @Override
   public final boolean equals(Object other) {
      // Identity comparison, matching hashCode's use of identityHashCode, so the trust manager's
      // own equals is never consulted.
      return other instanceof CertificateChainValidator && ((CertificateChainValidator)other).trustManager == this.trustManager;
   }

   @Override
   public final int hashCode() {
      return System.identityHashCode(this.trustManager);
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
