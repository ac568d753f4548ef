package host

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
