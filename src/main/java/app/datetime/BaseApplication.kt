/*
 * Sets up the application process: starts Koin with the module list, then initializes Joda time,
 * records the current locale in Crashlytics, preloads colors and registers the connectivity
 * observer on the process lifecycle. The injected properties resolve lazily from Koin, so they
 * must not be read before onCreate has started Koin. Subclasses supply the splash activity and may
 * override the module list.
 */
package app.datetime

import android.app.Application
import android.os.Build
import analytics.Analytics
import app.core.SessionManager
import app.colors.AppColors
import app.di4.appModule
import app.login2.loginModule
import analytics.analyticsModule
import androidx.lifecycle.ProcessLifecycleOwner
import com.welretra.android.shared.data.network.ConnectivityObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import java.util.Locale

abstract class BaseApplication : Application() {

    companion object {
        lateinit var instance: BaseApplication
    }

    val gson: Gson by inject()

    val analytics: Analytics by inject()

    val sessionManager: SessionManager by inject()

    val connectivityObserver: ConnectivityObserver by inject()

    open val modules: List<Module> = listOf(SharedModules.sharedModule, appModule, analyticsModule, loginModule)

    abstract val splashActivity: Class<*>

    init {
        // Set in the constructor, before onCreate runs, so instance is usable as soon as the
        // application object exists, though its injected properties are not.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@BaseApplication)
            modules(modules)
        }

        net.danlew.android.joda.JodaTimeAndroid.init(this)
        // Uses the first configured locale on API 24 and later and the older single locale below
        // that, falling back to the JVM default if it is null.
        val currentLocale = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        } ?: Locale.getDefault()
        FirebaseCrashlytics.getInstance().setCustomKey("locale", "${currentLocale} - ${currentLocale.displayName}")

        // Preloading
        AppColors.loadColors(this)

        // Observers
        ProcessLifecycleOwner.get().lifecycle.addObserver(connectivityObserver)
    }
}
