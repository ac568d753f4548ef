package app.di.instance

class FactoryInstance<T>(koin: zf.a_2, beanDefinition: cg.a_2<T>) : BeanInstance<T>(koin, beanDefinition) {
    /**
     * Builds a new value on every call; nothing is kept between lookups.
     */
    override fun get(context: InstanceContext): T {
        return create(context)
    }
}
