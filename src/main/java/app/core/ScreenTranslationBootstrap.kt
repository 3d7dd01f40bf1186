package app.core

import com.torvenix.aitranslation.ZgTranslationApplication
import com.torvenix.translation.common.data.screen.ScreenTranslationRemoteState
import com.torvenix.translation.common.data.screen.ScreenTranslationRepository
import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService
import timber.log.Timber

/**
屏幕翻译运行时引导类。
从远端获取屏幕翻译运行时状态，同步本地会话，并启动实时或单次屏幕翻译。
@param application [TranslationApplication] 用于创建远端仓储并获取应用上下文
@property repository [ScreenTranslationRepository] 远端数据仓储，获取运行时状态并上报屏幕事件
@property context 应用上下文，用于读写会话和启动悬浮服务

ScreenTranslationBootstrap — screen translation runtime bootstrap.
Fetches the remote screen runtime state, syncs the local session and
starts live or single-shot screen translation.
@param application [TranslationApplication] Used to create the repository and obtain the application context.
@property repository [ScreenTranslationRepository] Remote repository for the runtime state and screen events.
@property context Application context used to read and store the session and to start the overlay service.
 */
class ScreenTranslationBootstrap(
    application: ZgTranslationApplication,
) {
    /** 远程数据仓储，用于获取远程状态和上报事件 / Repository for fetching remote runtime state and reporting events */
    private val repository = ScreenTranslationRepository(application)
    /** 应用上下文 / Application context */
    @JvmField
    val context = application.applicationContext

    /**
    同步屏幕路由。
    从远端获取运行时状态，写入本地会话，并据此确定路由模式。
    @param executionDecision [LanguagePair] 源语言
    @param storageDecision [LanguagePair] 目标语言
    @param selectedPriceTierForShare [Boolean] 写入快照，并参与路由模式的判断
    @return [ScreenTranslationSnapshot] 同步后的快照；出错时为不可用快照

    Synchronise the screen route with the server.
    Fetches the remote runtime state, stores it in the local session and derives the route mode from it.
    @param executionDecision [LanguagePair] Source language.
    @param storageDecision [LanguagePair] Target language.
    @param selectedPriceTierForShare [Boolean] Passed into the snapshot and used when resolving the route mode.
    @return [ScreenTranslationSnapshot] The snapshot after sync, or an unavailable snapshot on error.
     */
    suspend fun syncScreenRoute(
        executionDecision: LanguagePair,
        storageDecision: LanguagePair,
        selectedPriceTierForShare: Boolean,
    ): ScreenTranslationSnapshot {
        return runCatching {
            val remote = repository.fetchScreenRuntime(ScreenClient.CURRENT.id)
            val snapshot = ModeRepository.loadSession(context)
            val statusMessage = if (remote.routeEnabled) {
                ErrorInfo(
                    "远端引导已同步，离线包 ${remote.offlinePackageVersion} 可用于屏幕翻译准备。",
                    "Remote bootstrap synced. Offline pack ${remote.offlinePackageVersion} is ready for screen translation.",
                )
            } else {
                ErrorInfo(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                )
            }
            val synced = applyRemoteState(
                session = snapshot,
                remoteState = remote,
                executionDecision = executionDecision,
                storageDecision = storageDecision,
                statusMessage = statusMessage,
            )
            ModeRepository.saveSession(context, synced)
            val mode = if (remote.routeEnabled) {
                resolveRouteMode(synced, selectedPriceTierForShare)
            } else {
                RouteMode.UNAVAILABLE
            }
            buildUiState(
                session = synced,
                selectedPriceTierForShare = selectedPriceTierForShare,
                routeMode = mode,
                statusMessage = if (remote.routeEnabled) {
                    ErrorInfo(
                        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    )
                } else {
                    ErrorInfo(
                        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    )
                },
            )
        }.getOrElse { throwable ->
            val tag = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
            val message = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
            Timber.tag(tag)
            Timber.e(throwable, message)
            buildUiState(
                session = ModeRepository.loadSession(context),
                selectedPriceTierForShare = selectedPriceTierForShare,
                routeMode = RouteMode.UNAVAILABLE,
                statusMessage = ErrorInfo(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                ),
            )
        }
    }

    /**
    启动屏幕翻译流程。
    检查远端状态与路由可用性后，更新会话、启动悬浮服务并上报启动事件。
    @param mode [ScanMode] 扫描模式（实时或单次）
    @param executionDecision [LanguagePair] 源语言
    @param storageDecision [LanguagePair] 目标语言
    @param selectedPriceTierForShare [Boolean] 写入快照
    @return [ScreenTranslationSnapshot] 翻译快照；出错时为不可用快照

    Launch the screen translation flow.
    Checks the remote state and route availability, updates the session,
    starts the overlay service and reports the start event.
    @param mode [ScanMode] Scan mode (live or single-shot).
    @param executionDecision [LanguagePair] Source language.
    @param storageDecision [LanguagePair] Target language.
    @param selectedPriceTierForShare [Boolean] Passed into the snapshot.
    @return [ScreenTranslationSnapshot] The resulting snapshot, or an unavailable snapshot on error.
     */
    suspend fun startScreenTranslation(
        mode: ScanMode,
        executionDecision: LanguagePair,
        storageDecision: LanguagePair,
        selectedPriceTierForShare: Boolean,
    ): ScreenTranslationSnapshot {
        // 尚无屏幕捕获授权时，只有本地会话就绪才能继续 / Without a capture grant, only a ready local session may continue
        if (CaptureSession.result == null && CaptureSession.request == null) {
            if (!ModeRepository.loadSession(context).isServiceActive()) {
                return buildUiState(
                    session = ModeRepository.loadSession(context),
                    selectedPriceTierForShare = selectedPriceTierForShare,
                    routeMode = RouteMode.UNAVAILABLE,
                    statusMessage = ErrorInfo(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                    ),
                )
            }
        }
        return runCatching {
            val remote = fetchBootstrapState()
            if (!remote.routeEnabled) {
                val synced = applyRemoteState(
                    session = ModeRepository.loadSession(context),
                    remoteState = remote,
                    executionDecision = executionDecision,
                    storageDecision = storageDecision,
                    statusMessage = ErrorInfo(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                    ),
                )
                ModeRepository.saveSession(context, synced)
                return@runCatching buildUiState(
                    session = synced,
                    selectedPriceTierForShare = selectedPriceTierForShare,
                    routeMode = RouteMode.UNAVAILABLE,
                    statusMessage = ErrorInfo(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                    ),
                )
            }

            val decision = LabelPairs.createPair(mode, executionDecision, storageDecision)
            val startPrimary = ErrorInfo.render(decision.primary())
            val startFallback = ErrorInfo.render(decision.fallback())
            val statusMessage = buildStatusText(remote, mode)
            val synced = applyRemoteState(
                session = ModeRepository.loadSession(context),
                remoteState = remote,
                executionDecision = executionDecision,
                storageDecision = storageDecision,
                statusMessage = statusMessage,
            ).copy(
                capturePermissionGranted = true,
                serviceActive = true,
                servicePaused = false,
                lastSessionMode = mode,
                resultOverlayVisible = true,
                previewOriginalText = startPrimary,
                previewTranslatedText = startFallback,
            )
            ModeRepository.saveSession(context, synced)
            when (mode) {
                ScanMode.LIVE -> {
                    ScreenTranslationOverlayService.startLive(
                        context,
                        executionDecision,
                        storageDecision,
                        startPrimary,
                        startFallback,
                        statusMessage,
                    )
                    repository.reportScreenEvent(liveStartEvent, ScreenClient.CURRENT.id)
                }

                ScanMode.SINGLE_SHOT -> {
                    ScreenTranslationOverlayService.startSingleShot(
                        context,
                        executionDecision,
                        storageDecision,
                        startPrimary,
                        startFallback,
                        statusMessage,
                    )
                    repository.reportScreenEvent(singleShotStartEvent, ScreenClient.CURRENT.id)
                }
            }
            val routeMode = if (mode == ScanMode.LIVE) RouteMode.LIVE_RUNNING else RouteMode.SINGLE_SHOT_RUNNING
            val message = if (mode == ScanMode.LIVE) {
                ErrorInfo(
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                )
            } else {
                ErrorInfo(
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                )
            }
            buildUiState(
                session = synced,
                selectedPriceTierForShare = selectedPriceTierForShare,
                routeMode = routeMode,
                statusMessage = message,
            )
        }.getOrElse { throwable ->
            val tag = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
            val message = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
            Timber.tag(tag)
            Timber.e(throwable, message)
            buildUiState(
                session = ModeRepository.loadSession(context),
                selectedPriceTierForShare = selectedPriceTierForShare,
                routeMode = RouteMode.UNAVAILABLE,
                statusMessage = ErrorInfo(
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                ),
            )
        }
    }

    /**
    获取远端运行时状态；失败时记录日志并返回本地兜底状态。
    Fetches the remote runtime state; on failure logs it and returns a local fallback state.
     */
    suspend fun fetchBootstrapState(): ScreenTranslationRemoteState {
        val result = runCatching {
            repository.fetchScreenRuntime(ScreenClient.CURRENT.id)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val tag = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
            val message = "Using local screen route fallback because bootstrap sync failed: " + error.message
            Timber.tag(tag)
            Timber.w(message)
        }
        return result.getOrElse {
            // never synced: no sync time, so its quota is not taken as the server's
            ScreenTranslationRemoteState(
                routeEnabled = true,
                remainingMinutes = 0,
                memberActive = false,
                offlinePackageVersion = defaultPackVersion,
                0L,
            )
        }
    }

    /** 按扫描模式生成启动后的状态文案 / Status text shown after starting in the given scan mode */
    fun buildStatusText(remoteState: ScreenTranslationRemoteState, mode: ScanMode): ErrorInfo {
        return when (mode) {
            ScanMode.LIVE -> ErrorInfo(
                "实时翻译服务已连接，离线包 ${remoteState.offlinePackageVersion}",
                "Live translation is connected and offline pack ${remoteState.offlinePackageVersion} is active.",
            )

            ScanMode.SINGLE_SHOT -> ErrorInfo(
                "${remoteState.offlinePackageVersion} 用于当前翻译结果。",
                "The single-shot recognition was submitted and offline pack ${remoteState.offlinePackageVersion} is applied.",
            )
        }
    }

    /** 由会话生成界面快照 / Builds the UI snapshot from the session */
    fun buildUiState(
        session: PersistedScreenTranslationSession,
        selectedPriceTierForShare: Boolean,
        routeMode: RouteMode,
        statusMessage: ErrorInfo,
    ): ScreenTranslationSnapshot {
        val sourceLanguage = LanguagePair.fromCode(session.sourceLanguageCode)
        val targetLanguage = LanguagePair.entries.firstOrNull { it.code == session.targetLanguageCode }
            ?: LanguageRegistry.resolveDefault(sourceLanguage)
        var sessionStatus = session.sessionSummary
        // 会话文案为空时按路由模式补默认文案 / Falls back to a route-specific text when the session text is blank
        if (sessionStatus.title.isBlank() || sessionStatus.message.isBlank()) {
            sessionStatus = when (routeMode) {
                RouteMode.READY -> ErrorInfo(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                )

                RouteMode.LIVE_RUNNING -> ErrorInfo(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                )

                RouteMode.SINGLE_SHOT_RUNNING -> ErrorInfo(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                )

                RouteMode.PAUSED -> ErrorInfo(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                )

                else -> ErrorInfo(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                )
            }
        }
        val primaryText = session.previewOriginalText
        val primary = if (primaryText.isBlank()) {
            ErrorInfo(
                StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
            )
        } else {
            ErrorInfo(primaryText, primaryText)
        }
        val fallbackText = session.previewTranslatedText
        val fallback = if (fallbackText.isBlank()) {
            ErrorInfo(
                StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
            )
        } else {
            ErrorInfo(fallbackText, fallbackText)
        }
        // 仅在与远端同步过后才展示剩余时长和会员状态 / Remaining minutes and membership are shown only after a remote sync
        val remainingMinutes = if (session.remoteQuotaSynced) session.remainingMinutes else null
        val memberActive = if (session.remoteQuotaSynced) session.memberActive else null
        return ScreenTranslationSnapshot(
            routeMode,
            selectedPriceTierForShare,
            session.capturePermissionGranted,
            sourceLanguage,
            targetLanguage,
            session.serviceActive,
            session.resultOverlayVisible,
            session.lastSessionMode,
            sessionStatus,
            primary,
            fallback,
            statusMessage,
            remainingMinutes,
            memberActive,
        )
    }

    /** 将远端状态和语言选择写入会话 / Writes the remote state and the language choice into the session */
    fun applyRemoteState(
        session: PersistedScreenTranslationSession,
        remoteState: ScreenTranslationRemoteState,
        executionDecision: LanguagePair,
        storageDecision: LanguagePair,
        statusMessage: ErrorInfo,
    ): PersistedScreenTranslationSession {
        return session.copy(
            sourceLanguageCode = executionDecision.code,
            targetLanguageCode = storageDecision.code,
            sessionSummary = statusMessage,
            remoteQuotaSynced = remoteState.syncedAtMillis > 0L,
            remainingMinutes = remoteState.remainingMinutes,
            memberActive = remoteState.memberActive,
            offlinePackageVersion = remoteState.offlinePackageVersion,
        )
    }

    /** 由会话状态确定路由模式 / Derives the route mode from the session state */
    fun resolveRouteMode(session: PersistedScreenTranslationSession, selectedPriceTierForShare: Boolean): RouteMode {
        return when {
            session.serviceActive && session.servicePaused -> RouteMode.PAUSED
            session.serviceActive && session.lastSessionMode == ScanMode.SINGLE_SHOT -> RouteMode.SINGLE_SHOT_RUNNING
            session.serviceActive -> RouteMode.LIVE_RUNNING
            selectedPriceTierForShare && session.capturePermissionGranted -> RouteMode.READY
            else -> RouteMode.IDLE
        }
    }

    companion object {
        /** 实时翻译启动事件 / Event reported when live translation starts */
        @JvmField
        val liveStartEvent: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())

        /** 单次翻译启动事件 / Event reported when single-shot translation starts */
        @JvmField
        val singleShotStartEvent: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())

        /** 远端状态获取失败时使用的离线包版本 / Offline pack version used when the remote state cannot be fetched */
        @JvmField
        val defaultPackVersion: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
    }
}
