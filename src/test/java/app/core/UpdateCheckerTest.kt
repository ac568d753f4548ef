/*
 * Checks how UpdateChecker chooses an update from the version list a service reports, for a
 * running version code of 40600. Each checker gets an inline VersionService that returns the given
 * Observable, and shared preferences from the Robolectric application. check blocks until the
 * single result arrives.
 */
package app.core

import com.welretra.android.shared.data.models.VersionInfo
import com.welretra.android.shared.data.models.VersionInfo.Changelog
import com.welretra.android.shared.data.network.VersionService
import io.reactivex.Observable
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    // MyChalkApplication starts Koin for each test
    @After
    fun stopGraph() {
        stopKoin()
    }

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("local", 0)

    private fun checker(versions: Observable<VersionInfo>) = UpdateChecker(preferences, object : VersionService {
        override fun getVersions(appName: String) = versions
    }, "mychalk", 40600)

    private fun changelog(version: Int, supported: Boolean = true, released: Boolean = true, minSdk: Int = 21) =
        Changelog(DateTime.now(), version, "v$version", supported = supported, released = released, minSdk = minSdk)

    private fun check(checker: UpdateChecker) = checker.checkForUpdate().blockingGet()

    @Test
    fun offersTheNewestApplicableReleaseRequiredWhenThisVersionLostSupport() {
        // 40600 is marked unsupported, 40603 unreleased and 40602 needs SDK 99, so 40601 is the
        // only candidate, and the second value must be true because the running version lost
        // support.
        val info = VersionInfo(listOf(
            changelog(40600, supported = false), changelog(40601), changelog(40603, released = false), changelog(40602, minSdk = 99)
        ))
        val result = check(checker(Observable.just(info))) as DataResult.Some
        assertEquals(40601 to true, result.data.first.version to result.data.second)
    }

    @Test
    fun optionalUpdatesAreOfferedOnceADayAndFailuresMeanNoUpdate() {
        val optional = checker(Observable.just(VersionInfo(listOf(changelog(40601)))))
        assertTrue(check(optional) is DataResult.Some)
        // Once a check is recorded, the same optional update yields None, and a failing version
        // request yields None, not an error.
        optional.recordUpdateCheck()
        assertEquals(DataResult.None, check(optional))
        assertEquals(DataResult.None, check(checker(Observable.error(RuntimeException("offline")))))
    }
}
