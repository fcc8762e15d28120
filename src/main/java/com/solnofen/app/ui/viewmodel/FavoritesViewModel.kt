/*
 * Holds a favourites list, loading and error flags, and a set of item ids the user has ticked.
 * Loading starts on construction. The screen reads the read-only StateFlows, and only this class
 * writes the private mutable ones. removeSelected deletes the ticked ids in one batch call and
 * then reloads whether or not the delete succeeded, so after a delete the list shown is the
 * server's.
 */
package com.solnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnofen.app.data.api.FavoriteProduct
import com.solnofen.app.data.repository.SolnoFenRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val repository: SolnoFenRepository
) : ViewModel() {

    private val _favorites = MutableStateFlow<List<FavoriteProduct>>(emptyList())
    val favorites: StateFlow<List<FavoriteProduct>> = _favorites.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _selectedItems = MutableStateFlow<Set<String>>(emptySet())
    val selectedItems: StateFlow<Set<String>> = _selectedItems.asStateFlow()

    init {
        loadFavorites()
    }

    /**
     * Clears any previous error before the call. A failure keeps the old list on screen and only
     * sets the error, using a fixed message when the exception has none.
     */
    fun loadFavorites() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            repository.getFavorites()
                .onSuccess { _favorites.value = it.data.favorites }
                .onFailure { _error.value = it.message ?: "加载收藏失败" }
            _isLoading.value = false
        }
    }

    fun toggleSelection(itemId: String) {
        val current = _selectedItems.value
        _selectedItems.value = if (itemId in current) current - itemId else current + itemId
    }

    fun clearSelection() {
        _selectedItems.value = emptySet()
    }

    /**
     * Removes the selected favourites, then reloads the list from the server.
     */
    fun removeSelected() {
        // The ids are copied now, so toggles made while the request runs do not change what is
        // sent. An empty selection makes no call.
        val ids = _selectedItems.value.toList()
        if (ids.isEmpty()) return
        viewModelScope.launch {
            repository.batchRemoveFavorite(ids)
                .onSuccess { _selectedItems.value = emptySet() }
                .onFailure { _error.value = it.message ?: "删除失败" }
            loadFavorites()
        }
    }
}
