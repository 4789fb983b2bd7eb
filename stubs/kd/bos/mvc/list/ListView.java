// Stand-in for the host's list view.
package kd.bos.mvc.list;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;

/**
 * getEntityTypeId returns the bill form id too.
 */
public class ListView extends IFormView {

    private final String billFormId;

    public ListView(String billFormId, FormShowParameter formShowParameter) {
        super("bos_list", null, formShowParameter);
        this.billFormId = billFormId;
    }

    public String getBillFormId() {
        return billFormId;
    }

    public String getEntityTypeId() {
        return billFormId;
    }
}
