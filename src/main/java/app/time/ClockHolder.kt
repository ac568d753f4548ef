/*
 * Process-wide mutable clock source that defaults to the system clock and can be reassigned.
 */
package app.time

var clock: ClockSource = ClockSource.system
