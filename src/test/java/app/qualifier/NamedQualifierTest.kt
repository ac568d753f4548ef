package app.qualifier

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The OkHttp header interceptor (app/di4) reads values that the modules register under Koin's
 * named(...) through this package's namedQualifier(...).
 */
class NamedQualifierTest {

    @Test
    fun namedQualifierFindsValuesRegisteredWithKoinNamed() {
        val koin = koinApplication {
            modules(module {
                single(named("app_name")) { "MyChalk" }
                single(named("version_name")) { "0.4.6" }
                single(named("version_code")) { 40600 }
            })
        }.koin

        assertEquals("MyChalk", koin.get<String>(namedQualifier("app_name")))
        assertEquals("0.4.6", koin.get<String>(namedQualifier("version_name")))
        assertEquals(40600, koin.get<Int>(namedQualifier("version_code")))
    }
}
