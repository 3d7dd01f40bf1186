/*
 * TEMPORARY: stands for SandboxRewardAdvActivity.kt until that file compiles (it needs the ad SDK wrapper, the
 * engine's launcher and the main-app service, none of which is in the build yet). Only
 * GameLifecycleCallBackImpl's instanceof checks and the floating menu's "watch an ad" entry name
 * it. Delete this file when SandboxRewardAdvActivity.kt leaves excluded-sources.txt.
 */
package com.torvenix.translation.common.sandbox.activity

import androidx.appcompat.app.AppCompatActivity

class SandboxRewardAdvActivity : AppCompatActivity()
