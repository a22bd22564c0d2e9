/*
 * Suspending extension that passes a tone id string to repository.getTonePlay and returns its
 * result.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

suspend fun ViewModelPlayerRtb.tonePlayServerData(toneId:String) = repository.getTonePlay(toneId)
