/*
 * Four readiness states for an ad, with no fields or behaviour.
 */
package app.core;

public enum AdReadyState
{
    ADN_NO_READY_API, 
    AD_IS_READY, 
    AD_IS_EXPIRED, 
    AD_IS_NOT_READY;
}
