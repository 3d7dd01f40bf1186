/*
 * Resets the shared TextSyncTranslator and the OCR and translation-service objects it holds, then
 * wires them up again for one package. Source and target language codes come from KvStore2 under
 * keys built from the package name. Empty values get a default and are written back. The
 * translation mode comes from IntervalController when it is paused; otherwise DeviceCheck chooses
 * PRIMARY or SECONDARY. The mode is then stored back into IntervalController and marked paused, so
 * every later mode lookup in this flow returns the same value.
 */
package com.market.synctranslate;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.DeviceCheck;
import app.core.KvStore2;
import app.core.LanguageCodes;
import app.core.OcrTranslator;
import app.core.OcrServiceStartTask;
import app.core.StringFogDecoder;
import app.core.TextSyncTranslator;
import app.core.ThreadPoolManager;
import app.core.IntervalController;
import app.core.TranslationEngine;
import app.core.TranslationService;

public abstract class TranslatorManager {

    public static void init(Context context, String packageName) {
        StringFogImpl stringFog = StringFogDecoder.stringFog;
        Intrinsics.checkNotNullParameter(context, stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(packageName, stringFog.decrypt(new byte[]{}, new byte[]{}));

        // 释放已有的翻译组件
        TextSyncTranslator instance = TextSyncTranslator.getInstance();
        // Teardown runs innermost first (thread pool, then OCR owner, then translation service) so
        // each static singleton is nulled only after the object it holds is released.
        OcrTranslator owner = instance.owner;
        if (owner != null) {
            ThreadPoolManager ocrService = owner.ocrService;
            if (ocrService != null) {
                ExecutorService executor = ocrService.executor;
                if (executor != null && !executor.isShutdown()) {
                    ocrService.executor.shutdown();
                }
                ocrService.started = false;
                ocrService.tasks.clear();
                ocrService.tasks = null;
                ThreadPoolManager.instance = null;
                Log.d(ThreadPoolManager.TAG, stringFog.decrypt(new byte[]{}, new byte[]{}));
                owner.ocrService = null;
            }
            OcrTranslator.instance = null;
            Log.d(OcrTranslator.label, stringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // The engine is released before the reference is dropped, so its own resources are freed
        // rather than left to the collector.
        TranslationService listener = instance.listener;
        if (listener != null) {
            TranslationEngine engine = listener.engine;
            if (engine != null) {
                engine.release();
                listener.engine = null;
            }
            TranslationService.instance = null;
            Log.d(TranslationService.logTag, stringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        instance.initialized = false;
        instance.started = false;
        TextSyncTranslator.instance = null;
        String logTag = TextSyncTranslator.logTag;
        Log.d(logTag, stringFog.decrypt(new byte[]{}, new byte[]{}));
        instance.queue.clear();
        instance.cache.clear();
        instance.history.clear();
        instance.translating = false;

        // The key is "source_lang_" plus the package name, so each package keeps its own pair; an
        // empty stored string is treated as unset.
        String sourceLanguageCode = KvStore2.getString("source_lang_" + packageName, "");
        if (sourceLanguageCode.length() == 0) {
            sourceLanguageCode = stringFog.decrypt(new byte[]{}, new byte[]{});
        }
        KvStore2.put(sourceLanguageCode, "source_lang_" + packageName);

        Set<String> set = ArraysKt.toSet(new String[]{});
        String targetLanguageCode = KvStore2.getString("target_lang_" + packageName, "");
        if (targetLanguageCode.length() == 0) {
            targetLanguageCode = Resources.getSystem().getConfiguration().locale.getLanguage();
            if (!set.contains(targetLanguageCode)) {
                targetLanguageCode = stringFog.decrypt(new byte[]{}, new byte[]{});
            }
            KvStore2.put(targetLanguageCode, "target_lang_" + packageName);
        }
        Log.d(stringFog.decrypt(new byte[]{}, new byte[]{}), " targetLang: " + targetLanguageCode);

        TextSyncTranslator textSyncTranslator = TextSyncTranslator.getInstance();
        IntervalController tickCounter = IntervalController.getInstance();
        // A paused IntervalController holds a mode chosen earlier, and that mode wins; otherwise
        // DeviceCheck decides, for example supported gives PRIMARY.
        LanguageCodes mode = tickCounter.paused ? tickCounter.mode : (DeviceCheck.isSupported() ? LanguageCodes.PRIMARY : LanguageCodes.SECONDARY);

        if (textSyncTranslator.initialized) {
            Log.d(logTag, stringFog.decrypt(new byte[]{}, new byte[]{}));
            // IntervalController.mode can be null while paused, so SECONDARY is the last fallback.
            if (mode == null) {
                mode = LanguageCodes.SECONDARY;
            }
            textSyncTranslator.mode = mode;

            IntervalController tickCounter2 = IntervalController.getInstance();
            LanguageCodes langCode = textSyncTranslator.mode;
            if (langCode == null) {
                langCode = DeviceCheck.isSupported() ? LanguageCodes.PRIMARY : LanguageCodes.SECONDARY;
            }
            tickCounter2.mode = langCode;
            tickCounter2.paused = true;

            textSyncTranslator.setLanguagePair(sourceLanguageCode, targetLanguageCode);
        } else {
            textSyncTranslator.enabled = true;
            if (mode == null) {
                mode = LanguageCodes.SECONDARY;
            }
            textSyncTranslator.mode = mode;

            // Double-checked locking creates one OcrTranslator even if init runs on several
            // threads at once.
            if (OcrTranslator.instance == null) {
                synchronized (OcrTranslator.class) {
                    if (OcrTranslator.instance == null) {
                        OcrTranslator.instance = new OcrTranslator();
                    }
                }
            }
            textSyncTranslator.owner = OcrTranslator.instance;
            textSyncTranslator.listener = TranslationService.getInstance();

            IntervalController tickCounter2 = IntervalController.getInstance();
            LanguageCodes langCode = textSyncTranslator.mode;
            if (langCode == null) {
                langCode = DeviceCheck.isSupported() ? LanguageCodes.PRIMARY : LanguageCodes.SECONDARY;
            }
            tickCounter2.mode = langCode;
            tickCounter2.paused = true;

            OcrTranslator ownerInstance = textSyncTranslator.owner;
            if (ThreadPoolManager.instance == null) {
                synchronized (ThreadPoolManager.class) {
                    if (ThreadPoolManager.instance == null) {
                        ThreadPoolManager.instance = new ThreadPoolManager();
                    }
                }
            }
            ThreadPoolManager ocrServiceInstance = ThreadPoolManager.instance;
            ownerInstance.ocrService = ocrServiceInstance;

            // The start task is submitted only when the pool reports it has not started, which
            // avoids a second start on a reused instance.
            if (ocrServiceInstance.started) {
                Log.d(ThreadPoolManager.TAG, stringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                ocrServiceInstance.executor.execute(new OcrServiceStartTask(ocrServiceInstance));
            }

            TranslationService listenerInstance = textSyncTranslator.listener;
            // The application context is stored so the service does not keep a reference to the
            // caller's Activity.
            listenerInstance.context = context.getApplicationContext();
            IntervalController tickCounter3 = IntervalController.getInstance();
            listenerInstance.mode = tickCounter3.paused ? tickCounter3.mode : (DeviceCheck.isSupported() ? LanguageCodes.PRIMARY : LanguageCodes.SECONDARY);
            // 创建翻译引擎并用应用上下文初始化
            (listenerInstance.engine = listenerInstance.createEngine()).init(listenerInstance.context);

            Log.d(TranslationService.logTag, stringFog.decrypt(new byte[]{}, new byte[]{}) + stringFog.decrypt(new byte[]{}, new byte[]{}));

            textSyncTranslator.setLanguagePair(sourceLanguageCode, targetLanguageCode);
            textSyncTranslator.initialized = true;
            Log.d(logTag, stringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        KvStore2.put(packageName, stringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
