/*
 * Abstract supplier of ints. Its companion object is itself a default source that delegates each
 * call to Random.Default.
 */
package numbers

import java.io.Serializable
import kotlin.random.Random

abstract class IntSource {
    abstract fun next(): Int

    companion object Default : IntSource(), Serializable {
        private val platformDefault: Random = Random.Default

        override fun next(): Int = platformDefault.nextInt()
    }
}
