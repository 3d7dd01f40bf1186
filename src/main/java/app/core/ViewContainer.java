/*
 * Final subclass that adds nothing; all behavior comes from BaseViewContainer.
 */
package app.core;

public final class ViewContainer extends BaseViewContainer {
}
