/*
 * List plugin for trip bills. Before a change operation it gates the selection through
 * BusiTripCommonService.jumpToChangePage, which cancels the operation on a bad one. After a
 * successful change operation it opens the change form through
 * BusiTripCommonService.showChangeView, with itself as the close-callback target. When any form it
 * opened closes, it refreshes the billlistap list and clears the selection. Confirmation box
 * closes go to BillCommonService after the base handling.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.BillList;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.business.bill.BillCommonService;

public class BusiTripOtherList extends HRDataBaseList {

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        if ("change".equals(((FormOperate) args.getSource()).getOperateKey())) {
            new BusiTripCommonService().jumpToChangePage(args, getView());
        }
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent){
        super.confirmCallBack(messageBoxClosedEvent);
        BillCommonService.getInstance().confirmWarningCallBackAndDoOp(messageBoxClosedEvent, getView());
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        // The change form opens only for the "change" key with a non-null, successful result; a
        // null result counts as failure.
        String operateKey = afterDoOperationEventArgs.getOperateKey();
        OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
        boolean success = false;
        if (operationResult != null) {
            success = operationResult.isSuccess();
        }
        if (success) {
            if ("change".equals(operateKey)) {
                new BusiTripCommonService().showChangeView(afterDoOperationEventArgs, getView(), this);
            }
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        // The action id is not checked, so every child form that closes, the change form included,
        // triggers the refresh. A missing billlistap control is skipped.
        BillList billlistap = getView().getControl("billlistap");
        if (billlistap != null) {
            billlistap.refresh();
            billlistap.clearSelection();
        }
    }
}
