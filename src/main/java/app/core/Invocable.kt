package app.core

/**
 * Marker for the app's function types: a value that can be invoked and yields an R.
 */
interface Invocable<out R>
