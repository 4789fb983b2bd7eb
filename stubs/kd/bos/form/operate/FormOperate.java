// Stand-in for the host's form operation.
package kd.bos.form.operate;

import kd.bos.entity.datamodel.ListSelectedRowCollection;

/**
 * Only holds the operate key and selected rows given.
 */
public class FormOperate {

    private final String operateKey;
    private final ListSelectedRowCollection listSelectedData;

    public FormOperate(String operateKey, ListSelectedRowCollection listSelectedData) {
        this.operateKey = operateKey;
        this.listSelectedData = listSelectedData;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public ListSelectedRowCollection getListSelectedData() {
        return listSelectedData;
    }
}
