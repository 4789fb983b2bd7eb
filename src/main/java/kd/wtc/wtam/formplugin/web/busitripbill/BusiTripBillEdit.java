/*
 * Bill form plugin for the trip bill. After a successful change operation it opens the change
 * form through BusiTripCommonService.openChangeForDetail. After new data is created with the
 * custom param gptSource HRAIC, it prefills the bill from the show parameter's custom params
 * through BusiTripCommonService.initGptData.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import java.util.EventObject;
import java.util.Map;

import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;

public class BusiTripBillEdit extends AbstractFormPlugin {

    @Override
    public void afterCreateNewData(EventObject e) {
        Map<String, Object> customParams = getView().getFormShowParameter().getCustomParams();
        if ("HRAIC".equals(customParams.get("gptSource"))) {
            BusiTripCommonService.initGptData(customParams, getView());
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
        if (operationResult != null && operationResult.isSuccess()
                && "change".equals(afterDoOperationEventArgs.getOperateKey())) {
            new BusiTripCommonService().openChangeForDetail(getView(), this);
        }
    }
}
