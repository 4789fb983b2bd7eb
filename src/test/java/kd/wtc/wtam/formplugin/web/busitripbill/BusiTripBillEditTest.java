/*
 * Tests of the bill form's jobs through BusiTripBillEdit, and of the date-range check.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import static kd.wtc.wtam.formplugin.web.busitripbill.BusiTripCommonService.validDateAndMethod;
import static kd.wtc.wtam.formplugin.web.busitripbill.BusiTripExample.changeFromBillForm;
import static kd.wtc.wtam.formplugin.web.busitripbill.BusiTripExample.prefill;
import static kd.wtc.wtam.formplugin.web.busitripbill.BusiTripExample.saveBill;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.wtc.wtam.business.busitrip.BusiTripBillKDStringHelper;
import kd.wtc.wtbs.business.web.applybill.service.BustripEntityCheckService;
import kd.wtc.wtbs.common.util.WTCDateUtils;

class BusiTripBillEditTest {

    @Test
    void changeFromBillFormChecksGatesInOrderThenOpensChangeForm() {
        // Only attendance file 40 gets a change set; bills 41 to 44 sit on file 42 and have none.
        BustripEntityCheckService.saveChangeSet(40L, new DynamicObject());
        // Bill 41 is in status B and also lacks a change set, yet the audit tip is the one shown,
        // so the audit gate runs before the change-set gate.
        DynamicObject notApproved = saveBill(41L, "B", 42L);
        notApproved.set("isnewbill", false);
        assertRefused(BusiTripBillKDStringHelper.auditPass(), notApproved);
        DynamicObject changed = saveBill(42L, "C", 42L);
        // isnewbill false with isnottrip true counts as an already changed bill, and this tip also
        // comes before the change-set gate.
        changed.set("isnewbill", false);
        changed.set("isnottrip", true);
        assertRefused("该出差单已变更过，不能重复变更。", changed);
        DynamicObject ended = saveBill(43L, "C", 42L);
        // isnottrip true while isnewbill stays true gives the trip-ended tip instead of the
        // repeat-change tip.
        ended.set("isnottrip", true);
        assertRefused("已销差的数据不能变更。", ended);
        // Bill 44 passes every earlier gate and is refused only because file 42 has no change set.
        assertRefused("该出差单不允许变更。", saveBill(44L, "C", 42L));

        BusiTripBillEdit edit = changeFromBillForm(saveBill(45L, "C", 40L));
        BillShowParameter form = (BillShowParameter) edit.getView().getShownForms().get(0);
        assertEquals("wtam_busibillchange", form.getFormId());
        assertEquals(OperationStatus.ADDNEW, form.getStatus());
        // The parent id is the bill's id as a Long.
        assertEquals(45L, form.getCustomParam("changebill_parentid"));
        assertEquals("wtam_busitripbill", form.getCustomParam("billopenfrom"));
        // On this path applytyperadio arrives as the string false, while the list test expects an
        // enum value for the same saved field.
        assertEquals("false", ((Map<?, ?>) form.getCustomParam("wtam_busitripbill")).get("applytyperadio"));
        // The edit plugin itself receives the close callback, under the action change.
        assertSame(edit, form.getCloseCallBack().getPlugin());
        assertEquals("change", form.getCloseCallBack().getActionId());
    }

    private static void assertRefused(String tip, DynamicObject bill) {
        // Each call builds a fresh view, so its tips hold exactly this one refusal.
        IFormView view = changeFromBillForm(bill).getView();
        assertEquals(List.of(tip), view.getTips());
        assertTrue(view.getShownForms().isEmpty());
    }

    @Test
    void prefillWritesOneRowAndLeavesModelUnchanged() throws Exception {
        IDataModel model = prefill("2026-12-21 09:30", "2026-12-23 18:00", "3", "3", "1001");
        DynamicObjectCollection rows = model.getDataEntity().getDynamicObjectCollection("entryentity");
        assertEquals(1, rows.size());
        DynamicObject row = rows.get(0);
        assertEquals(1001L, row.get("busitriptype"));
        // owndate is the start day cut to midnight, while startdate keeps 09:30.
        assertEquals(date("2026-12-21 00:00"), row.get("owndate"));
        assertEquals(date("2026-12-21 09:30"), row.get("startdate"));
        assertEquals(date("2026-12-23 18:00"), row.get("enddate"));
        assertEquals("客户现场支持", row.get("tripresontex"));
        // IDataModel.setValue sets the changed flag, so false here means the prefill clears it
        // after writing.
        assertFalse(model.isDataChanged());
    }

    @Test
    void prefillSkipsMissingOrRefusedParamsAndCutsDayMethods() throws Exception {
        // An empty start date stops the prefill before anything touches the entity; not even the
        // entryentity key exists, since reading an entry creates it.
        assertTrue(prefill("", "2026-12-23 18:00", "3", "3", "1001").getDataEntity().getValues().isEmpty());
        IDataModel refused = prefill("2026-12-23 09:00", "2026-12-21 18:00", "3", "3", "1001");
        // Reversed dates leave the entry present but empty and the model unchanged.
        assertTrue(refused.getDataEntity().getDynamicObjectCollection("entryentity").isEmpty());
        assertFalse(refused.isDataChanged());
        // Methods 0 cut both times to midnight of their days, and a type that is not a number
        // becomes 0.
        DynamicObject row = prefill("2026-12-21 09:30", "2026-12-23 18:00", "0", "0", "a1")
                .getDataEntity().getDynamicObjectCollection("entryentity").get(0);
        assertEquals(date("2026-12-21 00:00"), row.get("startdate"));
        assertEquals(date("2026-12-23 00:00"), row.get("enddate"));
        assertEquals(0L, row.get("busitriptype"));
    }

    @Test
    void validDateAndMethodRules() throws Exception {
        Date start = date("2026-12-21 00:00");
        Date oneMinuteLater = date("2026-12-21 00:01");
        // A start later than the end is refused.
        assertFalse(validDateAndMethod(oneMinuteLater, start, "3", "3"));
        // On the same instant the start method may not exceed the end method: 2 then 1 fails, and
        // 1 then 2 passes.
        assertFalse(validDateAndMethod(start, start, "2", "1"));
        assertTrue(validDateAndMethod(start, start, "1", "2"));
        // Start method 3 with end method 0 is refused even though the end is later.
        assertFalse(validDateAndMethod(start, oneMinuteLater, "3", "0"));
        // A null date gives false instead of throwing.
        assertFalse(validDateAndMethod(null, oneMinuteLater, "3", "3"));
        assertTrue(validDateAndMethod(start, oneMinuteLater, "3", "3"));
    }

    private static Date date(String text) throws Exception {
        // Minute precision matches the date strings that the prefill receives.
        return WTCDateUtils.parseDate(text, "yyyy-MM-dd HH:mm");
    }
}
