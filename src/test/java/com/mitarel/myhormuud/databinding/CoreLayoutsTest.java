/*
 * Inflates every listed layout through its view-binding class and expects none of them to fail.
 * Each binding's static inflate is called by reflection with an inflater built on the app theme.
 * Each failure is recorded under the binding's name rather than stopping the loop, so one run
 * reports every broken layout.
 */
package com.mitarel.myhormuud.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.mitarel.myhormuud.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each layout of the start, sign-in, payment, dashboard and support screens holds the views its binding needs. */
@RunWith(RobolectricTestRunner.class)
public class CoreLayoutsTest {

    /**
     * Each class must have a public static inflate(LayoutInflater); getMethod throws
     * NoSuchMethodException for one that does not, and that exception is not caught, so it fails
     * the test outright instead of being listed. A new layout is covered by adding its binding
     * class here.
     */
    private static final Class<?>[] BINDINGS = {
            ActLoginBinding.class,
            FrgLoginBinding.class,
            FrgLoginNumberBinding.class,
            InclOtpConfirmationBinding.class,
            FrgSignupBinding.class,
            DialogBuyForFriendBinding.class,
            DialogEvcNumberBinding.class,
            DialogPinCodeBinding.class,
            FrgBasePaginationDashboardBinding.class,
            ItemIconWithTextBinding.class,
            ItemDeviceBinding.class,
            ItemSpinnerBinding.class,
            ItemSpinnerDropdownBinding.class,
            ItemSpinner2Binding.class,
            ItemSpinnerDropdown2Binding.class,
            GeneralLoadingBinding.class,
            FrgSplashMitarelBinding.class,
            FrgDashboardBinding.class,
            FrgDashboardLeftPanelBinding.class,
            FrgLanguageBinding.class,
            FrgAboutUsBinding.class,
            FrgAccountBalanceBinding.class,
            FrgAccountSmsBinding.class,
            FrgAccountTabBinding.class,
            FrgBaseAccountTabBinding.class,
            FrgInternetTabBinding.class,
            FrgMappingInternetTabBinding.class,
            ItemVoiceBinding.class,
            InclBalanceBinding.class,
            FrgBuyBundlesBinding.class,
            FrgFlexiplanBinding.class,
            ItemBundleComponentBinding.class,
            ItemBuyBundleBinding.class,
            ItemBuyBundleFewBinding.class,
            ItemBuyOffer4uBinding.class,
            FrgOffer4uInboundBinding.class,
            FrgOffer4vBoundBinding.class,
            ItemFlexiplanBinding.class,
            ItemFlexiplanDataBinding.class,
            FrgEditProfileBinding.class,
            FrgProfileDashboardBinding.class,
            ItemProfileGenderSpinnerBinding.class,
            ItemProfileGenderSpinnerWithoutLineBinding.class,
            FrgHomeBinding.class,
            FrgImageBannerBinding.class,
            FrgVideoBannerBinding.class,
            ItemCircleIconWithTextBinding.class,
            ItemHomeAccountBalanceBinding.class,
            ItemHomeAccountBalanceDashboardBinding.class,
            ItemHomeAccountBalanceDashboardNewBinding.class,
            FrgMoreDashboardBinding.class,
            FrgMyVasBinding.class,
            ItemMyVasBinding.class,
            ItemMyVasWithExpandBinding.class,
            FrgInvitationBinding.class,
            DialogEbterFriendNumberBinding.class,
            HormuudAlertDialogBinding.class,
            HormuudAlertDialogTitleBinding.class,
            ItemHormuudLocationItemBinding.class,
            TimerBinding.class,
            VersionBinding.class,
            FrgSelfSupportBinding.class, ItemSelfSupportBinding.class, FrgPinPuckCodeBinding.class,
            DialogEnterNumberBinding.class, ItemPinPuckBinding.class, ItemPinPuckDialogBinding.class,
            FrgDataTransferBinding.class, FrgDataTransferHistoryBinding.class, ItemTransferNewBinding.class,
            FrgContactPeakerBinding.class, ItemContactBinding.class,
            FrgEStatmentBinding.class, FrgEStatementsPeriodBinding.class, ItemEStatementNewBinding.class,
            ItemEStatementSuccessBinding.class, BottomSheetDialogEStateFilterBinding.class,
            ItemNotificationBinding.class, MitarelNotificationDeleteBinding.class,
            FrgTicketsBinding.class, ItemTicketBinding.class, MitarelTicketDeleteBinding.class,
            ItemTicketCommentBinding.class, ItemTicketSupportCommentBinding.class,
            DialogTicketCommentsBinding.class, DialogCreateTicketBinding.class,
            FrgCustomerFeedbackBinding.class, FrgBackupBinding.class, ItemContactRestoreBinding.class,
            ItemComponentBinding.class,
    };

    @Test
    public void everyLayoutBindsItsViews() throws Exception {
        // Theme attributes that the layouts refer to are resolved against AppTheme through this
        // wrapper.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Collects one entry per failing binding, in the order of BINDINGS.
        List<String> broken = new ArrayList<>();
        for (Class<?> binding : BINDINGS) {
            try {
                // Called with a null target because inflate is static. A generated binding throws
                // when a required view ID is missing from its layout, and the same happens when
                // inflation itself fails.
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                // Reflection wraps the failure, so the cause is recorded; that cause is the actual
                // inflation or missing-view exception.
                broken.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Compared against an empty list so that the failure message prints every broken binding
        // at once.
        assertEquals(Collections.emptyList(), broken);
    }
}
