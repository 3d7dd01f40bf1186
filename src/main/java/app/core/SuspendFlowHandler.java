/*
 * Declares two continuation-passing handler methods, one of which also takes an item and a block.
 */
package app.core;

public interface SuspendFlowHandler extends HandlerBase {
    Object handleItem(SuspendLambda continuation);

    Object handleItemWith(HandlerItem item, SuspendFunction2 block, SuspendLambda continuation);
}
