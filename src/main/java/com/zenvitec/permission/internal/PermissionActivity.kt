/*
 * Runs one system permission request for the permission names passed in its intent, turns the
 * callback arrays into PermissionResult entries, publishes them on RxBus as a
 * PermissionCompleteEvent, and then closes. Callers start it through getIntent and then wait on
 * the bus for that event. If the list is missing or empty, it finishes without publishing
 * anything.
 */
package com.zenvitec.permission.internal

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

internal class PermissionActivity : AppCompatActivity() {
    private val permissionList: MutableList<String> = mutableListOf()

    companion object {
        fun getIntent(context: Context, permissionList: Array<String>) =
            Intent(context, PermissionActivity::class.java).apply {
                putExtra("permission_list", permissionList)
                // NEW_TASK lets the activity be started from a Context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0, 0 turns off the enter transition; finish does the same for the exit.
        overridePendingTransition(0, 0)

        val permissionList: Array<String>? =
            intent.getStringArrayExtra("permission_list")

        if (permissionList.isNullOrEmpty()) {
            finish()
        } else {
            this.permissionList.addAll(permissionList.toList())
            ActivityCompat.requestPermissions(this, permissionList, 0)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Pairs entries by index only up to the shorter array, so a mismatched callback cannot
        // index out of bounds; for example, 2 permissions and 1 grant result give a single
        // PermissionResult.
        val minSize = minOf(grantResults.size, permissions.size)
        val permissionResultList = List(minSize) { index ->
            val grantResult = grantResults[index]
            val permission = permissions[index]
            val grantStatus = if (grantResult == PERMISSION_GRANTED) GrantStatus.GRANTED else GrantStatus.DENIED
            PermissionResult(permission, grantStatus)
        }

        RxBus.publish(
            PermissionCompleteEvent(
                permissionResultList = permissionResultList,
            ),
        )

        finish()
    }
}
