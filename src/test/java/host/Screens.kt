package host

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Creates the content providers the manifest declares, as Android does at process start before
 * the first activity (Robolectric does not): ProcessLifecycleOwner's among them, which starts what
 * the app hangs on the process lifecycle (ConnectivityObserver, ApplicationFocusObserver).
 */
fun startProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<out ContentProvider>).create(it)
    }
}

/** Runs the main looper (and its clock, for frame callbacks) until [probe] gives a value, for at most about five seconds (Rx io() work ends on other threads). */
fun <T> waitFor(what: String, probe: () -> T?): T {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        probe()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("Timed out waiting for $what")
}

/** The next screen started for [screen], skipping the others started before it. */
fun startedScreen(screen: Class<*>): Intent = waitFor(screen.simpleName) {
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className == screen.name }
}

/** Every text shown in a view tree. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays a list out on a phone-sized screen, so that its rows exist to be tapped. */
fun <T : View> laidOut(view: T): T = view.apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}
