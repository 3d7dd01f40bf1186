package top.bienvenido.mundo

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import app.core.ActivityManagerStub
import app.core.CallDispatcher
import app.core.ConfigFactory
import app.core.ConfigRegistry
import app.core.FilterItemRegistryFactory
import app.core.FilterRegistry
import app.core.MundoActivityManagerImpl
import app.core.PermissionChecker
import app.core.ServiceLocator
import app.core.TaskFactory
import app.core.TaskRegistry
import app.core.ThreadPools
import com.torvenix.qingyi.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.bienvenido.mundo.common.initialize.MNative
import top.bienvenido.mundo.manifest.MundoActivity
import top.bienvenido.mundo.manifest.MundoIntermediary
import top.bienvenido.mundo.supervisor.MundoSupervisorProvider

/** The engine's shells as the platform starts them from the manifest. */
@RunWith(RobolectricTestRunner::class)
class MundoEngineShellTest {

    private lateinit var app: Application

    companion object {
        private const val AUTHORITY = "com.torvenix.qingyi.mundo.supervisor"
        private const val GUEST_ACTION = "com.guest.game.OPEN"

        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
    }

    @Test
    fun supervisorProviderInstallsTheEngineFactoriesAndAnswersEveryCallAlike() {
        assertNotNull(app.packageManager.resolveContentProvider(AUTHORITY, 0))
        Robolectric.setupContentProvider(MundoSupervisorProvider::class.java, AUTHORITY)

        assertSame(PermissionChecker.instance, ServiceLocator.shared.factory)
        assertSame(FilterItemRegistryFactory.instance, FilterRegistry.shared.factory)
        assertSame(TaskFactory.instance, TaskRegistry.shared.factory)
        assertSame(ConfigFactory.instance, ConfigRegistry.shared.factory)
        // the engine's activity manager is reached through its asInterface reference
        assertSame(MundoActivityManagerImpl.instance, ActivityManagerStub.INSTANCE.get())

        val uri = Uri.parse("content://$AUTHORITY/apps")
        assertSame(CallDispatcher.emptyResult, app.contentResolver.call(uri, "anything", "x", null))
        assertNull(app.contentResolver.query(uri, null, null, null, null))
        assertNull(app.contentResolver.insert(uri, null))
        assertEquals(0, app.contentResolver.delete(uri, null, null))
    }

    private fun guestActivity(): ComponentName {
        val guest = ComponentName("com.guest.game", "com.guest.game.MainActivity")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(guest)
        pm.addIntentFilterForActivity(guest, IntentFilter(GUEST_ACTION).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        return guest
    }

    private fun startIntermediary(intent: Intent): MundoIntermediary {
        intent.component = ComponentName(app, MundoIntermediary::class.java)
        val activity = Robolectric.buildActivity(MundoIntermediary::class.java, intent).create().get()
        ThreadPools.singleThreadExecutor.submit {}.get() // the resolving task ran
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun intermediaryHandsTheIntentToTheActivityThatTakesItAndCloses() {
        val guest = guestActivity()
        val activity = startIntermediary(Intent(GUEST_ACTION).putExtra("level", 3))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(guest, started.component)
        assertEquals(3, started.getIntExtra("level", 0))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newTaskIntentIsNotGivenTheCallersResult() {
        guestActivity()
        val activity = startIntermediary(Intent(GUEST_ACTION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(0, started.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }

    @Test
    fun intermediaryClosesWhenNothingTakesTheIntent() {
        val activity = startIntermediary(Intent("com.nobody.ACTION"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stubActivitiesAreDeclaredAndTheNativePartFailsQuietly() {
        for (name in listOf("STUB", "STUB1", "STUB24H")) {
            val cls = "top.bienvenido.mundo.manifest.MundoActivity\$Companion\$$name"
            assertNotNull(app.packageManager.getActivityInfo(ComponentName(app, cls), 0))
        }
        assertNotNull(Robolectric.buildActivity(MundoActivity.Companion.STUB12H::class.java).setup().get())
        MNative.callIoctlQuietly(MNative.DEFAULT_CODE, null) // no libxijkplayer here: nothing happens
    }
}
