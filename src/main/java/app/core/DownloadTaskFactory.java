/*
 * Wires one download task per request. The request key names a language pair that feeds a detector
 * inside the HTTP wrapper, and the task and its fetcher share that wrapper. An updater writes
 * results through a cache writer at the normalized file name. The system download manager,
 * repository and file cache are passed through unchanged.
 */
package app.core;

import android.app.DownloadManager;
import android.content.Context;

/**
 * Creates download tasks from download requests.
 */
public final class DownloadTaskFactory {

  public final ContextSupplier database;
  public final Context context;
  public final NetworkTools networkTools;
  public final DownloadRepository downloadRepository;
  public final ModuleOptions fileCache;

  public DownloadTaskFactory(ContextSupplier database, Context context,
      NetworkTools networkTools,
      UrlPatternProvider urlPatternProvider,
      DownloadRepository downloadRepository,
      ModuleOptions fileCache) {
    this.database = database;
    this.context = context;
    this.networkTools = networkTools;
    this.downloadRepository = downloadRepository;
    this.fileCache = fileCache;
  }

  public final DownloadTask createDownloadTask(DownloadRequest downloadRequest) {

    // The key must hold source and target joined by an underscore: en_de gives source en and
    // target de. A key without an underscore throws, and any parts after the second are ignored.
    String[] parts = downloadRequest.getKey().split("_");
    LanguagePair languagePair = new LanguagePair();
    languagePair.source = parts[0];
    languagePair.target = parts[1];
    LanguageDetector detector = new LanguageDetector(languagePair);

    TranslationOverlayHolder urlConnectionWrapper =
        new TranslationOverlayHolder(networkTools.httpClient, networkTools.headers, detector);

    Object taskShared = DownloadTask.shared;
    Object updaterShared = TranslationUpdater.shared;
    Object writerShared = CacheWriter.shared;
    TranslationUpdater translationUpdater = new TranslationUpdater(database, downloadRequest, downloadRepository,
        new CacheWriter(database, PathUtils.normalize(downloadRequest.fileName)));
    CsdFetcher csdFetcher = new CsdFetcher(urlConnectionWrapper);
    DownloadManager androidDownloadManager =
        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    return new DownloadTask(context, translationUpdater, downloadRequest, urlConnectionWrapper,
        csdFetcher,
        androidDownloadManager, downloadRepository, fileCache);
  }
}
