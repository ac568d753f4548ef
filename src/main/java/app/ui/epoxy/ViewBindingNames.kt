/*
 * Gives ViewBindingModel's nested holder and factory model types top-level names.
 */
package app.ui.epoxy

typealias ViewBindingHolder<T> = ViewBindingModel.ViewBindingHolder<T>

typealias ViewBindingModelWithFactory<T> = ViewBindingModel.ViewBindingModelWithFactory<T>
