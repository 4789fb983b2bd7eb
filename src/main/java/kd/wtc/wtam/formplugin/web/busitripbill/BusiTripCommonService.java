/*
 * Holds the shared steps for changing an approved business-trip bill and for prefilling a new one.
 * openChangeForDetail, called from a bill form, and jumpToChangePage, called before a list
 * operation, reload the bill from wtam_busitripbill and apply the same gate: status "C", isnottrip
 * not set, and couldChange, which asks the entry check service whether any entry row matches a
 * change set. showChangeView opens the change form from the list after the operation succeeds. The
 * change form opens in a new tab in ADDNEW status with the origin data map, the parent id,
 * billopenfrom and a "change" close callback on the caller's plugin. initGptData uses
 * validDateAndMethod to fill one entry row from passed-in parameters and then recalculates it.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.Donothing;
import kd.bos.form.CloseCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.form.plugin.IFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.list.ListView;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtam.business.busitrip.BusiTripBillKDStringHelper;
import kd.wtc.wtam.business.busitrip.BusiTripBillService;
import kd.wtc.wtbs.business.bill.BillCommonService;
import kd.wtc.wtbs.business.bill.BillStyleService;
import kd.wtc.wtbs.business.bill.BillUnifyKDStringHelper;
import kd.wtc.wtbs.business.bill.BillUnifyService;
import kd.wtc.wtbs.business.web.applybill.service.BustripBillCheckService;
import kd.wtc.wtbs.business.web.applybill.service.BustripEntityCheckService;
import kd.wtc.wtbs.common.bill.BillApplyTypePlusEnum;
import kd.wtc.wtbs.common.enums.ApplyBillCheckEnum;
import kd.wtc.wtbs.common.enums.bill.BillTypeEnum;
import kd.wtc.wtbs.common.enums.bill.unify.UnifyBillEnum;
import kd.wtc.wtbs.common.enums.wtctimerange.WtcTimeRangeBtnTypeEnum;
import kd.wtc.wtbs.common.model.bill.unifybill.UnifyBillApplyAttr;
import kd.wtc.wtbs.common.model.bill.unifybill.UnifyBillEntityCheckContext;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtbs.common.util.third.util.NumberUtils;
import kd.wtc.wtbs.common.util.third.util.StringUtils;

public class BusiTripCommonService {

    private static final Log LOG = LogFactory.getLog(BusiTripCommonService.class);

    /**
     * Change entry point from the bill detail form. The bill is re-queried by the id of the
     * current data entity, so every check uses the stored record rather than unsaved edits on the
     * form. A null view or a missing record returns silently. Checks run in the order status,
     * isnewbill, isnottrip, couldChange, and the first one that fails shows its own tip and stops.
     */
    void openChangeForDetail(IFormView formView, AbstractFormPlugin closeCallBackPlugin){
        if (formView == null) {
            return;
        }
        long pkId = formView.getModel().getDataEntity(true).getLong("id");
        HRBaseServiceHelper helper = new HRBaseServiceHelper("wtam_busitripbill");
        DynamicObject dynamicObject = helper.queryOne(pkId);
        if (dynamicObject == null) {
            return;
        }
        String billStatus = dynamicObject.getString("billstatus");
        if (!HRStringUtils.equals("C", billStatus)) {
            formView.showTipNotification(BusiTripBillKDStringHelper.auditPass());
            return;
        }
        // A bill whose isnewbill flag is false gets the changeRepeat tip, so only bills with the
        // flag set can be changed from here.
        boolean isNewBill = dynamicObject.getBoolean("isnewbill");
        if (!isNewBill) {
            formView.showTipNotification(BillUnifyKDStringHelper.changeRepeat(BillTypeEnum.EVECTIONBILL.getBillName()));
            return;
        }
        if (dynamicObject.getBoolean("isnottrip")) {
            formView.showTipNotification(ResManager.loadKDString("已销差的数据不能变更。", "BusiTripCommonService_1", "wtc-wtam-formplugin"));
            return;
        }
        if (!couldChange(dynamicObject, formView)) {
            formView.showTipNotification(ResManager.loadKDString("该{0}单不允许变更。",
                    "BusiTripCommonService_3", "wtc-wtam-formplugin",
                    BillTypeEnum.EVECTIONBILL.getBillName()));
            return;
        }

        String applytype = dynamicObject.getString("applytyperadio");
        BillShowParameter showParameter = new BillShowParameter();
        // getOpenChangeViewEntity picks one of the two change form ids from the view and the bill,
        // and that id is the form opened below.
        String targetFormId = BillCommonService.getInstance().getOpenChangeViewEntity(formView, dynamicObject, "wtam_busibillchange", "wtam_busiselfbillchange");
        showParameter.setFormId(targetFormId);
        showParameter.setStatus(OperationStatus.ADDNEW);
        Map<String, Object> returnMap = BusiTripBillService.getInstance().genOriginDataMap(dynamicObject);
        // The raw applytyperadio string read from the stored bill replaces any value
        // genOriginDataMap put under that key.
        returnMap.put("applytyperadio", applytype);
        showParameter.setCustomParam("wtam_busitripbill", returnMap);
        showParameter.setCustomParam("changebill_parentid", dynamicObject.getPkValue());
        showParameter.setCustomParam("billopenfrom", formView.getFormShowParameter().getCustomParam("billopenfrom"));
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        // The "change" action id lets the caller's plugin recognise the close of this form in its
        // closedCallBack.
        showParameter.setCloseCallBack(new CloseCallBack(closeCallBackPlugin, "change"));
        formView.showForm(showParameter);
    }

    /**
     * Runs before the list change operation and cancels it with a tip when the selection is not
     * exactly one bill or the bill fails a gate. It requires the view to be a ListView and at
     * least one row to be selected, because it takes the first selected row and casts the view.
     */
    protected void jumpToChangePage(BeforeDoOperationEventArgs args, IFormView view) {
        Set<ListSelectedRow> selectedRows = new HashSet<>();
        Set<Long> pkIds = new HashSet<>();
        ListSelectedRowCollection listSelectedDatas = args.getListSelectedData();
        listSelectedDatas.forEach(item -> {
           long pkValue = (long)item.getPrimaryKeyValue();
           pkIds.add(pkValue);
           selectedRows.add(item);
        });
        // Rows are counted by distinct primary key, so several selected rows of the same bill
        // count as one. For example, rows with pks 5 and 5 give size 1 and pass, while pks 5 and 7
        // give size 2 and cancel.
        if (pkIds.size() > 1) {
            view.showTipNotification(ResManager.loadKDString("请选择一条单据变更。", "BusiTripCommonService_0", "wtc-wtam-formplugin"));
            args.setCancel(true);
            return;
        }
        // Every remaining row carries the same single pk, so the first one is enough.
        ListSelectedRow row = selectedRows.iterator().next();
        long id = (long)row.getPrimaryKeyValue();
        HRBaseServiceHelper helper = new HRBaseServiceHelper("wtam_busitripbill");
        DynamicObject dynamicObject = helper.queryOne(id);
        if (!HRStringUtils.equals("C", dynamicObject.getString("billstatus"))) {
            view.showTipNotification(BusiTripBillKDStringHelper.auditPass());
            args.setCancel(true);
            return;
        }

        if (dynamicObject.getBoolean("isnottrip")) {
            view.showTipNotification(ResManager.loadKDString("已销差的数据不能变更。", "BusiTripCommonService_1", "wtc-wtam-formplugin"));
            args.setCancel(true);
            return;
        }
        ListView listView = (ListView) view;
        if (!couldChange(dynamicObject, listView)) {
            view.showTipNotification(ResManager.loadKDString("该{0}单不允许变更。",
                    "BusiTripCommonService_2", "wtc-wtam-formplugin",
                    BillTypeEnum.EVECTIONBILL.getBillName()));
            args.setCancel(true);
            return;
        }

        // The business-type checks run only when isCheckBillBusTypeOnOp is on, and they depend on
        // the list's bill form id. On wtam_busitripbill the change is cancelled if the bill's
        // attendance file includes the current user. On wtam_busitripselfbill it is cancelled if
        // applytyperadio is true. Neither branch returns, but they are the last steps, so the
        // cancel flag stands.
        boolean checkBillBusTypeOnOp = BillCommonService.getInstance().isCheckBillBusTypeOnOp();
        if(checkBillBusTypeOnOp){
            if(HRStringUtils.equals("wtam_busitripbill", listView.getBillFormId())      //为他人申请页面
                    && BillUnifyService.verifyAttFileContainsCurrentUser(new DynamicObject[]{dynamicObject})){    //考勤档案包含本人
                view.showTipNotification(ResManager.loadKDString("不可在为他人申请页面变更本人申请的单据。",
                        "BusiTripBillList_0", "wtc-wtam-formplugin"));
                args.setCancel(true);
            }

            if(HRStringUtils.equals("wtam_busitripselfbill", listView.getBillFormId())  //本人申请页面
                    && dynamicObject.getBoolean("applytyperadio")){
                view.showTipNotification(ResManager.loadKDString("不可在本人申请页面变更他人为我申请的单据。",
                        "BusiTripBillList_1", "wtc-wtam-formplugin"));
                args.setCancel(true);
            }
        }
    }

    /**
     * Returns true as soon as one row of entryentity gets a non-null change set from
     * BustripEntityCheckService. An empty entry collection, or no match on any row, gives false.
     * One UnifyBillApplyAttr holding the app id, the entity id and the bill is reused for all
     * rows. Only its entity check context is replaced for each row, with that row and its index.
     */
    private boolean couldChange(DynamicObject dynamicObject, IFormView formView) {
        DynamicObjectCollection entryEntity = dynamicObject.getDynamicObjectCollection("entryentity");
        Long attFileId = dynamicObject.getLong("attfile.id");
        boolean couldchange = false;

        String appId = BillCommonService.getInstance().getAuthAppIdForFormPlugin(formView);
        // For a list view the entity type id replaces the view's entity id, so the check runs
        // against the list's bill entity.
        String entityId = formView.getEntityId();
        if(formView instanceof ListView){
            entityId = ((ListView)formView).getEntityTypeId();
        }
        UnifyBillApplyAttr applyAttr = new UnifyBillApplyAttr(appId, entityId);
        applyAttr.setBillDys(WTCCollections.modifiableList(dynamicObject));
        for (int index = 0; index < entryEntity.size(); ++index) {
        DynamicObject entryRow = entryEntity.get(index);

        applyAttr.setBillEntityCheckContext(new UnifyBillEntityCheckContext(dynamicObject, entryRow, index, "entryentity"));

        BustripEntityCheckService entityCheckService =
                BustripEntityCheckService.createService(
                        attFileId, ApplyBillCheckEnum.BUSTRIP, entryRow, false, applyAttr
                );
        DynamicObject matchChangeSet = entityCheckService.getMatchChangeSet();
        if (Objects.nonNull(matchChangeSet)) {
            couldchange = true;
            break;
        }
    }
        return couldchange;
    }

    /**
     * After-operation counterpart for the list. It reads the selection from the Donothing
     * operation source, takes the first row, and opens the change form only when that row's status
     * is "C"; any other status does nothing. Unlike openChangeForDetail, it fills applytyperadio
     * with the BillApplyTypePlusEnum from getBillApplyTypePlus instead of the raw string. The
     * isnottrip and couldChange gates are not repeated here.
     */
    protected void showChangeView(AfterDoOperationEventArgs args, IFormView view, IFormPlugin plugin) {
        Set<ListSelectedRow> selectedRows = new HashSet<>();
        Donothing operator = (Donothing)args.getSource();
        ListSelectedRowCollection listSelectedDatas = operator.getListSelectedData();
        listSelectedDatas.forEach(selectedRows::add);
        ListSelectedRow row = selectedRows.iterator().next();
        // The status comes from the selected list row, not from the re-queried record. The record
        // is still loaded because the origin data map and the parent id are built from it.
        String billStatus = row.getBillStatus();
        long id = (long)row.getPrimaryKeyValue();
        HRBaseServiceHelper helper = new HRBaseServiceHelper("wtam_busitripbill");
        DynamicObject dynamicObject = helper.queryOne(id);
        //  同意才能变更
        if ("C".equals(billStatus)) {
            BillShowParameter showParameter = new BillShowParameter();
            String targetFormId = BillCommonService.getInstance().getOpenChangeViewEntity(view, dynamicObject, "wtam_busibillchange", "wtam_busiselfbillchange");
            showParameter.setFormId(targetFormId);
            BillApplyTypePlusEnum applyType = BillCommonService.getInstance().getBillApplyTypePlus(dynamicObject, null);
            showParameter.setStatus(OperationStatus.ADDNEW);
            Map<String, Object> returnMap = BusiTripBillService.getInstance().genOriginDataMap(dynamicObject);
            returnMap.put("applytyperadio", applyType);
            showParameter.setCustomParam("wtam_busitripbill", returnMap);
            showParameter.setCustomParam("billopenfrom", view.getFormShowParameter().getCustomParam("billopenfrom"));
            showParameter.setCustomParam("changebill_parentid", dynamicObject.getPkValue());
            showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
            showParameter.setCloseCallBack(new CloseCallBack(plugin, "change"));
            view.showForm(showParameter);
        }
    }

    /**
     * 处理从GPT带入数据
     */
    protected static void initGptData(Map<String,Object> customParams, IFormView view){
        // Prefills the bill from the values in customParams. When start date, end date, both
        // methods and the trip type are all non-empty, it clears entryentity, writes one row and
        // recalculates it through BustripBillCheckService.refresh. It then marks the model
        // unchanged, so the prefill does not count as a user edit.
        LOG.info("gptSource为HRAIC， customParams:{}", customParams);
        IDataModel dataModel = view.getModel();
        BillStyleService.getInstance().isOpenSingleStyle(dataModel.getDataEntity(true));

        // 开始日期，格式为 yyyy-MM-dd HH:mm
        String startDateStr = (String) customParams.get("startdate");
        // 结束日期，格式为 yyyy-MM-dd HH:mm
        String endDateStr = (String) customParams.get("enddate");
        // 开始方式
        String startMethod = (String) customParams.get("startmethod");
        // 结束方式
        String endMethod = (String) customParams.get("endmethod");
        // 出差类型ID
        String applyTypeIdStr = (String) customParams.get("applytype");
        // 出差事由
        String applyReason = (String) customParams.get("applyreason");

        //若关键信息为空，则停止带入
        if(StringUtils.isAnyEmpty(startDateStr, endDateStr, startMethod, endMethod, applyTypeIdStr)){
            // applyreason is not part of this check, so the prefill goes ahead even when it is
            // empty.
            return;
        }
        try {
            Date startDate = WTCDateUtils.parseDate(startDateStr, "yyyy-MM-dd HH:mm");
            Date endDate = WTCDateUtils.parseDate(endDateStr, "yyyy-MM-dd HH:mm");
            // 方式类型
            WtcTimeRangeBtnTypeEnum startMethodEnum = WtcTimeRangeBtnTypeEnum.getEnumByValue(startMethod);
            WtcTimeRangeBtnTypeEnum endMethodEnum = WtcTimeRangeBtnTypeEnum.getEnumByValue(endMethod);

            // Only the start method decides truncation. For any start method other than CUSTOM,
            // both dates are cut to day start: a start of 09:30 becomes 00:00 of that day, and the
            // end date is cut the same way even if its own method is CUSTOM.
            if(startMethodEnum != WtcTimeRangeBtnTypeEnum.CUSTOM){
                startDate = WTCDateUtils.getDayStart(startDate);
                endDate = WTCDateUtils.getDayStart(endDate);
            }

            // A trip type id that is not a creatable number leaves applyTypeId at 0, and that 0 is
            // still written to busitriptype.
            long applyTypeId =0L;
            // 出差类型ID
            if(NumberUtils.isCreatable(applyTypeIdStr)){
                applyTypeId = Long.parseLong(applyTypeIdStr);
            }
            LOG.info("【解析出差类型ID】，applyTypeIdStr：{}", applyTypeIdStr);
            //赋值
            if(validDateAndMethod(startDate, endDate, startMethodEnum.value, endMethodEnum.value)){
                dataModel.deleteEntryData("entryentity");
                int rowIndex = dataModel.createNewEntryRow("entryentity");
                // 出差类型
                dataModel.setValue("busitriptype", applyTypeId, rowIndex);
                // 归属日期
                dataModel.setValue("owndate", WTCDateUtils.getDayStart(startDate), rowIndex);
                // 开始时间
                dataModel.setValue("startdate", startDate, rowIndex);
                // 结束时间
                dataModel.setValue("enddate", endDate, rowIndex);
                // 开始方式
                dataModel.setValue("startmethod", startMethodEnum.value, rowIndex);
                // 结束方式
                dataModel.setValue("endmethod", endMethodEnum.value, rowIndex);
                // 出差事由
                dataModel.setValue("tripresontex", applyReason, rowIndex);

                // 立即计算
                List<DynamicObject> tpBillList = WTCCollections.modifiableList(dataModel.getDataEntity());
                UnifyBillApplyAttr applyAttr = new UnifyBillApplyAttr(
                        BillCommonService.getInstance().getAuthAppIdForFormPlugin(view),
                        view.getEntityId()
                );

                applyAttr.setBillDys(tpBillList);
                // refresh runs the TP bill-type calculation over the single in-memory bill that
                // holds the row just written.
                BustripBillCheckService tpBillCheckService = new BustripBillCheckService(
                        ApplyBillCheckEnum.BUSTRIP, UnifyBillEnum.TP, tpBillList, null, applyAttr
                );
                tpBillCheckService.refresh();
            }

            // This is reached for valid and invalid ranges alike, so the model is marked unchanged
            // either way; only an exception skips it.
            dataModel.setDataChanged(false);
        } catch (Exception ex){
            // Any parse, enum or model failure is logged as a warning and swallowed. The caller
            // then continues with whatever was written before the failure.
            LOG.warn("【从GPT带入出差】数据异常，异常信息：", ex);
        }
    }

    /**
     * Accepts a range only when both dates and both methods are present, the pair passes
     * validBtnPair, and start is not after end. When the dates are equal, the one combination
     * rejected here is HALF_DOWN start with HALF_UP end; any other pair that validBtnPair accepted
     * returns true. A start one minute after the end always fails.
     */
    public static boolean validDateAndMethod(Date startDate, Date endDate, String startMethod, String endMethod){
        if (startDate == null || endDate == null || StringUtils.isEmpty(startMethod) || StringUtils.isEmpty(endMethod)) {
            return false;
        } else {
            if(!WtcTimeRangeBtnTypeEnum.validBtnPair(startMethod, endMethod)){
                return false;
            } else {
                if(!startDate.after(endDate)){
                    if(!startDate.equals(endDate) || !WtcTimeRangeBtnTypeEnum.HALF_DOWN.value.equals(startMethod) || !WtcTimeRangeBtnTypeEnum.HALF_UP.value.equals(endMethod)){
                        return true;
                    }
                    return false;
                }
                return false;
            }
        }
    }
}
