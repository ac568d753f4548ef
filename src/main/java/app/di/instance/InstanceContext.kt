package app.di.instance

class InstanceContext(
    private val koin: zf.a_2,
    val scope: jg.a_2,
    private val parametersProvider: (() -> gg.a_2)? = null
) {

    /**
     * Evaluated once at construction; a null provider falls back to gg.b_2.a().
     */
    val parameters: gg.a_2 = parametersProvider?.invoke() ?: gg.b_2.a()

}
