/*
 * Checks TutorialHelper.check, which either shows a TutorialDialog or answers through its
 * callback. The check helper drains the main looper after each call and returns the answer, with
 * null meaning the callback never ran. The test turns the tutorial setting on and marks a
 * first-time user with three coins. It then walks through showing the dialog, skipping it, and the
 * case where the coins are gone. tearDown switches the tutorial setting off again.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.TutorialHelper
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.dialog.TutorialDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Onboarding: the tutorial shows once for a user with coins, and never once the coins ran out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialHelperTest {

    @After
    fun tearDown() = AppConstants.Setting.Tutorial.updateSettings(false)

    /**
     * Returns null when check showed the dialog instead of answering, and true or false when it
     * answered.
     */
    private fun check(activity: Activity): Boolean? {
        var shown: Boolean? = null
        TutorialHelper.check(activity) { shown = it }
        shadowOf(Looper.getMainLooper()).idle()
        return shown
    }

    @Test
    fun tutorialShowsOnceAndNotAfterCoinsRanOut() {
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        AppConstants.Setting.Tutorial.updateSettings(true)
        PrefRepository.Tutorial.isFirst = true
        AppDataStore.Coin.balance = 3
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // null here: the dialog took the call, so the callback did not run.
        assertEquals(null, check(activity))
        val dialog = ShadowDialog.getLatestDialog() as TutorialDialog
        assertTrue(dialog.isShowing)
        // The skip button closes the dialog and clears the first-time flag.
        dialog.findViewById<View>(R.id.avt_cp_alcig_tv_skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(PrefRepository.Tutorial.isFirst)
        // Once the flag is cleared, check answers false without a dialog.
        assertEquals(false, check(activity))

        // No coins clears the first-time flag for good.
        PrefRepository.Tutorial.isFirst = true
        AppDataStore.Coin.balance = 0
        assertEquals(false, check(activity))
        AppDataStore.Coin.balance = 3
        // The coins are back, but the flag stayed cleared, so the answer is still false.
        assertEquals(false, check(activity))
    }
}
