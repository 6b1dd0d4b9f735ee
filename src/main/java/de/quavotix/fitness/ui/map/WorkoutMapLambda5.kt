/*
 * Wraps one untyped one-argument function in a property, adding no behavior.
 */
package de.quavotix.fitness.ui.map

class WorkoutMapLambda5(val function: (Any?) -> Any?)
