package com.torvenix.translation.common.data.network

import android.app.Application
import app.core.AppContextHolder
import app.core.AppNetworkConfig
import backend.BackendServer
import com.torvenix.aitranslation.ZgTranslationApplication
import com.tencent.mmkv.MMKV

/**
 * For tests that need a backend of their own (TestDevice.backend() is the one shared by the JVM):
 * starts a fresh stand-in backend on loopback and points the app's settings at it (restored on stop).
 */
object TestBackend {
    const val ACCESS_ID = "test-access-id"
    const val ACCESS_SECRET = "test-access-secret"

    private val keys = listOf("API_DOMAIN", "BAMEN_USER_DOMAIN", "ACCESS_ID", "ACCESS_SECRET").map { "env.$it" }
    private var saved: Map<String, String?> = emptyMap()

    fun start(app: Application): BackendServer {
        val server = BackendServer.start(0, ACCESS_ID, ACCESS_SECRET)
        saved = keys.associateWith { System.getProperty(it) }
        System.setProperty("env.API_DOMAIN", server.baseUrl())
        System.setProperty("env.BAMEN_USER_DOMAIN", server.baseUrl())
        System.setProperty("env.ACCESS_ID", ACCESS_ID)
        System.setProperty("env.ACCESS_SECRET", ACCESS_SECRET)
        if (app !is ZgTranslationApplication) {
            // a test on a plain Application: the start work that ZgTranslationApplication does
            AppContextHolder.install(app)
            MMKV.initialize(app, app.filesDir.absolutePath)
        }
        // the Application pointed the network at the settings it started with; this server is new
        NetworkRuntime.initialize(AppNetworkConfig.config, false)
        return server
    }

    fun stop(server: BackendServer) {
        server.stop()
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }
}
