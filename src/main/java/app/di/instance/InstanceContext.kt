package app.di.instance

class InstanceContext(
    private val koin: org.koin.core.Koin,
    val scope: org.koin.core.scope.Scope,
    private val parametersProvider: (() -> org.koin.core.parameter.ParametersHolder)? = null
) {

    /**
     * Evaluated once at construction; a null provider falls back to emptyParametersHolder().
     */
    val parameters: org.koin.core.parameter.ParametersHolder = parametersProvider?.invoke() ?: org.koin.core.parameter.emptyParametersHolder()

}
