// Stand-in for the host's data model of a form.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * Wraps one record; setValue marks it changed until setDataChanged clears it, and getDataEntity
 * ignores includeEntry.
 */
public class IDataModel {

    private final DynamicObject dataEntity;
    // Entry fields are written to the rows of the entry last created.
    private String entryKey;
    private boolean dataChanged;

    public IDataModel(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    public DynamicObject getDataEntity(boolean includeEntry) {
        return dataEntity;
    }

    public void deleteEntryData(String entryKey) {
        dataEntity.getDynamicObjectCollection(entryKey).clear();
    }

    public int createNewEntryRow(String entryKey) {
        this.entryKey = entryKey;
        DynamicObjectCollection rows = dataEntity.getDynamicObjectCollection(entryKey);
        rows.add(new DynamicObject());
        return rows.size() - 1;
    }

    public void setValue(String field, Object value, int row) {
        dataEntity.getDynamicObjectCollection(entryKey).get(row).set(field, value);
        dataChanged = true;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }
}
