// Stand-in for the host's form view: it keeps what it showed.
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.entity.datamodel.IDataModel;

public class IFormView {

    private final String entityId;
    private final IDataModel model;
    private final FormShowParameter formShowParameter;
    private final Map<String, Object> controls = new HashMap<>();
    private final List<String> tips = new ArrayList<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();
    private final List<String> operations = new ArrayList<>();
    private final Set<String> disabledKeys = new HashSet<>();

    public IFormView(String entityId, IDataModel model, FormShowParameter formShowParameter) {
        this.entityId = entityId;
        this.model = model;
        this.formShowParameter = formShowParameter;
    }

    public String getEntityId() {
        return entityId;
    }

    public IDataModel getModel() {
        return model;
    }

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    @SuppressWarnings("unchecked")
    public <T> T getControl(String key) {
        return (T) controls.get(key);
    }

    public void addControl(String key, Object control) {
        controls.put(key, control);
    }

    public void showTipNotification(String tip) {
        tips.add(tip);
    }

    public List<String> getTips() {
        return tips;
    }

    /**
     * This stub only records the parameter, while the host's view opens the form.
     */
    public void showForm(FormShowParameter showParameter) {
        shownForms.add(showParameter);
    }

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }

    /**
     * This stub only records the key, while the host's view runs the operation.
     */
    public void invokeOperation(String operateKey) {
        operations.add(operateKey);
    }

    public List<String> getOperations() {
        return operations;
    }

    public void setEnable(Boolean enable, String... keys) {
        for (String key : keys) {
            if (enable) {
                disabledKeys.remove(key);
            } else {
                disabledKeys.add(key);
            }
        }
    }

    public boolean isEnable(String key) {
        return !disabledKeys.contains(key);
    }
}
