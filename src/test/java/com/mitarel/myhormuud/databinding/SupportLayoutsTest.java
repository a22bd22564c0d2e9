package com.mitarel.myhormuud.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.mitarel.myhormuud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Each layout of the support screens (self support, transfer, statements, tickets, feedback, backup, ...) binds its views. */
@RunWith(RobolectricTestRunner.class)
public class SupportLayoutsTest {

    private static final Class<?>[] BINDINGS = {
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
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> broken = new ArrayList<>();
        for (Class<?> binding : BINDINGS) {
            try {
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                broken.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(Collections.emptyList(), broken);
    }
}
