/*
 * Declares the app-wide Dagger graph, built from MitarelAppModule under the @Singleton scope.
 * Android classes pass themselves to an inject method to have their @Inject members filled. Two
 * getters expose bindings to code that is not injected. The plus methods open child components
 * from a feature module, and those child components can also draw on this graph's bindings.
 * Singleton-scoped bindings are shared by everything injected through one instance of this
 * component.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.crbtaapp.di.CrbtModule;
import com.mitarel.crbtaapp.di.CrbtSubComponent;
import com.mitarel.library.di.CoreLibModule;
import com.mitarel.library.di.CoreLibSubComponent;
import com.mitarel.mocalim.di.ELearningModule;
import com.mitarel.mocalim.di.ELearningSubComponent;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.backup.provider.OperationContentProvider;
import com.mitarel.myhormuud.dashboard.backup.service.BackUpService;
import com.mitarel.myhormuud.dashboard.buybundles.BuyBundlesFragment;
import com.mitarel.myhormuud.dashboard.contacts.ContactsRepository;
import com.mitarel.myhormuud.dashboard.home.HomeFragment;
import com.mitarel.myhormuud.dashboard.more.ProfileDashboardMore;
import com.mitarel.myhormuud.dashboard.myvas.MyVasFragment;
import com.mitarel.myhormuud.dashboard.profile.ProfileDashboardFragment;
import com.mitarel.myhormuud.dashboard.profile.edit.EditProfileFragment;
import com.mitarel.myhormuud.dashboard.tickets.create.CreateTicketDialog;
import com.mitarel.myhormuud.firebase.SomnetFirebaseMessagingService;
import com.mitarel.myhormuud.signup.SignUpFragment;
import com.mitarel.shirkadaapp.core.BaseToolbarLoader;
import com.mitarel.status.di.MyStatusModule;
import com.mitarel.status.di.MyStatusSubComponent;
import com.garmerex.market.di.MyMarketComponent;
import com.garmerex.market.di.MyMarketModule;
import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MitarelAppModule.class})
public interface MitarelAppComponent {

    void inject(MitarelApp app);

    // Dagger injects only the members declared on the parameter's static type, so a subclass
    // passed here gets the base loader's fields but none of its own @Inject fields.
    void inject(BaseMitarelToolbarLoader toolbarLoader);

    void inject(DashboardFragment dashboardFragment);

    void inject(OperationContentProvider contentProvider);

    void inject(BackUpService backUpService);

    void inject(BuyBundlesFragment buyBundlesFragment);

    void inject(HomeFragment homeFragment);

    void inject(ProfileDashboardMore profileDashboardMore);

    void inject(MyVasFragment myVasFragment);

    void inject(ProfileDashboardFragment profileDashboardFragment);

    void inject(EditProfileFragment editProfileFragment);

    void inject(CreateTicketDialog createTicketDialog);

    void inject(SomnetFirebaseMessagingService messagingService);

    void inject(SignUpFragment signUpFragment);

    // The same static-type rule applies here: subclasses of BaseToolbarLoader receive only the
    // fields BaseToolbarLoader itself declares.
    void inject(BaseToolbarLoader baseToolbarLoader);

    // ContactsRepository is unscoped in the module, so each call builds a new
    // ContactsRepositoryImpl around the application context.
    ContactsRepository getContactRepo();

    // Picasso is @Singleton, so every call returns the same instance, configured with the shared
    // OkHttpClient and LruCache.
    Picasso getPicasso();
    // sub components only

    CrbtSubComponent plus(CrbtModule crbtModule);

    ELearningSubComponent plus(ELearningModule eLearningModule);

    CoreLibSubComponent plus(CoreLibModule coreLibModule);

    MyStatusSubComponent plus(MyStatusModule myStatusModule);

    MyMarketComponent plus(MyMarketModule marketModule);
}
