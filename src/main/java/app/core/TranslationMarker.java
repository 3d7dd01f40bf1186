/*
 * Extends MarkerBase without adding members, so it only marks implementing types.
 */
package app.core;

public interface TranslationMarker extends MarkerBase {}
