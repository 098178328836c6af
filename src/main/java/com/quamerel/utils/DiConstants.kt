/*
 * Four string constants naming two scopes, ActiveScope and BoxingScope, plus an id string for
 * each.
 */
package com.quamerel.utils

object DiConstants {
    const val activeScope: String = "ActiveScope"
    const val activeScopeId: String = "ActiveScopeid"

    const val boxingScope: String = "BoxingScope"
    const val boxingScopeId: String = "BoxingScopeId"
}
