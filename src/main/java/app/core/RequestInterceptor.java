/*
 * Single-method hook that turns an InterceptorChain into an HttpResponse.
 */
package app.core;

public interface RequestInterceptor {
    HttpResponse intercept(InterceptorChain chain);
}
