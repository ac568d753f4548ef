/*
 * Checks that, with Play services missing, the splash shows their dialog and starts no other
 * activity.
 */
package com.welretra.mychalk.ui.splash

import android.app.AlertDialog
import host.waitFor
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Without host.ShadowGoogleApiAvailability: under Robolectric the real GoogleApiAvailability reports Play services missing. */
@RunWith(RobolectricTestRunner::class)
class SplashPlayServicesTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun withoutPlayServicesTheSplashShowsTheirDialogAndGoesNoFurther() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        // The cast is to the platform AlertDialog, so it fails if the latest dialog is of any
        // other type.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).message.contains("Google Play services"))
        // waitFor throws after about five seconds with no started activity, and runCatching turns
        // that into null. So the assertion passes only if nothing was started in that time.
        assertNull(runCatching { waitFor("a next screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } }.getOrNull())
    }
}
