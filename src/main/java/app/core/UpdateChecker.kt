/*
 * Finds out whether a newer app build should be offered to the user, and whether the update is
 * required. It fetches version info once, caches it in memory for this instance, and streams its
 * changelogs. Only entries this device can run are kept. These are reduced to the highest version,
 * with a flag that is true if any of them is marked unsupported. That result becomes Some only if
 * it is newer than the installed build and is either required or at least a day past the stored
 * check time. Callers call recordUpdateCheck to restart that one-day wait.
 */
package app.core

import android.content.SharedPreferences
import android.os.Build
import com.welretra.android.shared.data.models.VersionInfo
import com.welretra.android.shared.data.network.VersionService
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.joda.time.DateTime
import org.joda.time.Days

class UpdateChecker(
    private val preferences: SharedPreferences,
    private val versionService: VersionService,
    private val app: String,
    private val versionCode: Int
) {

    companion object {
        private const val LAST_CHECKED_KEY = "update_last_checked"
    }

    private var versionInfo: VersionInfo? = null

    private fun changelogs(info: VersionInfo): ObservableSource<VersionInfo.Changelog> =
        Observable.fromIterable(info.changelog)

    /**
     * The >= keeps the installed build's own changelog, so its supported flag still counts towards
     * the required flag.
     */
    private fun isApplicable(changelog: VersionInfo.Changelog): Boolean =
        changelog.version >= versionCode && changelog.released && changelog.minSdk <= Build.VERSION.SDK_INT

    private fun withSupportFlag(changelog: VersionInfo.Changelog): Pair<VersionInfo.Changelog, Boolean> =
        changelog to !changelog.supported

    // Flattens down to the latest version, keeping track of whether any newer release drops support for this one
    private fun pickLatest(
        a: Pair<VersionInfo.Changelog, Boolean>,
        b: Pair<VersionInfo.Changelog, Boolean>
    ): Pair<VersionInfo.Changelog, Boolean> = run {
        (if (a.first.version > b.first.version) a.first else b.first) to (a.second || b.second)
    }

    /**
     * Example with versionCode 10 and changelogs 10 (unsupported) and 12 (supported): the reduced
     * pair is (12, true), so Some is returned whatever the last check time.
     */
    private fun toUpdateResult(
        last: DateTime,
        time: DateTime,
        latest: Pair<VersionInfo.Changelog, Boolean>
    ): DataResult<Pair<VersionInfo.Changelog, Boolean>> = run {
        val (changelog, required) = latest
        // When nothing was ever recorded, last is the epoch, so the day test passes.
        if (versionCode < changelog.version && (required || Days.daysBetween(last, time) >= Days.ONE))
            DataResult.Some(latest)
        else
            DataResult.None
    }

    private fun noneOnError(@Suppress("UNUSED_PARAMETER") error: Throwable): DataResult<Pair<VersionInfo.Changelog, Boolean>> =
        DataResult.None

    /**
     * A fetch error becomes a default VersionInfo, which is cached too, so later calls on this
     * instance reuse it rather than fetching again.
     */
    private fun fetchVersionInfo(): Observable<VersionInfo> = run {
        versionInfo.let { info ->
            if (info == null) {
                return versionService.getVersions(app)
                    .onErrorReturn { emptyVersionInfo(it) }
                    .doOnNext { cacheVersionInfo(it) }
            }
            Observable.just(info)
        }
    }

    private fun emptyVersionInfo(@Suppress("UNUSED_PARAMETER") error: Throwable): VersionInfo = VersionInfo()

    private fun cacheVersionInfo(info: VersionInfo) {
        versionInfo = info
    }

    fun checkForUpdate(): Maybe<DataResult<Pair<VersionInfo.Changelog, Boolean>>> {
        val now = DateTime.now()
        val lastTime = DateTime(preferences.getLong(LAST_CHECKED_KEY, 0L))
        // Errors anywhere in the chain map to None, and an empty stream (no applicable changelog)
        // also ends as None.
        return fetchVersionInfo()
            .flatMap(this::changelogs)
            .filter(this::isApplicable)
            .map(this::withSupportFlag)
            .reduce(this::pickLatest)
            .map { toUpdateResult(lastTime, now, it) }
            .onErrorReturn(this::noneOnError)
            .defaultIfEmpty(DataResult.None)
    }

    /**
     * Stores midnight of today in the default time zone, so the next prompt can come once the
     * calendar day changes rather than 24 hours later.
     */
    fun recordUpdateCheck() {
        preferences.edit()
            .putLong(LAST_CHECKED_KEY, DateTime.now().withMillisOfDay(0).millis)
            .apply()
    }
}
