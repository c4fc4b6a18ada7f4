/*
 * Checks BuzzPermissionActivity when the overlay permission already exists. Created from the
 * intent that its getIntent builds, the activity posts a PopPermissionCompleteEvent on RxBus while
 * it is being created and then finishes itself.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.rxbus.RxBus
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * The screen BuzzAdPop.requestOverlayPermission opens: with the permission already granted it
 * reports a grant on the bus at once and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuzzPermissionActivityTest {
    @Test
    fun grantedPermissionIsReportedAndTheScreenCloses() {
        ShadowSettings.setCanDrawOverlays(true)
        // The subscriber is registered before the activity exists, because the event is posted
        // while the activity is created.
        val events = RxBus.register(PopPermissionCompleteEvent::class.java).test()

        val intent = BuzzPermissionActivity.getIntent(RuntimeEnvironment.getApplication(), "pop-unit", R.string.bz_pop_default_name)
        // Only onCreate runs; the report and the finish do not wait for start or resume.
        val activity = Robolectric.buildActivity(BuzzPermissionActivity::class.java, intent).create().get()

        events.assertValue { it.isGrant }
        assertTrue(activity.isFinishing)
        assertTrue(OverlayPermissionUseCase.hasPermission(activity))
    }
}
