/*
 * Calls the same repository.getSpecialPrice as setTunePriceServerData, but passes paramsSpecial
 * instead.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

suspend fun ViewModelPlayerRtb.specialPriceServerData() = repository.getSpecialPrice(this.paramsSpecial)
