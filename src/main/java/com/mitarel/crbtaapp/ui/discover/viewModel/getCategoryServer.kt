/*
 * Fetches the category list from repository.getCategories and suspends until the wrapped result
 * returns.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.getCategoryServer():
        BaseResultModel<List<CategoryModel>> {
    return repository.getCategories()
}
