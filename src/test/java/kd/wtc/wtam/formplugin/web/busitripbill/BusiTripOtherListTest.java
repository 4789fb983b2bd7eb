/*
 * Tests of the list's jobs through BusiTripOtherList on a list view.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import static kd.wtc.wtam.formplugin.web.busitripbill.BusiTripExample.change;
import static kd.wtc.wtam.formplugin.web.busitripbill.BusiTripExample.saveBill;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.list.BillList;
import kd.bos.mvc.list.ListView;
import kd.wtc.wtam.business.busitrip.BusiTripBillKDStringHelper;
import kd.wtc.wtbs.business.bill.BillCommonService;
import kd.wtc.wtbs.business.web.applybill.service.BustripEntityCheckService;
import kd.wtc.wtbs.common.bill.BillApplyTypePlusEnum;

class BusiTripOtherListTest {

    private final BusiTripOtherList list = new BusiTripOtherList();
    /**
     * listView registers billlistap and binds list to this view, so tips and shown forms collect
     * here.
     */
    private final ListView view = BusiTripExample.listView("wtam_busitripbill", list);

    @AfterEach
    void resetSettings() {
        BillCommonService.getInstance().setCheckBillBusTypeOnOp(false);
        RequestContext.get().setCurrUserId(0L);
    }

    @Test
    void changeOfOneApprovedBillOpensChangeForm() {
        saveBill(21L, "C", 30L);
        // Attendance file 30 gets a change set, which the gate needs before it opens the change
        // form.
        BustripEntityCheckService.saveChangeSet(30L, new DynamicObject());
        // Two rows of one bill count as one.
        change(list, new ListSelectedRow(21L, "C"), new ListSelectedRow(21L, "C"));
        BillShowParameter form = (BillShowParameter) view.getShownForms().get(0);
        assertEquals("wtam_busibillchange", form.getFormId());
        assertEquals(OperationStatus.ADDNEW, form.getStatus());
        assertEquals(21L, form.getCustomParam("changebill_parentid"));
        Map<?, ?> origin = (Map<?, ?>) form.getCustomParam("wtam_busitripbill");
        // applytyperadio was saved as false and arrives as BillApplyTypePlusEnum.SELF.
        assertEquals(BillApplyTypePlusEnum.SELF, origin.get("applytyperadio"));
        // attfile holds a referenced record, so the origin data keeps only its id, 30, as
        // genOriginDataMap does.
        assertEquals(30L, origin.get("attfile"));
        // The list plugin receives the close callback, under the action change.
        assertSame(list, form.getCloseCallBack().getPlugin());
        assertEquals("change", form.getCloseCallBack().getActionId());
    }

    @Test
    void changeGateCancelsWithTip() {
        // File 30 has a change set and file 31 has none; of these bills only 22 is on file 31.
        BustripEntityCheckService.saveChangeSet(30L, new DynamicObject());
        saveBill(22L, "C", 31L);
        saveBill(23L, "C", 30L).set("isnottrip", true);
        saveBill(24L, "B", 30L);
        saveBill(25L, "C", 30L);
        saveBill(26L, "C", 30L).set("applytyperadio", true);
        // Two different bills are refused with the tip asking for a single bill.
        assertCancelled("请选择一条单据变更。", new ListSelectedRow(22L, "C"), new ListSelectedRow(25L, "C"));
        assertCancelled(BusiTripBillKDStringHelper.auditPass(), new ListSelectedRow(24L, "B"));
        assertCancelled("已销差的数据不能变更。", new ListSelectedRow(23L, "C"));
        // Bill 22 passes the audit and trip gates and fails only because file 31 has no change
        // set.
        assertCancelled("该出差单不允许变更。", new ListSelectedRow(22L, "C"));
        // With the bus-type check on and the current user set to 8, the userid on the bills'
        // attendance file, bill 25 is refused on the list wtam_busitripbill.
        BillCommonService.getInstance().setCheckBillBusTypeOnOp(true);
        RequestContext.get().setCurrUserId(8L);
        assertCancelled("不可在为他人申请页面变更本人申请的单据。", new ListSelectedRow(25L, "C"));
        // Rebinding list to a view of wtam_busitripselfbill makes list.getView return that view,
        // so assertCancelled reads its tips from there.
        BusiTripExample.listView("wtam_busitripselfbill", list);
        assertCancelled("不可在本人申请页面变更他人为我申请的单据。", new ListSelectedRow(26L, "C"));
    }

    private void assertCancelled(String tip, ListSelectedRow... rows) {
        assertTrue(change(list, rows).isCancel());
        List<String> tips = list.getView().getTips();
        // Tips pile up on the view across calls, so only the last one belongs to this change.
        assertEquals(tip, tips.get(tips.size() - 1));
        assertTrue(list.getView().getShownForms().isEmpty());
    }

    @Test
    void closedChildFormRefreshesList() {
        // After a bare closed event the list is expected to refresh once and clear its selection.
        list.closedCallBack(new ClosedCallBackEvent());
        BillList billList = view.getControl("billlistap");
        assertEquals(1, billList.getRefreshCount());
        assertTrue(billList.isSelectionCleared());
    }

    @Test
    void confirmAnsweredYesRunsOperation() {
        // With the answer Yes, the box's callback id submit is expected to run as an operation
        // key.
        list.confirmCallBack(new MessageBoxClosedEvent("submit", MessageBoxResult.Yes));
        assertEquals(List.of("submit"), view.getOperations());
    }
}
