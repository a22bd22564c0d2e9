/*
 * Suspending extension that returns repository.getSpecialPrice's result for the view model's
 * paramsDefault, not paramsSpecial.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

suspend fun ViewModelPlayerRtb.setTunePriceServerData() = repository.getSpecialPrice(this.paramsDefault)
