/*
 * Starts the real application and asks its Koin graph for every registered definition. Each
 * definition that fails to resolve is collected into one list, so a single run names all of them
 * at once. Two named bindings are then checked for the values their readers expect.
 */
package com.welretra.mychalk

import app.login.Authenticator
import app.session.AuthFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyChalkApplicationTest {

    @After
    fun stopGraph() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun applicationStartsWithEveryDefinitionResolvable() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyChalkApplication)
        val koin = GlobalContext.get()

        // The registry keys a factory under every type and qualifier it is bound to, so distinct
        // keeps one resolution per definition.
        val failures = koin.instanceRegistry.instances.values.distinct().mapNotNull { factory ->
            val definition = factory.beanDefinition
            try {
                // Resolves through the definition's primary type and qualifier with no parameters;
                // any exception is turned into a message instead of ending the loop.
                assertNotNull(koin.get<Any>(definition.primaryType, definition.qualifier, null))
                null
            } catch (e: Throwable) {
                "$definition: $e"
            }
        }
        assertEquals(emptyList<String>(), failures)

        // the named values hold what their readers expect
        assertEquals(app.getString(R.string.api_base_url), koin.get<String>(named("api_url")))
        assertTrue(koin.get<Authenticator>() is AuthFlow)
    }
}
