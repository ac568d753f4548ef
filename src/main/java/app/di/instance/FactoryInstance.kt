/*
 * Delegates every get straight to create and keeps no instance between calls.
 */
package app.di.instance

class FactoryInstance<T>(koin: org.koin.core.Koin, beanDefinition: org.koin.core.definition.BeanDefinition<T>) : BeanInstance<T>(koin, beanDefinition) {
    override fun get(context: InstanceContext): T {
        return create(context)
    }
}
