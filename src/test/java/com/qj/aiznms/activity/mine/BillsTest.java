/*
 * Each test puts one bill for the signed-in account into the stub server's store, opens the bills
 * list from Mine, then taps that bill's row to fill in and submit the invoice form. The map that
 * openBills returns is the same object the store holds, so the tests see the invoice the app sent
 * by waiting for an "invoice" key to appear on it. Picking the person heading type is recorded as
 * header_type "2". The company form, left as it opens, is recorded as "1".
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Mine → 消费记录 lists the bills the server keeps for the user; an invoice request is kept with its bill. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest extends JobTest {
    @Test
    public void billsListShowsTheServersBills() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138003");
        Map<String, Object> bill = openBills(screen, "13800138003");
        assertTrue(screen.texts().contains("30.00元"));
        // The row joins the trade number and the time with a newline, so the whole two-line string
        // is matched as one entry of the screen's texts.
        assertTrue(screen.texts().contains("流水号:T100\n2026-01-02 03:04:05"));

        MineScreens.tapRow(screen, "VIP 1 month"); // a purchase offers an invoice
        screen.tap("Heading type person");
        ((EditText) screen.top().findViewById(R.id.person_name_et)).setText("张三");
        ((EditText) screen.top().findViewById(R.id.person_num_et)).setText("13800138003");
        ((EditText) screen.top().findViewById(R.id.person_mailbox_et)).setText("zhang@example.com");
        screen.tap("Apply for");
        // The request reaches the server asynchronously, so until polls for up to 10 s. It fails
        // with "timed out waiting for the invoice request" if the key never appears.
        MineScreens.until("the invoice request", () -> bill.containsKey("invoice"));
        assertEquals("张三", ((Map<?, ?>) bill.get("invoice")).get("header_title"));
        assertEquals("2", ((Map<?, ?>) bill.get("invoice")).get("header_type"));
    }

    @Test
    public void theInvoiceFormOpensAsACompanyInvoice() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138005");
        Map<String, Object> bill = openBills(screen, "13800138005");
        MineScreens.tapRow(screen, "VIP 1 month");
        ((EditText) screen.top().findViewById(R.id.enterprise_name_et)).setText("示例有限公司");
        ((EditText) screen.top().findViewById(R.id.enterprise_tax_et)).setText("91110000000000000X");
        ((EditText) screen.top().findViewById(R.id.enterprise_mailbox_et)).setText("bill@example.com");
        ((EditText) screen.top().findViewById(R.id.enterprise_num_et)).setText("13800138005");
        screen.tap("Apply for");
        MineScreens.until("the invoice request", () -> bill.containsKey("invoice"));
        assertEquals("示例有限公司", ((Map<?, ?>) bill.get("invoice")).get("header_title"));
        assertEquals("1", ((Map<?, ?>) bill.get("invoice")).get("header_type"));
    }

    /** A purchase the server keeps for the user, and Mine → 消费记录 showing it. */
    private Map<String, Object> openBills(Screen screen, String phone) throws Exception {
        Map<String, Object> bill = new LinkedHashMap<>();
        // The bill carries the account's userid from the store, so the server lists it for this
        // user. Its fee and description are what the list shows as "30.00元" and "VIP 1 month".
        bill.put("userid", server.getStore().accounts.get(phone).userid);
        bill.put("bill_id", "b1");
        bill.put("type", "12");
        bill.put("fee", "30.00");
        bill.put("description", "VIP 1 month");
        bill.put("tradeno", "T100");
        bill.put("time", "2026-01-02 03:04:05");
        // The bill is stored before the list opens, so the bills screen's first fetch already
        // includes it.
        server.getStore().bills.add(bill);

        MineScreens.tapRow(screen, "消费记录");
        assertTrue(screen.activity instanceof BillsActivity);
        // The list fills only after the server answers, so the test waits for the row before
        // returning.
        MineScreens.await(screen, "VIP 1 month");
        return bill;
    }
}
