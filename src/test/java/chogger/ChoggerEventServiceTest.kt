package chogger

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.welretra.android.shared.data.network.ConnectivityObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubserver.SchoolServer

/** The analytics event queue of the app's graph, against the event log of the school server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChoggerEventServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private var server: SchoolServer? = null

    @After
    fun stop() {
        stopKoin()
        server?.stop()
    }

    private fun network(state: NetworkInfo.State) {
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state))
        GlobalContext.get().get<ConnectivityObserver>().refreshConnectivity()
    }

    @Test
    fun eventsWaitWhileOfflineAndLeaveTheQueueOnceTheLogTakesThem() = runBlocking {
        val events = GlobalContext.get().get<ChoggerEventService>()
        network(NetworkInfo.State.DISCONNECTED)
        // offline: the event is kept; a send would fail, as no event log is up
        events.queueEvent(2, 1, "grades_opened", mapOf("count" to 3, "first" to true))

        server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
        network(NetworkInfo.State.CONNECTED)
        // throws unless the event log accepts the batch
        events.flushQueuedEvents()

        server?.stop()
        server = null
        // the queue is empty: no request goes to the stopped log
        events.flushQueuedEvents()
    }
}
