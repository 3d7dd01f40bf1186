package com.torvenix.translation.common.data.network

import android.app.Application
import app.core.AppNetworkConfig
import backend.BackendServer

/** Starts a fresh stand-in backend on loopback and points the app's settings at it (restored on stop). */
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
        // the Application pointed the network layer at the settings it started with
        NetworkRuntime.initialize(AppNetworkConfig.config, false)
        return server
    }

    fun stop(server: BackendServer) {
        server.stop()
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }
}
