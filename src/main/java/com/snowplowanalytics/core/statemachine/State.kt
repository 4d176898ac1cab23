/*
 * Declares State, a memberless marker interface that implementing types share as a type.
 */
package com.snowplowanalytics.core.statemachine

interface State
