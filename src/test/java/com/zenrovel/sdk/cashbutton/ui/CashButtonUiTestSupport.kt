package com.zenrovel.sdk.cashbutton.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLogin
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** The SDK set up as the host's start leaves it, signed in as a guest of the point stand-in. */
fun startSdkAsGuest(): PointStubServer {
    val server = PointStubServer().route()
    server.registerApp("app-1", "secret-1")
    CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
    PrefRepository.getInstance().clearAccounts()
    CashButtonSetting.updateChannelingProfile(null)
    CashButtonSetting.loginType = LoginType.NONE
    loginAsGuest()
    return server
}

/** Logs a guest in on the point server and stores the session as the SDK does; returns the guest's user id. */
fun loginAsGuest(): String {
    var login: ResUserLogin? = null
    ApiAccount.putLoginByGuest(response = object : IEnvelopeCallback<ResUserLogin> {
        override fun onSuccess(success: ResUserLogin) { login = success }
        override fun onFailure(failure: EnvelopeFailure) = throw AssertionError(failure.toString())
    })
    until("the guest login") { login != null }
    PrefRepository.Account.userID = "guest-" + AppConstants.Account.hashKey
    PrefRepository.Account.accessToken = login!!.accessToken
    return PrefRepository.Account.userID
}

fun until(what: String = "the condition", condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out waiting for $what", condition())
}

/** Forgets the cash button's last start: the stamp against double taps lives in the process, across tests and their clocks. */
fun forgetLastCashButtonStart() = CashButtonBehavior.Launcher::class.java.getDeclaredField("startLastExecutionTime")
    .run { isAccessible = true; setLong(null, 0L) }

/** Draws the activity's window into target/[name], to look at what a user sees. */
fun saveScreen(activity: Activity, name: String) {
    val screen = activity.window.decorView
    val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    screen.draw(Canvas(bitmap))
    File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * Opens a list screen while its list request to [path] finds no network (its proxy refuses it; the other requests go
 * through), waits for the list's error state, then taps its retry with the network back and waits for the one row.
 */
fun failedListRetries(path: String, open: () -> Activity) {
    val routed = ProxySelector.getDefault()
    ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI) =
            if (uri.path == path) listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1))) else routed.select(uri)
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
    })
    val screen = open()
    until("the error state") { screen.findViewById<View>(R.id.avt_cp_crwvl_innerError)?.visibility == View.VISIBLE }

    ProxySelector.setDefault(routed)
    screen.findViewById<View>(R.id.avt_cp_crwvl_button_retry).performClick()
    until("the row") { screen.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList).adapter?.itemCount == 1 }
}
