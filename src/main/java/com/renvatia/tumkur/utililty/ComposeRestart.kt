package com.renvatia.tumkur.utililty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The body of a composable written in its compiled form, `fun X(arguments, composer, changed)`, for the composables
 * whose restart block the project writes itself: [content] runs in a restart group of [composer] keyed [key], and a
 * recomposition of that group replays [restart].
 */
@Suppress("UNCHECKED_CAST")
fun restartGroup(composer: Composer, key: Int, restart: Function2<*, *, *>, content: @Composable () -> Unit) {
    val group = composer.startRestartGroup(key)
    (content as Any as (Composer, Int) -> Unit)(group, 1)
    group.endRestartGroup()?.updateScope(restart as (Composer, Int) -> Unit)
}

/** [block], a composable body the project writes as a class (a Function2 of composer and flags), as a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun composable(key: Int, block: Function2<*, *, *>) = composableLambdaInstance(key, true, block) as @Composable () -> Unit
