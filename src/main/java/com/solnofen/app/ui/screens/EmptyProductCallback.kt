/*
 * Holds a product callback that ignores its argument and does nothing.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

internal val EmptyProductCallback = { _: Product -> }
