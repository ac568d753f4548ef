package app.di.instance

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

/**
 * Base of FactoryInstance and SingleInstance: create runs the definition in the context's scope
 * with its parameters; get decides whether a value is reused.
 */
abstract class BeanInstance<T>(val koin: Koin, val beanDefinition: BeanDefinition<T>) {

    abstract fun get(context: InstanceContext): T

    open fun create(context: InstanceContext): T =
        beanDefinition.definition(context.scope, context.parameters)
}
