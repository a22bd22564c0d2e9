/*
 * Suspending extension that returns repository.getTopTrending's result and takes no arguments from
 * the caller.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

suspend fun ViewModelPlayerRtb.topTrendingToneListServer()= repository.getTopTrending()
