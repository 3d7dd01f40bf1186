/*
 * Empty interface; implementors gain only this type, no methods.
 */
package app.core;

public interface ProtoContract {}
