/*
 * Registers app-wide singletons with Koin, passing one named definition object per type to
 * module.single. Each definition is a Function2 over Scope and ParametersHolder that resolves its
 * own dependencies from the scope, by type or by qualifier such as api_url, version_code,
 * app_name, app_identifier and local. None of them reads the parameters. Singletons are built on
 * first request, so app_name, app_identifier, local and the unqualified dependencies must come
 * from another loaded module, or Koin throws at that first request.
 */
package app.di

import android.content.SharedPreferences
import android.content.res.Resources
import analytics.DeviceInfo
import com.welretra.android.shared.data.network.api.ChoggerApi
import com.welretra.mychalk.R
import com.welretra.mychalk.util.ApplicationFocusObserver
import app.di4.AppConfig
import config.HttpClientConfig
import chogger.ChoggerEventService
import app.core.AuthSession
import app.login.Authenticator
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.session.AuthFlow
import app.session.MyChalkSession

/**
 * Dependencies module.
 */
internal object DependencyModule {
    /**
     * Defines dependencies.
     *
     * @param module the module the definitions are added to.
     */
    fun defineDependencies(module: Module) {
        // The String and Int values are registered under qualifiers so that same-typed singletons
        // stay distinct. The other definitions look them up by these exact names.
        module.single<String>(named("api_url"), definition = ApiUrlDefinition)
        module.single<Int>(named("version_code"), definition = VersionCodeDefinition)
        module.single<String>(named("version_name"), definition = VersionNameDefinition)
        // The type is AppConfig while the instance is an HttpClientConfig, so lookups must ask for
        // AppConfig.
        module.single<AppConfig>(definition = AppConfigDefinition)
        module.single<ChoggerApi>(definition = ChoggerApiDefinition)
        module.single<AuthSession>(definition = AuthSessionDefinition)
        module.single<MyChalkSession>(definition = MyChalkSessionDefinition)
        module.single<DeviceInfo>(definition = DeviceInfoDefinition)
        module.single<ChoggerEventService>(definition = ChoggerEventServiceDefinition)
        // The type is Authenticator while the instance is an AuthFlow.
        module.single<Authenticator>(definition = AuthenticatorDefinition)
        module.single<ApplicationFocusObserver>(definition = ApplicationFocusObserverDefinition)
    }
}

/**
 * The URL comes from string resources, so it follows the configuration of the Resources instance
 * in the scope.
 */
private object ApiUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return scope.get<Resources>().getString(R.string.api_base_url)
    }
}

private object VersionCodeDefinition : Function2<Scope, ParametersHolder, Int> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Int {
        // Fixed value, not read from the build. DeviceInfo and AuthFlow both receive it through
        // the version_code qualifier.
        return 40600
    }
}

private object VersionNameDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        // Fixed string that reaches HttpClientConfig only through the version_name qualifier.
        return "0.4.6"
    }
}

private object AppConfigDefinition : Function2<Scope, ParametersHolder, AppConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppConfig {
        // Each qualified get infers its type from the constructor parameter, for example an Int
        // for version_code. If no definition has that qualifier and type, Koin throws when
        // AppConfig is first built.
        return HttpClientConfig(
            apiUrl = scope.get(qualifier = named("api_url")),
            appName = scope.get(qualifier = named("app_name")),
            versionName = scope.get(qualifier = named("version_name")),
            versionCode = scope.get(qualifier = named("version_code")),
        )
    }
}

private object ChoggerApiDefinition : Function2<Scope, ParametersHolder, ChoggerApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ChoggerApi {
        // The client is resolved by type alone, without a qualifier.
        return ChoggerApi(
            client = scope.get(),
            sKey = "YOUR_CHOGGER_API_KEY",
        )
    }
}

private object AuthSessionDefinition : Function2<Scope, ParametersHolder, AuthSession> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AuthSession {
        // The second constructor argument is always null here, and the store is resolved by type.
        return AuthSession(
            store = scope.get(),
            null,
        )
    }
}

private object MyChalkSessionDefinition : Function2<Scope, ParametersHolder, MyChalkSession> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MyChalkSession {
        // The SharedPreferences here use the same local qualifier that AuthFlow receives as
        // preferences.
        return MyChalkSession(
            chalkSession = scope.get(),
            deviceApi = scope.get(),
            appIdentifier = scope.get(qualifier = named("app_identifier")),
            sharedPreferences = scope.get<SharedPreferences>(qualifier = named("local")),
        )
    }
}

private object DeviceInfoDefinition : Function2<Scope, ParametersHolder, DeviceInfo> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DeviceInfo {
        // appVersion takes the Int version_code, not the version_name string.
        return DeviceInfo(
            context = scope.get(),
            appVersion = scope.get(qualifier = named("version_code")),
            appName = scope.get(qualifier = named("app_name")),
        )
    }
}

/**
 * Building this service also builds the ChoggerApi and DeviceInfo singletons registered above, if
 * they don't exist yet.
 */
private object ChoggerEventServiceDefinition : Function2<Scope, ParametersHolder, ChoggerEventService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ChoggerEventService {
        // ChoggerEventService is always built without a session here.
        return ChoggerEventService(
            connectivityObserver = scope.get(),
            chalkSession = null,
            choggerApi = scope.get(),
            deviceInfo = scope.get(),
        )
    }
}

private object AuthenticatorDefinition : Function2<Scope, ParametersHolder, Authenticator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Authenticator {
        // Arguments are evaluated in the order written, so resolving Authenticator creates the
        // MyChalkSession singleton first when it doesn't exist yet.
        return AuthFlow(
            myChalkSession = scope.get(),
            loginApi = scope.get(),
            appIdentifier = scope.get(qualifier = named("app_identifier")),
            resources = scope.get(),
            studentApi = scope.get(),
            adminSemesterApi = scope.get(),
            deviceApi = scope.get(),
            invitationApi = scope.get(),
            appVersionCode = scope.get(qualifier = named("version_code")),
            preferences = scope.get(qualifier = named("local")),
        )
    }
}

/**
 * The session and the online assessment API are both resolved by type, without qualifiers.
 */
private object ApplicationFocusObserverDefinition : Function2<Scope, ParametersHolder, ApplicationFocusObserver> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ApplicationFocusObserver = ApplicationFocusObserver(
        session = scope.get(),
        onlineAssessmentInstanceApi = scope.get(),
    )
}
