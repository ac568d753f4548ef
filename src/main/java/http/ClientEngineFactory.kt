package http

import engine.Engine
import engine.EngineFactory

object ClientEngineFactory : EngineFactory<EngineConfig> {
    /**
     * Each call builds a fresh config, so engines never share settings.
     */
    override fun createEngine(block: EngineConfig.() -> Unit): Engine {
        return EngineConfig().also {
            block(it)
        }.let(::ClientEngine)
    }
}
