/*
 * Sets up the application: it adds this app's dependency modules and splash screen, watches
 * process lifecycle through a focus observer and starts a one-time NTP clock sync in the
 * background. The sync holds its own subscription in a shared reference so that either callback
 * can dispose of it when the sync ends.
 */
package app.di

import android.annotation.SuppressLint
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import app.datetime.BaseApplication
import app.di2.NetworkModule
import com.welretra.mychalk.ui.splash.SplashActivity
import com.welretra.mychalk.util.ApplicationFocusObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.instacart.library.truetime.TrueTimeRx
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.core.module.Module

@SuppressLint("Registered")
open class StartupApplication : BaseApplication() {
    init {
        // Runs at construction, before any activity inflates vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override val splashActivity: Class<*> = SplashActivity::class.java

    /**
     * Keeps the base class modules and appends three more.
     */
    override val modules: List<Module> =
        super.modules + listOf(app.di.AppModules.module, NetworkModule.module, app.di3.module)

    private fun logNtpTime(timeDisposable: Ref.ObjectRef<Disposable?>, date: Date) {
        Log.d(StartupApplication::class.java.simpleName, "Initialized NTP time $date")
        timeDisposable.element?.dispose()
    }

    private fun logNtpError(timeDisposable: Ref.ObjectRef<Disposable?>, e: Throwable) {
        Log.e(StartupApplication::class.java.simpleName, "Error getting NTP time", e)
        FirebaseCrashlytics.getInstance().recordException(e)
        timeDisposable.element?.dispose()
    }

    override fun onCreate() {
        super.onCreate()

        // Resolved from the dependency container only after super.onCreate has run.
        ProcessLifecycleOwner.get().lifecycle.addObserver(get<ApplicationFocusObserver>())

        // Set up the NTP time sync.
        val timeDisposable = Ref.ObjectRef<Disposable?>()
        timeDisposable.element = TrueTimeRx.build()
            .initializeRx("time.google.com")
            .subscribeOn(Schedulers.io())
            .subscribe(
                { date -> logNtpTime(timeDisposable, date) },
                { e -> logNtpError(timeDisposable, e) }
            )
    }
}
