/*
 * Declares the Koin module shared by the app: string resources under qualifiers, two
 * SharedPreferences instances, and singletons for session, update, rating and connectivity.
 * Qualified strings feed other definitions; for example, the shared user id names the package
 * whose preferences are opened.
 */
package app.datetime

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.preference.PreferenceManager
import app.core.RatingPrompt
import app.core.SessionManager
import app.core.UpdateChecker
import com.welretra.android.R
import com.welretra.android.shared.data.network.ConnectivityObserver
import org.koin.core.qualifier.named
import org.koin.dsl.module

object SharedModules {
    val sharedModule = module {
        // General
        single { get<Context>().resources }
        single(named("app_name")) { get<Resources>().getString(R.string.app_label_name) }
        single(named("app_identifier")) { get<Resources>().getString(R.string.app_label_identifier) }
        single(named("shared_user_id")) { get<Resources>().getString(R.string.app_shared_user_id) }
        // Preferences
        single<SharedPreferences>(named("local")) { PreferenceManager.getDefaultSharedPreferences(get()) }
        // Opens the default preferences of the package named by shared_user_id through
        // createPackageContext, which throws if that package is not installed.
        single<SharedPreferences>(named("shared")) {
            val androidContext: Context = get()
            val packageName: String = get(qualifier = named("shared_user_id"))
            PreferenceManager.getDefaultSharedPreferences(androidContext.createPackageContext(packageName, 0))
        }
        // Data Sources
        single { SessionManager(get(named("local")), get(), get()) }
        single { UpdateChecker(get(named("local")), get(), get(named("app_identifier")), get(named("version_code"))) }
        single { RatingPrompt(get(), get()) }
        // Observers
        single { ConnectivityObserver(get()) }
    }
}
