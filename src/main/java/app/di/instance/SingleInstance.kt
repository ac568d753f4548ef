/*
 * Caches one bean per SingleInstance: the first get creates it while holding this object's lock,
 * and later get calls return the stored value, which create also returns once it is set.
 */
package app.di.instance

class SingleInstance<T>(koin: org.koin.core.Koin, beanDefinition: org.koin.core.definition.BeanDefinition<T>) : BeanInstance<T>(koin, beanDefinition) {

    private var instance: T? = null

    override fun create(context: InstanceContext): T {
        return instance ?: super.create(context)
    }

    override fun get(context: InstanceContext): T {
        synchronized(this) {
            if (!isInitialized()) {
                instance = create(context)
            }
        }

        return instance ?: error("Single instance created couldn't return value")
    }


    fun isInitialized() = instance != null
}
