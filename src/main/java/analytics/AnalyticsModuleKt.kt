package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.dsl.module

/**
 * Koin module that binds FirebaseAnalytics and creates Analytics eagerly, so its connectivity and
 * session hookups run at startup.
 */
val analyticsModule = module {

    single<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(get())
    }

    single<Analytics>(createdAtStart = true) {
        AnalyticsImpl(get(), get(), get(), get())
    }

}
