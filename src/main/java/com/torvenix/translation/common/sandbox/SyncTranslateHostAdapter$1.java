/*
 * Wraps a single SyncTranslateHostAdapter reference fixed at construction and adds no behaviour of
 * its own.
 */
package com.torvenix.translation.common.sandbox;

/**
 * 持有外部 {@link SyncTranslateHostAdapter} 的引用。
 */
public final class SyncTranslateHostAdapter$1 {
    public final SyncTranslateHostAdapter adapter;

    public SyncTranslateHostAdapter$1(SyncTranslateHostAdapter adapter) {
        this.adapter = adapter;
    }
}
