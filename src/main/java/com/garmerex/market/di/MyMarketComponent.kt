/*
 * Dagger subcomponent bound to MyMarketScope and built from MyMarketModule, so any scoped binding
 * such as the MyMarketRepository is created once per component instance and shared by every target
 * it injects. It exposes the Locale binding directly and offers one members-injection method per
 * fragment, dialog, service and content provider type, each of which fills that object's injected
 * fields.
 */
package com.garmerex.market.di

import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.counter.CountingMessageJobService
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.provider.LongOperationContentProvider
import com.garmerex.market.provider.MessageContentProvider
import com.garmerex.market.ui.adverts.AdvertListFragment
import com.garmerex.market.ui.chat.ChatFragment
import com.garmerex.market.ui.chat.MessagePublisherService
import com.garmerex.market.ui.create.AdvertPublisherService
import com.garmerex.market.ui.create.CreateAdvertFragment
import com.garmerex.market.ui.create.CreateAdvertStageDialogFragment
import com.garmerex.market.ui.create.stage.CreateAdvertStage1Fragment
import com.garmerex.market.ui.create.stage.CreateAdvertStage2Fragment
import com.garmerex.market.ui.home.MyMarketHomeFragment
import com.garmerex.market.ui.home.bar.HomeBottomSheetDialog
import com.garmerex.market.ui.mymessage.MyMessageFragment
import com.garmerex.market.ui.profile.ProfileFragment
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment
import dagger.Subcomponent
import java.util.Locale

@MyMarketScope
@Subcomponent(modules = [MyMarketModule::class])
interface MyMarketComponent {

    /**
     * Lets callers read the graph's Locale without going through members injection.
     */
    val locale: Locale

    /**
     * Dagger picks the overload by the static type passed in, so a subclass is filled only with
     * the fields declared up to the type named here.
     */
    fun inject(target: BaseMarketFragment)
    fun inject(target: CountingMessageJobService)
    fun inject(target: CountingMessageService)
    fun inject(target: LongOperationContentProvider)
    fun inject(target: MessageContentProvider)

    /**
     * Each screen or service that holds injected fields needs its own overload here, or Dagger
     * cannot fill those fields.
     */
    fun inject(target: AdvertListFragment)
    fun inject(target: ChatFragment)
    fun inject(target: MessagePublisherService)
    fun inject(target: AdvertPublisherService)
    fun inject(target: CreateAdvertFragment)
    fun inject(target: CreateAdvertStageDialogFragment)
    fun inject(target: CreateAdvertStage1Fragment)
    fun inject(target: CreateAdvertStage2Fragment)
    fun inject(target: MyMarketHomeFragment)
    fun inject(target: HomeBottomSheetDialog)
    fun inject(target: MyMessageFragment)
    fun inject(target: ProfileFragment)
    fun inject(target: ViewAdvertFragment)
}
