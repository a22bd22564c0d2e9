/*
 * Suspending extension that passes the caller's service map unchanged to repository.getToneList
 * and returns its result.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

suspend fun ViewModelPlayerRtb.toneListServer(service:Map<String,String>) = repository.getToneList(service)
