/*
 * Empty binder stub for IWindowContainerToken, adding no members of its own.
 */
package app.core;

import android.window.IWindowContainerToken;

public final class WindowContainerTokenStub extends IWindowContainerToken.Stub {}
