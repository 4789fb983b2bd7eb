/*
 * Example host for the trip bill plugins. It stores bills, creates the real plugins, hands them
 * their views, fires their events for each job as the host platform does and prints what each job
 * produced: the import, the list's change (gate, then change form), the list refresh when a child
 * form closes, the confirm box answered Yes, the change from the bill form and the prefill of a new
 * bill from passed-in parameters.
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
        RequestContext.get().setCurrUserId(7L);
        saveBill(1L, "C", 10L);
        saveBill(2L, "A", 10L);
        BustripEntityCheckService.saveChangeSet(10L, new DynamicObject());

        IFormView importView = new IFormView("wtam_busitripbill", null, null);
        ImportContext importContext = new ImportContext(importView, "wtam");
        BusiTripImportPlugin importPlugin = new BusiTripImportPlugin();
        importPlugin.setContext(RequestContext.get(), importContext, new ArrayList<>());
        System.out.println("import: radiofield1 enabled=" + importView.isEnable("radiofield1")
                + ", appid=" + importContext.getOption("appid") + ", force batch=" + importPlugin.isForceBatch());

        BusiTripOtherList list = new BusiTripOtherList();
        ListView listView = listView("wtam_busitripbill", list);
        System.out.println("list change of bill 2: cancelled=" + change(list, new ListSelectedRow(2L, "A")).isCancel()
                + ", tips=" + listView.getTips());
        System.out.println("list change of bill 1: cancelled=" + change(list, new ListSelectedRow(1L, "C")).isCancel()
                + ", opened " + describe(listView.getShownForms().get(0)));
        list.closedCallBack(new ClosedCallBackEvent());
        BillList billList = listView.getControl("billlistap");
        System.out.println("child form closed: list refreshed " + billList.getRefreshCount()
                + " time(s), selection cleared=" + billList.isSelectionCleared());
        list.confirmCallBack(new MessageBoxClosedEvent("submit", MessageBoxResult.Yes));
        System.out.println("confirm box answered Yes: operations run=" + listView.getOperations());

        FormShowParameter detailParameter = new FormShowParameter();
        detailParameter.setCustomParam("billopenfrom", "wtam_busitripbill");
        BusiTripBillEdit detail = billForm(new HRBaseServiceHelper("wtam_busitripbill").queryOne(1L), detailParameter);
        detail.afterDoOperation(new AfterDoOperationEventArgs(new Donothing("change", null), new OperationResult(true)));
        System.out.println("bill form change: opened " + describe(detail.getView().getShownForms().get(0)));

        FormShowParameter gptParameter = new FormShowParameter();
        Map<String, Object> params = gptParameter.getCustomParams();
        params.put("gptSource", "HRAIC");
        params.put("startdate", "2026-12-21 09:00");
        params.put("enddate", "2026-12-23 18:00");
        params.put("startmethod", "3");
        params.put("endmethod", "3");
        params.put("applytype", "1001");
        params.put("applyreason", "客户现场支持");
        IDataModel newModel = billForm(new DynamicObject(), gptParameter).getView().getModel();
        System.out.println("prefill: entryentity=" + newModel.getDataEntity().getDynamicObjectCollection("entryentity")
                .get(0).getValues() + ", data changed=" + newModel.isDataChanged());
    }

    /**
     * Stores an approved-or-not trip bill with one entry row, on an attendance file of user 8.
     */
    static DynamicObject saveBill(long id, String billStatus, long attfileId) {
        DynamicObject attfile = new DynamicObject();
        attfile.set("id", attfileId);
        attfile.set("userid", 8L);
        DynamicObject bill = new DynamicObject();
        bill.set("id", id);
        bill.set("billstatus", billStatus);
        bill.set("isnewbill", true);
        bill.set("isnottrip", false);
        bill.set("applytyperadio", false);
        bill.set("attfile", attfile);
        DynamicObject entryRow = new DynamicObject();
        entryRow.set("busitriptype", 1001L);
        bill.getDynamicObjectCollection("entryentity").add(entryRow);
        new HRBaseServiceHelper("wtam_busitripbill").saveOne(bill);
        return bill;
    }

    static ListView listView(String billFormId, BusiTripOtherList list) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setAppId("wtam");
        ListView listView = new ListView(billFormId, showParameter);
        listView.addControl("billlistap", new BillList());
        list.setView(listView);
        return listView;
    }

    /**
     * Opens a bill in the bill form with its plugin and fires afterCreateNewData.
     */
    static BusiTripBillEdit billForm(DynamicObject bill, FormShowParameter showParameter) {
        showParameter.setAppId("wtam");
        BusiTripBillEdit plugin = new BusiTripBillEdit();
        plugin.setView(new IFormView("wtam_busitripbill", new IDataModel(bill), showParameter));
        plugin.afterCreateNewData(new EventObject(plugin));
        return plugin;
    }

    /**
     * Fires the list's change as the host does: the gate before it, and the operation with its
     * after event only when the gate did not cancel it.
     */
    static BeforeDoOperationEventArgs change(BusiTripOtherList list, ListSelectedRow... rows) {
        ListSelectedRowCollection selected = new ListSelectedRowCollection();
        Collections.addAll(selected, rows);
        Donothing operate = new Donothing("change", selected);
        BeforeDoOperationEventArgs before = new BeforeDoOperationEventArgs(operate);
        list.beforeDoOperation(before);
        if (!before.isCancel()) {
            list.afterDoOperation(new AfterDoOperationEventArgs(operate, new OperationResult(true)));
        }
        return before;
    }

    static String describe(FormShowParameter form) {
        return form.getFormId() + " (" + ((BillShowParameter) form).getStatus() + ", "
                + form.getOpenStyle().getShowType() + ", callback " + form.getCloseCallBack().getActionId()
                + ") with " + form.getCustomParams();
    }
}
