// Stand-in for the attendance base's bill service.
package kd.wtc.wtbs.business.bill;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.wtc.wtbs.common.bill.BillApplyTypePlusEnum;

/**
 * App id comes from the show parameter, apply type from the applytyperadio flag, and Yes invokes
 * the operation named by the callback id.
 */
public class BillCommonService {

    private static final BillCommonService INSTANCE = new BillCommonService();

    private boolean checkBillBusTypeOnOp;

    public static BillCommonService getInstance() {
        return INSTANCE;
    }

    public String getAuthAppIdForFormPlugin(IFormView view) {
        return view.getFormShowParameter().getAppId();
    }

    // The self change form for a bill of the current user's attendance file, else the other one.
    public String getOpenChangeViewEntity(IFormView view, DynamicObject bill, String otherFormId, String selfFormId) {
        return BillUnifyService.verifyAttFileContainsCurrentUser(new DynamicObject[]{bill}) ? selfFormId : otherFormId;
    }

    public boolean isCheckBillBusTypeOnOp() {
        return checkBillBusTypeOnOp;
    }

    public void setCheckBillBusTypeOnOp(boolean checkBillBusTypeOnOp) {
        this.checkBillBusTypeOnOp = checkBillBusTypeOnOp;
    }

    public BillApplyTypePlusEnum getBillApplyTypePlus(DynamicObject bill, String entryKey) {
        return bill.getBoolean("applytyperadio") ? BillApplyTypePlusEnum.OTHERS : BillApplyTypePlusEnum.SELF;
    }

    public void confirmWarningCallBackAndDoOp(MessageBoxClosedEvent event, IFormView view) {
        if (event.getResult() == MessageBoxResult.Yes) {
            view.invokeOperation(event.getCallBackId());
        }
    }
}
