/*
 * Builds one lazily created Koin module whose definitions all come from
 * DependencyModule.defineDependencies.
 */
package app.di

import org.koin.core.module.Module

object AppModules {
    val module: Module =
        org.koin.dsl.module(
            createdAtStart = false,
            override = false,
            moduleDeclaration = DependencyModule::defineDependencies,
        )
}
