/*
 * Maps a product to its itemId, for use as a list item key.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

internal val ProductItemIdKey = { p: Product -> p.itemId }
