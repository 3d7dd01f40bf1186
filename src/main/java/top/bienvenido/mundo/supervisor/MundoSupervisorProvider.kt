/*
 * Installs factory instances into several shared registries when the provider starts, and serves
 * no data otherwise. The platform runs onCreate once, when it creates the provider. That happens
 * before the hosting process's Application.onCreate, so the assignments to ServiceLocator,
 * FilterRegistry, TaskRegistry, ActivityManagerStub and ConfigRegistry take effect before most
 * other process code runs. Every query, insert, update, delete and type request returns null or
 * zero, and call always answers with CallDispatcher.emptyResult.
 */
package top.bienvenido.mundo.supervisor

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.core.ActivityManagerStub
import app.core.CallDispatcher
import app.core.ConfigFactory
import app.core.ConfigRegistry
import app.core.FilterRegistry
import app.core.FilterItemRegistryFactory
import app.core.MundoActivityManagerImpl
import app.core.PermissionChecker
import app.core.ServiceLocator
import app.core.TaskFactory
import app.core.TaskRegistry

class MundoSupervisorProvider : ContentProvider() {
    
    /**
     * Returning true tells the platform the provider loaded; nothing in this method reports
     * failure.
     */
    override fun onCreate(): Boolean {
        ServiceLocator.shared.factory = PermissionChecker.instance
        FilterRegistry.shared.factory = FilterItemRegistryFactory.instance
        TaskRegistry.shared.factory = TaskFactory.instance
        ActivityManagerStub.INSTANCE.factory = MundoActivityManagerImpl.instance
        ConfigRegistry.shared.factory = ConfigFactory.instance
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    /**
     * Every method name gets the same reply, and arg and extras are ignored.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return CallDispatcher.emptyResult
    }
}
