/*
 * Declares load and loadCached, each taking a request, target and descriptor.
 */
package app.core;

public interface Loader extends QueryDao {
   Object load(Request request, Target target, KeyedDescriptor descriptor);

   Object loadCached(Request request, Target target, KeyedDescriptor descriptor);
}
