/*
 * Adapts ThreadLocalRandom to Kotlin's Random; the getter fetches the current thread's generator
 * on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class RandomProvider : AbstractPlatformRandom() {
    override val impl: Random get() = ThreadLocalRandom.current()
}
