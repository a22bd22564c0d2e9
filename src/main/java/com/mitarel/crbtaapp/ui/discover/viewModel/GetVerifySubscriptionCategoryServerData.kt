package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Asynchronous function to get the verify subscription string server data.
 *
 * @param requestParams The request params [Map]
 */
internal suspend fun getVerifySubscriptionCategoryServerData(
        discover: ViewModelDiscover,
        requestParams: Map<String, String>
): BaseResultModel<String> {
    // The requestParams map goes to the repository as given, and no keys are added or checked
    // here.
    return discover.repository.verifySubscription(requestParams)
}
