/*
 * Checks the contract list for a known driver and for a new one. The known driver's list loads two
 * rows, the first signed and the second expired. Tapping the first row opens LookContractActivity,
 * which hides its no-contract layout and loads the contract image into a
 * SubsamplingScaleImageView. A new driver sees the empty-list text, and the adapter holds no
 * items.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ContractListActivityTest extends AppTestCase {

    private static String text(View row, int id) {
        // Reads a row's text by view id, as used for the status and validity lines.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listTheContractsAndOpenOne() throws Exception {
        Drivers.login(Drivers.PHONE);
        ContractListActivity contracts = Robolectric.buildActivity(ContractListActivity.class).setup().get();
        RecyclerView list = contracts.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the assertions wait until both rows exist.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("合同状态：已签署", text(list.getChildAt(0), R.id.type_tv));
        assertEquals("有效期至：2099-12-31", text(list.getChildAt(0), R.id.time_tv));
        assertEquals("合同状态：已过期", text(list.getChildAt(1), R.id.type_tv));

        // The click target is the row's base_ll rather than the row itself.
        list.getChildAt(0).findViewById(R.id.base_ll).performClick();
        LookContractActivity look = next(LookContractActivity.class);
        assertEquals(View.GONE, look.findViewById(R.id.no_contract_layout).getVisibility());
        SubsamplingScaleImageView image = look.findViewById(R.id.contract_img_iv);
        // hasImage becomes true once the contract image has been decoded and set.
        waitFor(image::hasImage);
    }

    @Test
    public void aNewDriverHasNoContracts() throws Exception {
        Drivers.login(Drivers.newDriver());
        ContractListActivity contracts = Robolectric.buildActivity(ContractListActivity.class).setup().get();
        // The empty-list text appearing shows the request has returned; the adapter count then
        // confirms the list is empty.
        waitFor(() -> find(contracts.getWindow().getDecorView(), "暂无消息") != null);
        assertEquals(0, ((RecyclerView) contracts.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
