/*
 * Deprecated contract for components that hand out the shared Injector instance.
 */
package com.obvibex.photoservice.di

@Deprecated(
    message = "Use Hilt to inject dependencies"
)
interface InjectorProvider {

    val injector: Injector
}
