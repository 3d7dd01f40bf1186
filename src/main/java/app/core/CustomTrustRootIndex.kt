/*
 * Finds the trusted root certificate that issued a given certificate by reflectively calling a
 * lookup method on a platform trust manager.
 */
package app.core

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import app.core.Pe0

/**
 * Looks up the trusted issuer of a certificate by reflectively calling
 * [findByIssuerAndSignatureMethod] on the [trustManager].
 */
internal data class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method,
) : Pe0 {
    override fun a(certificate: X509Certificate): X509Certificate? {
        return try {
            // The lookup takes the certificate as its only argument, and its result is cast to a
            // TrustAnchor.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, certificate) as TrustAnchor
            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // Any exception thrown by the lookup itself yields null.
            null
        }
    }
}
