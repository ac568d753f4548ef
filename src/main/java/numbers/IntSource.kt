package numbers

import java.io.Serializable
import platform.Platform

abstract class IntSource {
    abstract fun next(): Int

    companion object Default : IntSource(), Serializable {
        /**
         * Resolved once, when the companion is first initialised; every next() delegates here.
         */
        private val platformDefault: IntSource = Platform.implementations.defaultIntSource()

        override fun next(): Int = platformDefault.next()
    }
}
