/*
 * Content-type lambda that returns null for any item, so every item reports the same type.
 */
package com.solnofen.app.ui.screens

internal val NullContentType = { _: Any? -> null }
