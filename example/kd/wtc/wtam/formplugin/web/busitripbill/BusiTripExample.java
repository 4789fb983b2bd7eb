/*
 * Example host: it stores bills, creates the real plugins, hands them their views, fires their
 * events for each job and prints what each job produced.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.Donothing;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.plugin.impt.ImportContext;
import kd.bos.list.BillList;
import kd.bos.mvc.list.ListView;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.web.applybill.service.BustripEntityCheckService;

public class BusiTripExample {

    public static void main(String[] args) {
        // Both bills sit on attendance file 10; bill 1 has status C, the status the tests give
        // every bill that is allowed to change, while bill 2 has status A.
        saveBill(1L, "C", 10L);
        saveBill(2L, "A", 10L);
        // The tests expect a bill whose attendance file has no saved change set to be refused with
        // the tip that it may not be changed, so this call is what lets bill 1 through.
        BustripEntityCheckService.saveChangeSet(10L, new DynamicObject());

        // The import view has neither a model nor a show parameter; the import only touches the
        // enable state of its fields.
        IFormView importView = new IFormView("wtam_busitripbill", null, null);
        ImportContext importContext = new ImportContext(importView, "wtam");
        BusiTripImportPlugin importPlugin = new BusiTripImportPlugin();
        importPlugin.setContext(RequestContext.get(), importContext, new ArrayList<>());
        // The tests expect false, wtam and true here: the radio field disabled, the app id passed
        // on as an option and batch import forced.
        System.out.println("import: radiofield1 enabled=" + importView.isEnable("radiofield1")
                + ", appid=" + importContext.getOption("appid") + ", force batch=" + importPlugin.isForceBatch());

        BusiTripOtherList list = new BusiTripOtherList();
        ListView listView = listView("wtam_busitripbill", list);
        // The view keeps every tip it was shown, so later reads of getTips still include whatever
        // the gate left for bill 2.
        System.out.println("list change of bill 2: cancelled=" + change(list, new ListSelectedRow(2L, "A")).isCancel()
                + ", tips=" + listView.getTips());
        // get(0) throws IndexOutOfBoundsException if the gate cancelled bill 1, because no form
        // was shown then.
        System.out.println("list change of bill 1: cancelled=" + change(list, new ListSelectedRow(1L, "C")).isCancel()
                + ", opened " + describe(listView.getShownForms().get(0)));
        // The tests expect this to refresh the billlistap control once and clear its selection.
        list.closedCallBack(new ClosedCallBackEvent());
        // The generic getControl casts to whatever type the caller assigns; billlistap holds the
        // BillList that listView registered.
        BillList billList = listView.getControl("billlistap");
        System.out.println("child form closed: list refreshed " + billList.getRefreshCount()
                + " time(s), selection cleared=" + billList.isSelectionCleared());
        // With the answer Yes, the tests expect the box's callback id, submit, to be run as an
        // operation and recorded in getOperations.
        list.confirmCallBack(new MessageBoxClosedEvent("submit", MessageBoxResult.Yes));
        System.out.println("confirm box answered Yes: operations run=" + listView.getOperations());

        // queryOne asks for bill 1 as saveOne stored it above, so the bill form starts from a bill
        // in status C whose attendance file has a change set.
        IFormView detailView = changeFromBillForm(new HRBaseServiceHelper("wtam_busitripbill").queryOne(1L)).getView();
        System.out.println("bill form change: opened " + describe(detailView.getShownForms().get(0)));

        // With these values the tests expect one entry row with busitriptype 1001, owndate at
        // midnight of the start day and the data-changed flag left false.
        IDataModel model = prefill("2026-12-21 09:00", "2026-12-23 18:00", "3", "3", "1001");
        System.out.println("prefill: entryentity=" + model.getDataEntity().getDynamicObjectCollection("entryentity")
                .get(0).getValues() + ", data changed=" + model.isDataChanged());
    }

    // A trip bill with one entry row, on an attendance file of user 8.
    static DynamicObject saveBill(long id, String billStatus, long attfileId) {
        DynamicObject attfile = new DynamicObject();
        attfile.set("id", attfileId);
        // The tests set the current user to 8 to reach the checks that tell an own application
        // from one made for another person.
        attfile.set("userid", 8L);
        DynamicObject bill = new DynamicObject();
        bill.set("id", id);
        bill.set("billstatus", billStatus);
        // isnewbill true with isnottrip false passes both the repeat-change gate and the
        // trip-ended gate; the tests flip these two fields to reach those tips.
        bill.set("isnewbill", true);
        bill.set("isnottrip", false);
        // The list test expects this false to arrive in the origin data as
        // BillApplyTypePlusEnum.SELF.
        bill.set("applytyperadio", false);
        bill.set("attfile", attfile);
        // genOriginDataMap turns this one empty row into a one-element entryentity list of row
        // maps.
        bill.getDynamicObjectCollection("entryentity").add(new DynamicObject());
        new HRBaseServiceHelper("wtam_busitripbill").saveOne(bill);
        // The tests change the returned object after saving it and still expect the gates to see
        // those changes.
        return bill;
    }

    static ListView listView(String billFormId, BusiTripOtherList list) {
        ListView listView = new ListView(billFormId, new FormShowParameter());
        // billlistap is the key under which the list plugin's close callback is expected to find
        // the list control.
        listView.addControl("billlistap", new BillList());
        list.setView(listView);
        return listView;
    }

    // The list's change: the gate, then the operation only when the gate did not cancel it.
    static BeforeDoOperationEventArgs change(BusiTripOtherList list, ListSelectedRow... rows) {
        ListSelectedRowCollection selected = new ListSelectedRowCollection();
        Collections.addAll(selected, rows);
        // Donothing carries the key and the selection, and both event objects read them back from
        // it as their source.
        Donothing operate = new Donothing("change", selected);
        BeforeDoOperationEventArgs before = new BeforeDoOperationEventArgs(operate);
        list.beforeDoOperation(before);
        // A cancelled before-event skips the operation, so afterDoOperation runs only for a change
        // the gate let through, and then always with a successful result.
        if (!before.isCancel()) {
            list.afterDoOperation(new AfterDoOperationEventArgs(operate, new OperationResult(true)));
        }
        // Callers read isCancel from the returned event and read the tips from the view.
        return before;
    }

    static BusiTripBillEdit changeFromBillForm(DynamicObject bill) {
        FormShowParameter showParameter = new FormShowParameter();
        // The tests expect billopenfrom to reach the change form's custom params unchanged.
        showParameter.setCustomParam("billopenfrom", "wtam_busitripbill");
        BusiTripBillEdit edit = billForm(bill, showParameter);
        // A bill form has no list selection, so null is passed; BusiTripBillEdit acts only on a
        // successful result whose key is change.
        edit.afterDoOperation(new AfterDoOperationEventArgs(new Donothing("change", null), new OperationResult(true)));
        return edit;
    }

    static IDataModel prefill(String startDate, String endDate, String startMethod, String endMethod,
            String applyType) {
        FormShowParameter showParameter = new FormShowParameter();
        Map<String, Object> params = showParameter.getCustomParams();
        // BusiTripBillEdit prefills only when gptSource equals HRAIC.
        params.put("gptSource", "HRAIC");
        params.put("startdate", startDate);
        params.put("enddate", endDate);
        params.put("startmethod", startMethod);
        params.put("endmethod", endMethod);
        params.put("applytype", applyType);
        params.put("applyreason", "客户现场支持");
        // The bill starts empty, so every value the model holds afterwards was written by the
        // prefill.
        return billForm(new DynamicObject(), showParameter).getView().getModel();
    }

    private static BusiTripBillEdit billForm(DynamicObject bill, FormShowParameter showParameter) {
        showParameter.setAppId("wtam");
        BusiTripBillEdit plugin = new BusiTripBillEdit();
        // The model wraps the given bill, so the plugin reads and writes that very object.
        plugin.setView(new IFormView("wtam_busitripbill", new IDataModel(bill), showParameter));
        // EventObject rejects a null source, so the plugin is passed as the source.
        plugin.afterCreateNewData(new EventObject(plugin));
        return plugin;
    }

    private static String describe(FormShowParameter form) {
        // The cast fails for a plain FormShowParameter, and a form without a close callback throws
        // NullPointerException; a shown change form gives text such as wtam_busibillchange
        // (ADDNEW, callback change) with its params.
        return form.getFormId() + " (" + ((BillShowParameter) form).getStatus() + ", callback "
                + form.getCloseCallBack().getActionId() + ") with " + form.getCustomParams();
    }
}
