/*
 * Builds a Koin module that registers the Retrofit network stack as singletons: a Gson instance
 * with Joda-Time and GradingScale adapters, an OkHttpClient that stamps app and session headers on
 * requests, and a Retrofit instance built from both. The three API interfaces are then created
 * from that single Retrofit. Koin resolves each get() by type when a definition is first
 * requested, so the app name, version name, version code and SessionManager must be resolvable
 * from the Koin graph under the qualifiers shown.
 */
package app.di4

import android.content.res.Resources
import app.core.SessionManager
import app.net.JsonConverterFactory
import app.qualifier.namedQualifier
import app.serialization.DateTimeGsonAdapter
import app.serialization.DurationGsonAdapter
import app.serialization.LocalDateGsonAdapter
import app.serialization.LocalTimeGsonAdapter
import app.serialization.PeriodGsonAdapter
import com.welretra.android.R
import com.welretra.android.shared.data.models.GradingScale
import com.welretra.android.shared.data.network.LoginApi
import com.welretra.android.shared.data.network.SemesterApi
import com.welretra.android.shared.data.network.VersionService
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

public val appModule: Module = module {
   // Field names map from camelCase to lower case with underscores, so startDate becomes
   // start_date. serializeNulls writes null fields as JSON null instead of dropping them.
   single {
      GsonBuilder()
         .registerTypeAdapter(LocalTime::class.java, LocalTimeGsonAdapter())
         .registerTypeAdapter(DateTime::class.java, DateTimeGsonAdapter())
         .registerTypeAdapter(LocalDate::class.java, LocalDateGsonAdapter())
         .registerTypeAdapter(Duration::class.java, DurationGsonAdapter())
         .registerTypeAdapter(Period::class.java, PeriodGsonAdapter())
         .registerTypeAdapter(GradingScale::class.java, GradingScale.JsonAdapter())
         .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
         .serializeNulls()
         .create()
   }
   // The get() calls inside the interceptor run on every request, not once when the client is
   // built. The current auth token is therefore read fresh each time.
   single {
      OkHttpClient.Builder()
         .addNetworkInterceptor(Interceptor { chain ->
            val builder = chain.request().newBuilder()
               .header("User-Agent", "Acme-Mobile")
               .header("App-Name", get<String>(namedQualifier("app_name")))
               .header("App-Version-Name", get<String>(namedQualifier("version_name")))
               .header("App-Version", get<Int>(namedQualifier("version_code")).toString())
               .header("Mobile-OS", "Android")
            // The auth token is only sent once a session exists
            get<SessionManager>().authToken?.let { builder.header("auth-token", it) }
            chain.proceed(builder.build())
         })
         .readTimeout(20L, TimeUnit.SECONDS)
         .build()
   }
   // JsonConverterFactory is registered before GsonConverterFactory, and Retrofit tries converter
   // factories in order, so it gets the first chance at each type. RxJava2 calls subscribe on the
   // io scheduler by default.
   single {
      Retrofit.Builder()
         .baseUrl(get<Resources>().getString(R.string.api_base_url))
         .addConverterFactory(JsonConverterFactory(get()))
         .addConverterFactory(GsonConverterFactory.create(get()))
         .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
         .client(get())
         .build()
   }
   // Each API is a singleton proxy created from the shared Retrofit instance.
   single { get<Retrofit>().create(VersionService::class.java) }
   single { get<Retrofit>().create(LoginApi::class.java) }
   single { get<Retrofit>().create(SemesterApi::class.java) }
}
