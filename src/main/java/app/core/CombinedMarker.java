package app.core;

public interface CombinedMarker extends kotlin.coroutines.jvm.internal.SuspendFunction, kotlin.jvm.functions.Function2 {
}
